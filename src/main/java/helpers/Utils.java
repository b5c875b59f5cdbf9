/*
 * Small static helpers. createFailure wraps a throwable as an Outcome.Failure result, and log
 * writes debug lines under the tag PdfWidget. findChildViewById searches a view tree for an id.
 */
package helpers;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import result.Outcome;

public final class Utils {

    public static Object createFailure(Throwable exception) {
        return new Outcome.Failure(exception);
    }

    public static void log(String message) {
        Log.d("PdfWidget", message);
    }

    // The first view with the id among the root's children and their descendants.
    public static View findChildViewById(View root, int id) {
        // A view that is not a group has no children to search, so it yields null even if the root
        // itself has the id.
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            // findViewById also matches the child itself, so the search takes each child in index
            // order and goes deep within it before moving to the next child.
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
