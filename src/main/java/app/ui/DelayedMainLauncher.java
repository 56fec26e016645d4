/*
 * Opens MainActivity from the welcome activity, then finishes the welcome activity so it leaves
 * the back stack. ConfirmStartListener posts it after a delay.
 */
package app.ui;

import android.content.Intent;

import com.zaldara.xixicount.MainActivity;
import com.zaldara.xixicount.WelcomeToXixiCount;

public class DelayedMainLauncher implements Runnable {
    public final WelcomeToXixiCount activity;

    public void run() {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    public DelayedMainLauncher(WelcomeToXixiCount activity) {
        this.activity = activity;
    }
}
