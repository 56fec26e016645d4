/*
 * Pairs a XixiCount activity with a ConfirmDialogBuilder as an OnCountResultCallback. Both fields
 * are final and are assigned only by the constructor.
 */
package app.ui;

import com.zaldara.xixicount.XixiCount;

import app.ui.widget.ConfirmDialogBuilder;

public class CountResultListener implements ConfirmDialogBuilder.OnCountResultCallback {
    public final XixiCount countActivity;
    public final ConfirmDialogBuilder screen;

    public CountResultListener(XixiCount countActivity,
                               ConfirmDialogBuilder screen) {
        this.countActivity = countActivity;
        this.screen = screen;
    }
}
