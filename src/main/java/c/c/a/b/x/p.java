package c.c.a.b.x;

import com.google.android.material.textfield.TextInputLayout;

public class p extends n {

    public p(TextInputLayout textInputLayout) {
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
