/*
 * Opens the private "widgets" preferences file and wraps it in a new PrefsStore, with an empty
 * cache, on every call.
 */
package storage;

import android.content.Context;

import prefs.PrefsStore;

public final class PrefsProvider {

    public static PrefsStore from(Context context) {
        return new PrefsStore(context.getSharedPreferences("widgets", Context.MODE_PRIVATE));
    }
}
