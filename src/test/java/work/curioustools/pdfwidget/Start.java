/*
 * Builds two activities in turn under Robolectric's native graphics mode, so their views really
 * draw, and has save render each decor view into a bitmap and write it out; the launcher screen is
 * written before the configure screen.
 */
package work.curioustools.pdfwidget;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command: opens the launcher screen, and the configure screen as a home screen does
 * for a new widget, and saves each as target/<screen>.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // The MAIN action with the LAUNCHER category matches the intent a home screen sends when
        // the app icon is tapped.
        save(Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)).setup().get(), "target/main.png");
        // The configure screen gets widget id 1 in EXTRA_APPWIDGET_ID, as a new widget would have.
        save(Robolectric.buildActivity(DocumentWidgetConfigureActivity.class,
                new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 1))
                .setup().get(), "target/configure.png");
    }

    private static void save(Activity activity, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        // setup() has already laid the window out; a zero width or height here would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // or the stream cannot be opened.
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + path);
    }
}
