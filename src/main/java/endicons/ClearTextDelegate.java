package endicons;

import android.view.View;
import android.widget.EditText;

import app.widget.ClickHandler;

/**
 * A text field's clear icon: shown only while the field holds text; a click empties the field.
 */
public final class ClearTextDelegate {
    public final EditText editText;
    public final View endIcon;

    public ClearTextDelegate(EditText editText, View endIcon) {
        this.editText = editText;
        this.endIcon = endIcon;
        endIcon.setOnClickListener(new ClickHandler(2, this));
        refreshState();
    }

    public void refreshState() {
        endIcon.setVisibility(editText.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
