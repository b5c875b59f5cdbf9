/*
 * Checks the three end-icon delegates against real views created in a MainActivity. Each test
 * builds a delegate on a field with a bare View as its icon, then simulates clicks on the icon and
 * asserts the state of both the field and the icon.
 */
package work.curioustools.pdfwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;

import endicons.ClearTextDelegate;
import endicons.DropdownDelegate;
import endicons.PasswordToggleDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EndIconsTest {
    /**
     * Supplies a themed context for the views; only the drop-down field gets attached to the
     * window.
     */
    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    private final View icon = new View(activity);

    @Test
    public void clearEmptiesTheFieldAndHidesItsIcon() {
        EditText field = new EditText(activity);
        // The text is set before the delegate exists, so the refreshState call in its constructor
        // shows the icon.
        field.setText("text");
        new ClearTextDelegate(field, icon);
        assertEquals(View.VISIBLE, icon.getVisibility());
        icon.performClick();
        assertEquals(0, field.length());
        assertEquals(View.GONE, icon.getVisibility());
    }

    @Test
    public void passwordToggleKeepsTheCursor() {
        EditText field = new EditText(activity);
        field.setText("secret");
        field.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // Puts the cursor at 3 in "secret"; toggling in either direction must leave it there.
        field.setSelection(3);
        new PasswordToggleDelegate(field, icon);
        icon.performClick();
        // Unmasked means no transformation method at all, and the icon then reads as activated.
        assertNull(field.getTransformationMethod());
        assertTrue(icon.isActivated());
        assertEquals(3, field.getSelectionEnd());
        icon.performClick();
        assertTrue(field.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertFalse(icon.isActivated());
        assertEquals(3, field.getSelectionEnd());
    }

    @Test
    public void dropdownShowsThenHides() {
        AutoCompleteTextView field = new AutoCompleteTextView(activity);
        field.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[] {"a", "b"}));
        // Attached to the window so that the drop-down popup can show.
        activity.addContentView(field, new LinearLayout.LayoutParams(200, 50));
        new DropdownDelegate(field, icon);
        icon.performClick();
        assertTrue(field.isPopupShowing());
        icon.performClick();
        assertFalse(field.isPopupShowing());
    }
}
