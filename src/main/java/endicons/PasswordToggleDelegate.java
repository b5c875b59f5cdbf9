package endicons;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import app.widget.ClickHandler;

/**
 * A password field's eye icon: a click masks or unmasks the text; the icon is activated while the
 * text shows.
 */
public final class PasswordToggleDelegate {
    public final EditText editText;
    public final View endIcon;

    public PasswordToggleDelegate(EditText editText, View endIcon) {
        this.editText = editText;
        this.endIcon = endIcon;
        endIcon.setOnClickListener(new ClickHandler(4, this));
        refreshState();
    }

    public void refreshState() {
        endIcon.setActivated(!(editText.getTransformationMethod() instanceof PasswordTransformationMethod));
    }
}
