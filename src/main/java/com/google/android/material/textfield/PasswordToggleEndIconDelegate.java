/*
 * Drives the password visibility toggle shown at the end of a text input layout. initialize() sets
 * the eye drawable, its content description and a click listener that switches the edit text
 * between a PasswordTransformationMethod and none. It also registers two listeners on the layout.
 * When an edit text is attached, the icon is made visible, its checked state is set from the
 * current transformation, and the text watcher is installed to re-sync that state before each
 * edit. When the end icon mode changes away from mode 1, password masking is put back on the edit
 * text.
 */
package com.google.android.material.textfield;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.content.res.AppCompatResources;

import com.zaldara.xixicount.R;

public class PasswordToggleEndIconDelegate extends EndIconDelegate {

    /**
     * Before every edit, the icon is checked exactly when the text is not masked, so it follows
     * transformation changes made anywhere, not only through the icon.
     */
    public final TextWatcher textWatcher =
            new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    endIconView.setChecked(
                            !hasPasswordTransformation(PasswordToggleEndIconDelegate.this));
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}

                @Override
                public void afterTextChanged(Editable editable) {}
            };

    public final TextInputLayout.OnEditTextAttachedListener onEditTextAttachedListener =
            new TextInputLayout.OnEditTextAttachedListener() {
                @Override
                public void onEditTextAttached(TextInputLayout textInputLayout) {
                    final EditText editText = textInputLayout.getEditText();
                    textInputLayout.setEndIconVisible(true);
                    // Set initial state based on the editText; we should be toggled off if the
                    // input isn't a password.
                    endIconView.setChecked(
                            !hasPasswordTransformation(PasswordToggleEndIconDelegate.this));
                    // Removing the watcher first keeps repeated attach callbacks from registering
                    // it twice.
                    editText.removeTextChangedListener(textWatcher);
                    editText.addTextChangedListener(textWatcher);
                }
            };

    public final TextInputLayout.OnEndIconChangedListener onEndIconChangedListener =
            new TextInputLayout.OnEndIconChangedListener() {
                @Override
                public void onEndIconChanged(TextInputLayout textInputLayout, int previousIcon) {
                    final EditText editText = textInputLayout.getEditText();
                    // Skipped when no edit text is attached yet; any previous mode other than 1
                    // leaves the transformation untouched.
                    if (editText != null && previousIcon == 1) {
                        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                }
            };

    public PasswordToggleEndIconDelegate(TextInputLayout textInputLayout) {
        super(textInputLayout);
    }

    @Override
    public void initialize() {
        textInputLayout.setEndIconDrawable(
                AppCompatResources.getDrawable(context, R.drawable.design_password_eye));
        textInputLayout.setEndIconContentDescription(
                textInputLayout.getResources()
                        .getText(R.string.password_toggle_content_description));
        textInputLayout.setEndIconOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EditText editText = textInputLayout.getEditText();
                        if (editText == null) {
                            return;
                        }
                        // Save the current cursor position.
                        int selection = editText.getSelectionEnd();
                        // A masked field is unmasked by clearing the transformation; any other
                        // field, including one with a non-password transformation, gets password
                        // masking.
                        if (hasPasswordTransformation(PasswordToggleEndIconDelegate.this)) {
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
        // These listeners are final fields, so each delegate always registers the same two
        // instances.
        textInputLayout.addOnEditTextAttachedListener(onEditTextAttachedListener);
        textInputLayout.addOnEndIconChangedListener(onEndIconChangedListener);
    }

    /**
     * True only when an edit text is attached and its transformation is a
     * PasswordTransformationMethod or a subclass of it; a missing edit text counts as unmasked.
     */
    public static boolean hasPasswordTransformation(PasswordToggleEndIconDelegate delegate) {
        final EditText editText = delegate.textInputLayout.getEditText();
        return editText != null
                && editText.getTransformationMethod() instanceof PasswordTransformationMethod;
    }
}
