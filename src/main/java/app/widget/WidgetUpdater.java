/*
 * Builds fresh RemoteViews for one app widget on the main thread and pushes them through
 * AppWidgetManager. The text view is shown with the given text or hidden when the text is null.
 * The image is set only when a bitmap exists. A click intent is attached to the image only when a
 * uri exists. A failure while creating that intent is printed, and the update is still sent.
 */
package app.widget;

import helpers.Utils;

import intents.WidgetIntents;

import result.Done;
import result.Outcome;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RemoteViews;

public final class WidgetUpdater implements Runnable {

    public final Context context;

    public final String text;

    public final Bitmap bitmap;

    public final String uri;

    public final AppWidgetManager manager;

    public final int widgetId;

    public WidgetUpdater(Context context, String text, Bitmap bitmap, String uri, AppWidgetManager appWidgetManager, int widgetId) {
        this.context = context;
        this.text = text;
        this.bitmap = bitmap;
        this.uri = uri;
        this.manager = appWidgetManager;
        this.widgetId = widgetId;
    }

    @Override
    public final void run() {
        Context context = this.context;
        // New RemoteViews start from the layout's defaults each time, so only the values set below
        // differ from it.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), 2131427373);
        String str = this.text;
        if (str == null) {
            // A null text hides the view entirely, so it takes no space, rather than showing it
            // empty.
            remoteViews.setViewVisibility(2131230804, View.GONE);
        } else {
            remoteViews.setViewVisibility(2131230804, View.VISIBLE);
            remoteViews.setTextViewText(2131230804, str);
        }
        Bitmap bitmap = this.bitmap;
        // With a null bitmap the image view keeps whatever the layout itself defines.
        if (bitmap != null) {
            remoteViews.setImageViewBitmap(2131230971, bitmap);
        }

        String str2 = this.uri;

        if (str2 != null) {
            Object result;
            try {
                // The click intent is built from the widget id, so each widget gets its own intent
                // for its uri.
                remoteViews.setOnClickPendingIntent(2131230971, WidgetIntents.createClickIntent(widgetId, context, str2));
                result = Done.INSTANCE;
            } catch (Throwable th) {
                result = Utils.createFailure(th);
            }

            Throwable th2 = Outcome.exceptionOrNull(result);
            if (th2 != null) {
                th2.printStackTrace();
            }

        }
        // updateAppWidget replaces the widget's whole view set with these RemoteViews.
        this.manager.updateAppWidget(widgetId, remoteViews);
    }
}
