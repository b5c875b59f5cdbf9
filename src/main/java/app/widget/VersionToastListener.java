package app.widget;

import android.view.View;
import android.widget.Toast;

import work.curioustools.pdfwidget.MainActivity;

public final class VersionToastListener implements View.OnLongClickListener {
    public final MainActivity activity;

    public VersionToastListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        // A long press shows a short toast and consumes the event.
        Toast.makeText(activity, "7 | 1.7  ", Toast.LENGTH_SHORT).show();
        return true;
    }
}
