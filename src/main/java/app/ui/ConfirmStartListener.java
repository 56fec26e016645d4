/*
 * Handles the confirm button of a ConfirmDialog on the welcome screen. It closes the dialog and
 * stores the current version code with a true privacy flag in preferences. It then schedules
 * DelayedMainLauncher and shows a short toast.
 */
package app.ui;

import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.zaldara.xixicount.R;
import com.zaldara.xixicount.WelcomeToXixiCount;

import app.ui.dialog.ConfirmDialog;

import common.util.prefs.PreferenceUtils;

public class ConfirmStartListener implements View.OnClickListener {
    public final WelcomeToXixiCount activity;
    public final ConfirmDialog dialog;

    public void onClick(View v) {
        dialog.dismiss();
        PreferenceUtils.put(activity, activity.versionKey,
                activity.currentVersionCode);
        PreferenceUtils.put(activity, activity.privacyKey, Boolean.valueOf(true));
        // The handler and runnable are stored on the activity, so the pending launch stays
        // reachable there. postDelayed counts in milliseconds, so 3000 waits three seconds before
        // MainActivity opens.
        activity.handler = new Handler();
        activity.dismissRunnable = new DelayedMainLauncher(activity);
        activity.handler.postDelayed(activity.dismissRunnable, 3000);
        Toast.makeText(activity,
                activity.getString(R.string.confirmed), Toast.LENGTH_SHORT)
                .show();
    }

    public ConfirmStartListener(WelcomeToXixiCount activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
