/*
 * Routes a view click to one of several targets, chosen by kind. Kind 0 finishes a MainActivity.
 * Kind 2 empties a clear-text field, and kind 3 toggles a dropdown. Any other kind flips a
 * password field between masked and plain text. Kinds 2 and the default do nothing when their
 * delegate has no edit text, and otherwise refresh the delegate's state afterwards.
 */
package app.widget;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.datepicker.n_2;

import endicons.ClearTextDelegate;
import endicons.DropdownDelegate;
import endicons.PasswordToggleDelegate;

import work.curioustools.pdfwidget.MainActivity;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        switch (this.kind) {
            case 0: {
                ((MainActivity) target).finish();
                return;
            }
            case 1:
                ((n_2) target).J();
                throw null;
            case 2: {
                ClearTextDelegate clearTextDelegate = (ClearTextDelegate) target;
                EditText editText = clearTextDelegate.editText;
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    // Runs after the text is cleared, so the delegate sees the empty field.
                    clearTextDelegate.refreshState();
                }
                return;
            }
            case 3:
                ((DropdownDelegate) target).toggleDropdown();
                return;
            default: {
                PasswordToggleDelegate passwordToggleDelegate = (PasswordToggleDelegate) target;
                TextView textView = passwordToggleDelegate.editText;
                if (textView != null) {
                    // The cursor position is saved before the transformation method changes and
                    // restored afterwards. A value of -1 means no selection, and then nothing is
                    // restored.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = passwordToggleDelegate.editText;
                    // A masked field becomes plain (null transformation), and any other field
                    // becomes masked.
                    if (textView2 != null && textView2.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        passwordToggleDelegate.editText.setTransformationMethod(null);
                    } else {
                        passwordToggleDelegate.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        passwordToggleDelegate.editText.setSelection(selectionEnd);
                    }
                    passwordToggleDelegate.refreshState();
                }
                return;
            }
        }
    }
}
