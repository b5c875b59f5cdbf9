/*
 * Inflates activity_main and wires two views: a long press on how_to shows a toast with the
 * version, and a click on close finishes the activity, as the tests check.
 */
package work.curioustools.pdfwidget;

import android.os.Bundle;

import app.widget.ClickHandler;
import app.widget.VersionToastListener;

import ui.BaseActivity;

/**
 * The launcher screen: tells how to add the widget.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.how_to).setOnLongClickListener(new VersionToastListener(this));
        findViewById(R.id.close).setOnClickListener(new ClickHandler(0, this));
    }
}
