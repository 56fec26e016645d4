/*
 * Handles the cancel button of the welcome ConfirmDialog. It closes the dialog, records the
 * current version code with a false privacy flag in preferences, and finishes the welcome activity
 * without starting MainActivity.
 */
package app.ui;

import android.view.View;

import com.zaldara.xixicount.WelcomeToXixiCount;

import app.ui.dialog.ConfirmDialog;

import common.util.prefs.PreferenceUtils;

public class ExitDialogCancelListener implements View.OnClickListener {
    public final WelcomeToXixiCount activity;
    public final ConfirmDialog dialog;

    public void onClick(View v) {
        dialog.dismiss();
        PreferenceUtils.put(activity, activity.versionKey, activity.currentVersionCode);
        // Storing false still saves an answer under privacyKey, next to the version code written
        // above.
        PreferenceUtils.put(activity, activity.privacyKey, Boolean.valueOf(false));
        activity.finish();
    }

    public ExitDialogCancelListener(WelcomeToXixiCount activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
