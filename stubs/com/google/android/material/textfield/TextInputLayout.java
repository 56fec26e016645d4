package com.google.android.material.textfield;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.material.internal.CheckableImageButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Material Components text input layout: a vertical layout holding an EditText
 * and a checkable end icon, with just the members that the app's kept library parts in this
 * package call.
 */
public class TextInputLayout extends LinearLayout {
    /** Told when the layout has its EditText. */
    public interface OnEditTextAttachedListener {
        void onEditTextAttached(TextInputLayout textInputLayout);
    }

    /** Told when the end icon changes, with the previous one. */
    public interface OnEndIconChangedListener {
        void onEndIconChanged(TextInputLayout textInputLayout, int previousIcon);
    }

    public final CheckableImageButton endIconView;
    public final List<OnEditTextAttachedListener> editTextListeners = new ArrayList<>();
    public final List<OnEndIconChangedListener> endIconChangedListeners = new ArrayList<>();

    public TextInputLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        endIconView = new CheckableImageButton(context);
        addView(endIconView);
    }

    public EditText getEditText() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof EditText) {
                return (EditText) getChildAt(i);
            }
        }
        return null;
    }

    /** Registers the listener and tells it at once when the EditText is already there. */
    public void addOnEditTextAttachedListener(OnEditTextAttachedListener listener) {
        editTextListeners.add(listener);
        if (getEditText() != null) {
            listener.onEditTextAttached(this);
        }
    }

    public void addOnEndIconChangedListener(OnEndIconChangedListener listener) {
        endIconChangedListeners.add(listener);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof EditText) {
            for (OnEditTextAttachedListener listener : editTextListeners) {
                listener.onEditTextAttached(this);
            }
        }
    }

    public void setEndIconVisible(boolean visible) {
        endIconView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setEndIconOnClickListener(OnClickListener listener) {
        endIconView.setOnClickListener(listener);
    }

    public void setEndIconDrawable(Drawable drawable) {
        endIconView.setImageDrawable(drawable);
    }

    public void setEndIconContentDescription(CharSequence description) {
        endIconView.setContentDescription(description);
    }

    /** Redraws the edit text's state after a caption change. */
    public void updateEditTextBackground() {
        refreshDrawableState();
    }

    /** Lays the label out again after a caption change. */
    public void updateLabelState(boolean animate, boolean force) {
        requestLayout();
    }

    /** Redraws the box after a caption change. */
    public void updateTextInputBoxState() {
        invalidate();
    }
}
