/*
 * Saves a widget's configuration and preview. The document uri is stored under "<key>_uri" in both
 * the PrefsStore cache and its SharedPreferences. When saveName is set, the file name is stored
 * under "<key>_name" in the same two places. The activity's page bitmap is then written to the
 * target file as a PNG. Finally a TaskRunnable of kind 7 is posted to the activity's UI thread,
 * whether or not the write succeeded.
 */
package app.widget;

import checks.Checks;

import functions.ResultProducer;

import helpers.Utils;

import prefs.PrefsStore;

import result.Done;
import result.Outcome;

import strings.Joiner;

import tasks.TaskRunnable;

import text.StringUtil;

import android.content.SharedPreferences;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

import work.curioustools.pdfwidget.DocumentWidgetConfigureActivity;

public final class BitmapSaver implements ResultProducer {

    public final PrefsStore prefs;

    public final String key;

    /**
     * Source of the uri, the file name and the bitmap. It also supplies the UI thread for the
     * final post.
     */
    public final DocumentWidgetConfigureActivity activity;

    public final boolean saveName;

    public final File file;

    /**
     * Handed to the TaskRunnable posted at the end.
     */
    public final DocumentWidgetConfigureActivity owner;

    public BitmapSaver(PrefsStore prefs, String key, DocumentWidgetConfigureActivity activity, boolean saveName, File file,
            DocumentWidgetConfigureActivity owner) {
        this.prefs = prefs;
        this.key = key;
        this.activity = activity;
        this.saveName = saveName;
        this.file = file;
        this.owner = owner;
    }

    @Override
    public final Object produce() {
        StringBuilder sb = new StringBuilder();
        String str2 = this.key;
        String uriKey = StringUtil.appendAndBuild(sb, str2, "_uri");

        DocumentWidgetConfigureActivity activity = this.activity;
        // String.valueOf stores the text "null" when fileUri is null.
        String uri = String.valueOf(activity.fileUri);
        PrefsStore prefs = this.prefs;

        Checks.checkNotNullParam(uriKey, "key");
        HashMap<String, String> cache = prefs.cache;
        cache.put(uriKey, uri);
        SharedPreferences preferences = prefs.preferences;
        // Every value goes into both the in-memory cache and the preferences. commit writes to
        // disk before the method continues.
        preferences.edit().putString(uriKey, uri).commit();

        if (this.saveName) {
            String nameKey = Joiner.join(str2, "_name");
            String str3 = activity.fileName;
            Checks.checkNotNullParam(nameKey, "key");
            // A null fileName puts null in the cache, and putString with null removes the key from
            // the preferences.
            cache.put(nameKey, str3);
            preferences.edit().putString(nameKey, str3).commit();
        }

        Bitmap bitmap = activity.pageBitmap;
        File file = this.file;
        Utils.log("saveToFile() called with: bitmap = " + (bitmap != null ? bitmap.hashCode() : 0) + ", file:" + file);
        Done done = Done.INSTANCE;
        Object result;

        try {
            if (bitmap == null) {
                throw new IllegalStateException("bitmap is null,can't create file");
            }

            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value of 100 is ignored. FileOutputStream
                // truncates any existing file first.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
            }
            result = done;
        } catch (Throwable th) {
            result = Utils.createFailure(th);
        }
        Throwable error = Outcome.exceptionOrNull(result);
        if (error != null) {
            error.printStackTrace();
        }

        // Runs after the file attempt completes, even when the bitmap was null or the write
        // failed.
        activity.runOnUiThread(new TaskRunnable(this.owner, 7, activity));
        return done;
    }
}
