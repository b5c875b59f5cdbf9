/*
 * Reads a saved widget preview file into a Bitmap and hands it, with the widget's text, uri,
 * manager and id, to a WidgetUpdater posted on the main thread. A file that cannot be read yields
 * a null bitmap, so the widget is still updated, without an image.
 */
package app.widget;

import failures.FailureException;

import functions.ResultProducer;

import helpers.Utils;

import result.Done;
import result.Outcome;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;

public final class WidgetBitmapLoader implements ResultProducer {

    /**
     * The PNG that BitmapSaver wrote for this widget.
     */
    public final File file;

    public final Context context;

    public final String text;

    public final String uri;

    public final AppWidgetManager manager;

    public final int widgetId;

    public WidgetBitmapLoader(File file, Context context, String text, String uri, AppWidgetManager manager, int widgetId) {
        this.file = file;
        this.context = context;
        this.text = text;
        this.uri = uri;
        this.manager = manager;
        this.widgetId = widgetId;
    }

    @Override
    public final Object produce() {

        File file = this.file;
        Bitmap bitmap;

        try (FileInputStream inputStream = new FileInputStream(file)) {
            // decodeStream returns null when the data cannot be decoded, so bitmap can be null
            // here even without an exception.
            bitmap = BitmapFactory.decodeStream(inputStream);
        } catch (Throwable th) {
            Throwable error = Outcome.exceptionOrNull(Utils.createFailure(th));
            if (error == null) {
                throw new FailureException(0);
            }
            error.printStackTrace();
            // Any failure that is read and printed leaves the bitmap null instead of stopping the
            // update.
            bitmap = null;
        }

        Utils.log("bitmap:" + (bitmap != null ? Integer.valueOf(bitmap.hashCode()) : null) + " ");

        // A Handler on the main looper runs the WidgetUpdater on the main thread, whatever thread
        // produce runs on.
        Handler handler = new Handler(Looper.getMainLooper());
        Context context = this.context;
        AppWidgetManager appWidgetManager = this.manager;
        int i2 = this.widgetId;
        String str = this.text;
        String str2 = this.uri;
        handler.post(new WidgetUpdater(context, str, bitmap, str2, appWidgetManager, i2));
        return Done.INSTANCE;
    }
}
