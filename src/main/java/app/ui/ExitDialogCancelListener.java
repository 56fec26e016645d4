package app.ui;

import a.h.b.f;

import android.view.View;

import com.zaldara.xixicount.WelcomeToXixiCount;

import app.ui.dialog.ConfirmDialog;

public class ExitDialogCancelListener implements View.OnClickListener {
    public final WelcomeToXixiCount activity;
    public final ConfirmDialog dialog;

    /**
     * Records the current version with a false privacy flag, then closes the welcome screen
     * instead of continuing.
     */
    public void onClick(View v) {
        dialog.dismiss();
        f.D(activity, activity.versionKey, activity.currentVersionCode);
        f.D(activity, activity.privacyKey, Boolean.valueOf(false));
        activity.finish();
    }

    public ExitDialogCancelListener(WelcomeToXixiCount activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
