package app.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A question with a cancel and a confirm button; set the fields, then show().
 */
public class ConfirmDialogBuilder {
    /**
     * Callbacks that hold the timing screen and this builder; they declare nothing.
     */
    public interface OnCountGameCallback {
    }

    public interface OnCountResultCallback {
    }

    public final Context context;
    public String title;
    public String message;
    public String cancelText;
    public DialogInterface.OnClickListener cancelListener;
    public String confirmText;
    public DialogInterface.OnClickListener confirmListener;

    public ConfirmDialogBuilder(Context context) {
        this.context = context;
    }

    public AlertDialog show() {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(cancelText, cancelListener)
                .setPositiveButton(confirmText, confirmListener)
                .show();
    }
}
