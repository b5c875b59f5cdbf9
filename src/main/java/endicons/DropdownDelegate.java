package endicons;

import android.view.View;
import android.widget.AutoCompleteTextView;

import app.widget.ClickHandler;

/**
 * A text field's drop-down icon: a click shows the drop-down, or dismisses it when shown.
 */
public final class DropdownDelegate {
    public final AutoCompleteTextView editText;

    public DropdownDelegate(AutoCompleteTextView editText, View endIcon) {
        this.editText = editText;
        endIcon.setOnClickListener(new ClickHandler(3, this));
    }

    public void toggleDropdown() {
        if (editText.isPopupShowing()) {
            editText.dismissDropDown();
        } else {
            editText.showDropDown();
        }
    }
}
