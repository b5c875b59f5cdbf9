package androidx.activity.result;

import androidx.fragment.app.D_2;

/**
 * Stand-in, under the name that ConfigClickListener reads, for a registered activity-result
 * launcher: c is its key, d its contract, e the registry that launches it.
 */
public final class c_2 {
    public final String c;
    public final D_2 d;
    public final g e;

    public c_2(String c, D_2 d, g e) {
        this.c = c;
        this.d = d;
        this.e = e;
    }
}
