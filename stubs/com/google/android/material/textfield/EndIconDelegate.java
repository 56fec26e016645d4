package com.google.android.material.textfield;

import android.content.Context;

import com.google.android.material.internal.CheckableImageButton;

/**
 * Stand-in for the end-icon delegate of the shrunk Material build: the layout, its context and
 * its end icon; a() sets the icon up.
 */
public abstract class EndIconDelegate {
    public final TextInputLayout a_4;
    public final Context b;
    public final CheckableImageButton c_4;

    public EndIconDelegate(TextInputLayout textInputLayout) {
        this.a_4 = textInputLayout;
        this.b = textInputLayout.getContext();
        this.c_4 = textInputLayout.endIconView;
    }

    public abstract void a();
}
