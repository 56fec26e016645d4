/*
 * End icon delegate for the mode with no icon: initialize() clears the layout's end icon click
 * listener, drawable and content description.
 */
package com.google.android.material.textfield;

public class NoEndIconDelegate extends EndIconDelegate {

    public NoEndIconDelegate(TextInputLayout textInputLayout) {
        super(textInputLayout);
    }

    @Override
    public void initialize() {
        textInputLayout.setEndIconOnClickListener(null);
        textInputLayout.setEndIconDrawable(null);
        textInputLayout.setEndIconContentDescription(null);
    }
}
