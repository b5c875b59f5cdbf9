package intents;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class WidgetIntents {

    // Opens the document in a PDF viewer; the widget id as request code keeps one intent a widget.
    public static PendingIntent createClickIntent(int widgetId, Context context, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(uri), "application/pdf")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getActivity(context, widgetId, intent, PendingIntent.FLAG_IMMUTABLE);
    }
}
