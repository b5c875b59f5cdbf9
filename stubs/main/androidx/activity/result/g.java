package androidx.activity.result;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.D_2;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Stand-in, under the name that ConfigClickListener reads, for an activity's result registry: b
 * maps each key to its request code, d holds the keys being launched; b(...) launches through
 * startActivityForResult and dispatchResult hands what comes back to the key's callback.
 */
public final class g {
    public final HashMap<String, Integer> b = new HashMap<>();
    public final HashSet<String> d = new HashSet<>();
    private final HashMap<Integer, c_2> launchers = new HashMap<>();
    private final HashMap<String, ActivityResultCallback<ActivityResult>> callbacks = new HashMap<>();
    private final Activity activity;

    public g(Activity activity) {
        this.activity = activity;
    }

    public c_2 register(String key, D_2 contract, ActivityResultCallback<ActivityResult> callback) {
        int requestCode = b.size() + 1;
        c_2 launcher = new c_2(key, contract, this);
        b.put(key, requestCode);
        launchers.put(requestCode, launcher);
        callbacks.put(key, callback);
        return launcher;
    }

    public void b(int requestCode, D_2 contract, Intent input) {
        activity.startActivityForResult(contract.createIntent(activity, input), requestCode);
    }

    // False when the request code is none of this registry's launches.
    public boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        c_2 launcher = launchers.get(requestCode);
        if (launcher == null || !d.remove(launcher.c)) {
            return false;
        }
        callbacks.get(launcher.c).onActivityResult(launcher.d.parseResult(resultCode, data));
        return true;
    }
}
