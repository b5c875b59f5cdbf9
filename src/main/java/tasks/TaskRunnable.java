/*
 * Ends the configure flow for one widget. run reports RESULT_OK with the widget id in the result
 * intent, then calls the receiver's onUpdate for just that id so the widget draws the saved page,
 * and only then closes the screen. owner receives the result and is finished, while activity
 * serves as the Context for the update.
 */
package tasks;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;

import work.curioustools.pdfwidget.DocumentWidgetBroadcastReceiver;
import work.curioustools.pdfwidget.DocumentWidgetConfigureActivity;

/**
 * Kind 7, after BitmapSaver: returns the widget id, gives the widget its first update and closes
 * the screen.
 */
public final class TaskRunnable implements Runnable {
    public final DocumentWidgetConfigureActivity owner;
    public final int kind;
    public final DocumentWidgetConfigureActivity activity;

    public TaskRunnable(DocumentWidgetConfigureActivity owner, int kind, DocumentWidgetConfigureActivity activity) {
        this.owner = owner;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Read once, so the result intent and the update use the same id.
        int widgetId = owner.getWidgetId();
        // Without RESULT_OK the host keeps the cancelled result set in onCreate and drops the
        // widget; the extra tells it which widget was configured.
        owner.setResult(Activity.RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));
        // A new receiver instance is called directly rather than through a broadcast, so the
        // update starts now, on its own background thread per id.
        new DocumentWidgetBroadcastReceiver().onUpdate(activity, AppWidgetManager.getInstance(activity), new int[] {widgetId});
        // finish comes after setResult, because the result is delivered as the activity finishes.
        owner.finish();
    }
}
