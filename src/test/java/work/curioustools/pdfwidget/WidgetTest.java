/*
 * Drives the widget receiver through a new widget and a deleted one. Each test waits on a
 * condition with the shared await helper before asserting, because the receiver's effects are
 * checked only once they show. The second test calls onReceive directly and checks the "widgets"
 * preferences rather than any view.
 */
package work.curioustools.pdfwidget;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static work.curioustools.pdfwidget.ConfigureActivityTest.await;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetTest {
    /**
     * The receiver gets this same application context, so both read and write the same preferences
     * file.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void keepsThePlaceholderWithoutASavedPage() throws Exception {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
        // getViewFor gives the view built from widget_document, which the receiver's updates
        // change.
        View widget = widgets.getViewFor(widgets.createWidget(DocumentWidgetBroadcastReceiver.class, R.layout.widget_document));
        // A hidden name label is taken as the sign that the receiver has updated the widget.
        await(() -> widget.findViewById(R.id.widget_name).getVisibility() == View.GONE);
        // With no saved page, the image keeps its placeholder instead of a rendered
        // BitmapDrawable.
        assertFalse(((ImageView) widget.findViewById(R.id.widget_image)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void forgetsARemovedWidget() throws Exception {
        SharedPreferences prefs = context.getSharedPreferences("widgets", 0);
        // commit() writes synchronously, so the keys are present before the receiver runs. Widget
        // 5 serves as an unrelated entry that must survive.
        prefs.edit().putString("widget_4_uri", "file:///doc.pdf").putString("widget_4_name", "doc.pdf")
                .putString("widget_5_uri", "file:///other.pdf").commit();
        // The broadcast is passed straight to onReceive with widget id 4, without going through
        // the widget manager.
        new DocumentWidgetBroadcastReceiver().onReceive(context,
                new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 4));
        await(() -> !prefs.contains("widget_4_uri") && !prefs.contains("widget_4_name"));
        assertTrue(prefs.contains("widget_5_uri"));
    }
}
