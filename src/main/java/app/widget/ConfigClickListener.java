/*
 * Handles the buttons of the widget configure screen, chosen by kind. Kind 0 opens the system
 * document picker for PDFs. Kind 1 collects the widget's preference key, the save-name choice and
 * a target file, then starts a ProducerThread running a BitmapSaver. Any other kind dismisses the
 * activity.
 */
package app.widget;

import checks.Checks;

import databinding.ConfigureBinding;

import helpers.Utils;

import prefs.PrefsStore;

import storage.PrefsProvider;

import text.StringUtil;

import threads.ProducerThread;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import java.io.File;

import work.curioustools.pdfwidget.DocumentWidgetConfigureActivity;

public final class ConfigClickListener implements View.OnClickListener {

    public final int kind;

    public final DocumentWidgetConfigureActivity activity;

    public ConfigClickListener(DocumentWidgetConfigureActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DocumentWidgetConfigureActivity activity = this.activity;

        switch (kind) {
            case 0: {
                // ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE and the application/pdf type limits
                // the picker to PDFs that can be opened as a stream.
                Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                intent.addCategory("android.intent.category.OPENABLE");
                intent.setType("application/pdf");
                ActivityResultLauncher<Intent> launcher = activity.arlPickFile;
                // arlPickFile must be assigned before this click, or launch is never reached.
                if (launcher == null) {
                    Checks.throwUninitialized("arlPickFile");
                    throw null;
                }
                launcher.launch(intent);
                return;
            }

            case 1: {
                // The same name is used as the preference key prefix and as the file name. For
                // example, widget id 12 gives "widget_12", which leads to the keys "widget_12_uri"
                // and "widget_12_name" and the file files/widget_12.
                String s = StringUtil.concat("widget_", activity.getWidgetId());
                boolean checked = activity.getBinding().saveNameCheckBox.isChecked();
                PrefsStore prefs = PrefsProvider.from(activity);
                File file = new File(activity.getFilesDir(), s);
                Bitmap bitmap = activity.pageBitmap;
                Utils.log("spkey:" + s + " | isChecked:" + checked + " | bitmap: "
                        + (bitmap != null ? Integer.valueOf(bitmap.hashCode()) : null) + " | File:" + file);
                // The activity is passed both as the data source and as the owner of the final
                // TaskRunnable.
                BitmapSaver saver = new BitmapSaver(prefs, s, activity, checked, file, activity);
                new ProducerThread(1, saver).start();
                return;
            }

            default: {
                activity.dismiss();
                return;
            }
        }
    }
}
