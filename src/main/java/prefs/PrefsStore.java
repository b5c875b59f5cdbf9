package prefs;

import android.content.SharedPreferences;

import app.widget.ActivityTask;

import java.util.HashMap;

import threads.ProducerThread;

/**
 * The widgets' settings: SharedPreferences with an in-memory cache of the same keys.
 */
public final class PrefsStore {
    public final SharedPreferences preferences;
    public final HashMap<String, String> cache = new HashMap<>();

    public PrefsStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public String get(String key) {
        String value = cache.get(key);
        return value != null ? value : preferences.getString(key, null);
    }

    // The preferences part runs on its own thread (ActivityTask's last kind).
    public void remove(String key) {
        cache.remove(key);
        new ProducerThread(3, new ActivityTask(this, key, 3)).start();
    }
}
