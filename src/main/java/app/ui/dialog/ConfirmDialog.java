package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.zaldara.xixicount.R;

/**
 * The privacy consent dialog: the tips text, an exit and an enter button.
 */
public class ConfirmDialog extends Dialog {
    public ConfirmDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_privacy);
    }
}
