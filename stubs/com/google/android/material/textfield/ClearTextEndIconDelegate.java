package com.google.android.material.textfield;

/**
 * Stand-in for the clear-text end-icon delegate of the shrunk Material build, whose end icon c_4
 * the fade in m animates.
 */
public abstract class ClearTextEndIconDelegate extends EndIconDelegate {
    public ClearTextEndIconDelegate(TextInputLayout textInputLayout) {
        super(textInputLayout);
    }
}
