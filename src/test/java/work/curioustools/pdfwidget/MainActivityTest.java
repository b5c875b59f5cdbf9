/*
 * Starts MainActivity as the launcher would, with the MAIN action and LAUNCHER category. It checks
 * that a long press on how_to is consumed and shows the version toast, and that clicking close
 * finishes the activity.
 */
package work.curioustools.pdfwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsTheVersionOnALongPressAndCloses() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // performLongClick returns true only when a listener consumed the press.
        assertTrue(activity.findViewById(R.id.how_to).performLongClick());
        // Must match the toast text exactly, including the two trailing spaces.
        assertEquals("7 | 1.7  ", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.close).performClick();
        assertTrue(activity.isFinishing());
    }
}
