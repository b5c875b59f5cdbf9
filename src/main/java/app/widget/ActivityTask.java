/*
 * Runs one background job for the configure activity, chosen by kind. Kind 0 renders the current
 * PDF page into the activity's bitmap, kind 1 resolves the document's display name into fileName,
 * and kind 2 stores the page count into pageCount. Each of these then posts a matching UiUpdater
 * to the UI thread. Any other kind removes one key from a PrefsStore's preferences. produce
 * returns Done whenever it completes normally. Kind 0 only prints its rendering failures, while
 * exceptions in other steps propagate unchecked through sneakyThrow.
 */
package app.widget;

import checks.Checks;

import functions.ResultProducer;

import helpers.Utils;

import prefs.PrefsStore;

import result.Done;
import result.Outcome;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import work.curioustools.pdfwidget.DocumentWidgetConfigureActivity;

public final class ActivityTask implements ResultProducer {

    /**
     * Selects the job: 0, 1 and 2 work on a DocumentWidgetConfigureActivity, and any other value
     * works on a PrefsStore.
     */
    public final int kind;

    public final Object target;

    /**
     * A Uri for kinds 0 to 2, or the preference key String for the default kind.
     */
    public final Comparable arg;

    public ActivityTask(Object target, Comparable arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final Object produce() {
        try {
            // Kind 2 uses this page count when no file descriptor can be opened.
            int fallbackPageCount = 1;
            Done done = Done.INSTANCE;
            Comparable comparable = this.arg;
            Object object = this.target;

            switch (kind) {

                case 0: {
                    DocumentWidgetConfigureActivity activity = (DocumentWidgetConfigureActivity) object;
                    ContentResolver contentResolver = activity.getContentResolver();
                    Checks.checkNotNullValue(contentResolver, "getContentResolver(...)");
                    Bitmap bitmap = activity.pageBitmap;
                    int page = activity.currentPage;
                    Object result;

                    try {
                        // The activity must have allocated pageBitmap beforehand, because
                        // rendering draws into it and never creates it.
                        if (bitmap == null) {
                            throw new IllegalStateException("bitmap is null");
                        }
                        // Opened read-only. The PdfRenderer built below takes ownership of the
                        // descriptor and closes it when the renderer closes.
                        ParcelFileDescriptor parcelFileDescriptor = contentResolver.openFileDescriptor((Uri) comparable, "r");
                        if (parcelFileDescriptor == null) {
                            throw new IllegalStateException("cannot create ParcelFileDescriptor");
                        }
                        PdfRenderer pdfRenderer = new PdfRenderer(parcelFileDescriptor);
                        try {
                            // An out-of-range page index throws here and is caught like the other
                            // failures, after the renderer and its descriptor are closed.
                            PdfRenderer.Page openPage = pdfRenderer.openPage(page);

                            if (openPage != null) {
                                // A null clip and a null transform
                                // scale the page to fill the whole bitmap.
                                openPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                                // The page is closed before the finally block closes the renderer,
                                // because the renderer cannot be closed while a page is still
                                // open.
                                openPage.close();
                            } else {
                                throw new IllegalStateException("page is null");
                            }
                        } finally {
                            pdfRenderer.close();
                        }
                        result = done;
                    } catch (Throwable th2) {
                        // Any failure, including a missing bitmap or descriptor, becomes a result
                        // value here. The failure is only printed below, and the preview update is
                        // still posted.
                        result = Utils.createFailure(th2);
                    }
                    Throwable th3 = Outcome.exceptionOrNull(result);
                    if (th3 != null) {
                        th3.printStackTrace();
                    }
                    // Posted whether rendering worked or not, so the preview shows whatever the
                    // bitmap now holds.
                    activity.runOnUiThread(new UiUpdater(activity, 0));
                    return done;
                }

                case 1: {
                    DocumentWidgetConfigureActivity activity = (DocumentWidgetConfigureActivity) object;
                    ContentResolver contentResolver = activity.getContentResolver();
                    Checks.checkNotNullValue(contentResolver, "getContentResolver(...)");

                    Uri uri = (Uri) comparable;

                    String scheme = uri.getScheme();
                    String str = "";
                    // Content uris take their
                    // name from the provider's display-name column. Other schemes use the last
                    // path segment, or an empty string.
                    if ("content".equals(scheme)) {
                        // try-with-resources closes the cursor. If the provider returns null, str
                        // stays empty.
                        try (Cursor query = contentResolver.query(uri, null, null, null, null, null)) {
                            if (query != null) {
                                query.moveToFirst();
                                // "_display_name" is the standard openable-document display-name
                                // column. Only the first row is read.
                                str = query.getString(query.getColumnIndex("_display_name"));
                                Checks.checkNotNull(str);
                            }
                        }
                    } else {
                        String lastPathSegment = uri.getLastPathSegment();
                        if (lastPathSegment != null) {
                            str = lastPathSegment;
                        }
                    }

                    // fileName is written on this thread before the post, so UiUpdater kind 1
                    // reads the new value.
                    activity.fileName = str;
                    activity.runOnUiThread(new UiUpdater(activity, 1));
                    return done;
                }

                case 2: {
                    DocumentWidgetConfigureActivity activity = (DocumentWidgetConfigureActivity) object;
                    ContentResolver contentResolver = activity.getContentResolver();
                    Checks.checkNotNullValue(contentResolver, "getContentResolver(...)");
                    ParcelFileDescriptor parcelFileDescriptor = contentResolver.openFileDescriptor((Uri) comparable, "r");
                    // When no descriptor can be opened, the page count falls back to 1. Closing the
                    // renderer closes the descriptor too.
                    try (PdfRenderer pdfRenderer = parcelFileDescriptor != null ? new PdfRenderer(parcelFileDescriptor) : null) {
                        // For example, a three-page PDF sets pageCount to 3, and a null descriptor
                        // sets it to 1.
                        activity.pageCount = pdfRenderer != null
                                ? pdfRenderer.getPageCount()
                                : fallbackPageCount;
                    }
                    activity.runOnUiThread(new UiUpdater(activity, 2));
                    return done;
                }

                default: {
                    PrefsStore prefsStore = (PrefsStore) object;
                    String str3 = (String) comparable;
                    // commit writes synchronously on this worker thread instead of queueing the
                    // write the way apply does.
                    prefsStore.preferences.edit().remove(str3).commit();
                    return done;
                }

            }
        } catch (Throwable th4) {
            // produce cannot declare checked exceptions, such as the FileNotFoundException that
            // openFileDescriptor can throw, so they are rethrown unchanged and unwrapped.
            throw sneakyThrow(th4);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // The cast to T is unchecked and erased, so t itself is thrown. The RuntimeException
        // return type only lets callers write "throw sneakyThrow(...)".
        throw (T) t;
    }
}
