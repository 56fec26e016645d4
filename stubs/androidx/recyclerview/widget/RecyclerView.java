package androidx.recyclerview.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for androidx RecyclerView, whose served build keeps exceptionLabel() package-private;
 * only that member is called (app.util.text.StringUtils).
 */
public class RecyclerView extends FrameLayout {
    public RecyclerView(Context context) {
        super(context);
    }

    /** Names this view in an exception message. */
    public String exceptionLabel() {
        return " RecyclerView " + getId() + ", context: " + getContext();
    }
}
