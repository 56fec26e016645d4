package c.c.a.b.x;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Stand-in for the clear-text end-icon delegate of the shrunk Material build, whose end icon c_4
 * the fade in m animates.
 */
public abstract class h extends n {
    public h(TextInputLayout textInputLayout) {
        super(textInputLayout);
    }
}
