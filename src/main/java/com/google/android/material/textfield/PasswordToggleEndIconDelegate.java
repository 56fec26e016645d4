package com.google.android.material.textfield;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.content.res.AppCompatResources;

import com.zaldara.xixicount.R;

/**
 * Password toggle end icon. The icon is checked while the edit text is shown unmasked.
 */
public class PasswordToggleEndIconDelegate extends EndIconDelegate {

    public final TextWatcher d =
            new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // Re-syncs the checked state before each edit, in case masking changed without
                    // a click on the icon.
                    PasswordToggleEndIconDelegate.this.c_4.setChecked(!d(PasswordToggleEndIconDelegate.this));
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}

                @Override
                public void afterTextChanged(Editable editable) {}
            };

    public final TextInputLayout.f e =
            new TextInputLayout.f() {
                @Override
                public void a(TextInputLayout textInputLayout) {
                    final EditText editText = textInputLayout.getEditText();
                    textInputLayout.setEndIconVisible(true);
                    // Set initial state based on the editText; we should be toggled off if the
                    // input isn't a password.
                    PasswordToggleEndIconDelegate.this.c_4.setChecked(!d(PasswordToggleEndIconDelegate.this));
                    // Removing first keeps repeated callbacks from registering the watcher twice.
                    editText.removeTextChangedListener(PasswordToggleEndIconDelegate.this.d);
                    editText.addTextChangedListener(PasswordToggleEndIconDelegate.this.d);
                }
            };

    public final TextInputLayout.g f =
            new TextInputLayout.g() {
                @Override
                public void a(TextInputLayout textInputLayout, int previousIcon) {
                    final EditText editText = textInputLayout.getEditText();
                    // When the previous icon was 1, masking is put back on the edit text.
                    if (editText != null && previousIcon == 1) {
                        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                }
            };

    public PasswordToggleEndIconDelegate(TextInputLayout textInputLayout) {
        super(textInputLayout);
    }

    @Override
    public void a() {
        a_4.setEndIconDrawable(AppCompatResources.getDrawable(b, R.drawable.design_password_eye));
        a_4.setEndIconContentDescription(
                a_4.getResources().getText(R.string.password_toggle_content_description));
        a_4.setEndIconOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EditText editText = PasswordToggleEndIconDelegate.this.a_4.getEditText();
                        if (editText == null) {
                            return;
                        }
                        // Save the current cursor position.
                        int selection = editText.getSelectionEnd();
                        if (d(PasswordToggleEndIconDelegate.this)) {
                            editText.setTransformationMethod(null);
                        } else {
                            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        }
                        // Restore the previous cursor position.
                        if (selection >= 0) {
                            editText.setSelection(selection);
                        }
                    }
                });
        a_4.a(e);
        a_4.a(f);
    }

    /**
     * True only when an edit text exists and its transformation method is a
     * PasswordTransformationMethod or a subclass of it.
     */
    public static boolean d(PasswordToggleEndIconDelegate delegate) {
        final EditText editText = delegate.a_4.getEditText();
        return editText != null
                && editText.getTransformationMethod() instanceof PasswordTransformationMethod;
    }
}
