/*
 * Stores each widget's data under "widget_<id>". The file name and document URI sit in the
 * "widgets" preferences under the suffixes _name and _uri, and the page image is a file of the
 * same base name in the app's files directory. onUpdate reads these values and starts one
 * background loader thread per widget id. onDeleted removes both preference entries for each id.
 */
package work.curioustools.pdfwidget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import app.widget.WidgetBitmapLoader;

import java.io.File;

import prefs.PrefsStore;

import storage.PrefsProvider;

import strings.Joiner;

import text.StringUtil;

import threads.ProducerThread;

/**
 * The home-screen widget: shows the page that the configure screen saved, with the file name.
 */
public class DocumentWidgetBroadcastReceiver extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager manager, int[] widgetIds) {
        PrefsStore prefs = PrefsProvider.from(context);
        // Each widget gets its own loader thread, so the file read and view update do not run on
        // the receiver's thread.
        for (int widgetId : widgetIds) {
            // For id 5 this gives "widget_5", and the keys then become "widget_5_name" and
            // "widget_5_uri".
            String key = StringUtil.concat("widget_", widgetId);
            WidgetBitmapLoader loader = new WidgetBitmapLoader(new File(context.getFilesDir(), key), context,
                    prefs.get(Joiner.join(key, "_name")), prefs.get(Joiner.join(key, "_uri")), manager, widgetId);
            new ProducerThread(4, loader).start();
        }
    }

    @Override
    public void onDeleted(Context context, int[] widgetIds) {
        PrefsStore prefs = PrefsProvider.from(context);
        for (int widgetId : widgetIds) {
            String key = StringUtil.concat("widget_", widgetId);
            // remove clears the cached value at once and edits the preferences on a separate
            // thread.
            prefs.remove(Joiner.join(key, "_uri"));
            prefs.remove(Joiner.join(key, "_name"));
        }
    }
}
