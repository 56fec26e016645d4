package com.google.android.material.textfield;

/**
 * Stand-in for the Material Components clear-text end-icon delegate, whose end icon the fade in
 * EndIconAlphaUpdateListener animates.
 */
public abstract class ClearTextEndIconDelegate extends EndIconDelegate {
    public ClearTextEndIconDelegate(TextInputLayout textInputLayout) {
        super(textInputLayout);
    }
}
