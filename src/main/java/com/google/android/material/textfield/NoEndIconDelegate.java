package com.google.android.material.textfield;

public class NoEndIconDelegate extends EndIconDelegate {

    public NoEndIconDelegate(TextInputLayout textInputLayout) {
        super(textInputLayout);
    }

    /**
     * Clears the end icon's click listener, drawable and content description.
     */
    @Override
    public void a() {
        a_4.setEndIconOnClickListener(null);
        a_4.setEndIconDrawable(null);
        a_4.setEndIconContentDescription(null);
    }
}
