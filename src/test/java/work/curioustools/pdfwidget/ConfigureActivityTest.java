/*
 * Drives the configure screen under Robolectric with native graphics, so PDF pages render into
 * real bitmaps. A three-page PDF built with PDFBox fills each page with one colour, which lets the
 * tests tell pages apart by the centre pixel. The helpers open the activity for a widget id,
 * answer the picker and poll until the background jobs finish. The tests then page through the
 * document and save it, and check the preferences, the saved image file, the activity result, and
 * the widget's views and click intent. A small content provider checks that a content URI is named
 * by its display name and that every descriptor opened on it is closed.
 */
package work.curioustools.pdfwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import databinding.ConfigureBinding;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConfigureActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Fill colours for pages 1 to 3, in order; each is full-intensity, so the tests compare the
     * centre pixel with the constant directly.
     */
    static final int[] PAGE_COLORS = {Color.RED, Color.GREEN, Color.BLUE};

    // Lets the background jobs finish and runs what they post to the UI thread.
    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 1000 times at 10 ms, about 10 seconds in all; idling the main looper on each
        // pass runs what background threads posted to it.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if the condition still does not hold after the last pass.
        assertTrue(done.getAsBoolean());
    }

    static File pdf() throws IOException {
        // A fixed name in the cache directory, so the shown name is doc.pdf and the Documents
        // provider can open the same file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "doc.pdf");
        try (PDDocument document = new PDDocument()) {
            for (int color : PAGE_COLORS) {
                PDPage page = new PDPage();
                document.addPage(page);
                try (PDPageContentStream stream = new PDPageContentStream(document, page)) {
                    // PDF colour components run from 0 to 1, so each 0 to 255 channel is divided
                    // by 255: Color.RED becomes (1, 0, 0).
                    stream.setNonStrokingColor(Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f);
                    // Covers the whole media box, so the page centre always carries the fill
                    // colour.
                    stream.addRect(0, 0, page.getMediaBox().getWidth(), page.getMediaBox().getHeight());
                    stream.fill();
                }
            }
            document.save(file);
        }
        return file;
    }

    static DocumentWidgetConfigureActivity open(int widgetId) {
        // Launches with the configure action and the widget id extra, as a home screen does; setup
        // runs create, start and resume.
        return Robolectric.buildActivity(DocumentWidgetConfigureActivity.class,
                new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId))
                .setup().get();
    }

    static DocumentWidgetConfigureActivity pick(int widgetId, Uri uri) throws InterruptedException {
        DocumentWidgetConfigureActivity activity = open(widgetId);
        // The choose click must start a picker for result that opens PDF documents.
        activity.getBinding().chooseFileText.performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        assertEquals("application/pdf", picker.getType());
        // Answers the picker as though the user had chosen uri.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        // Waits for three updates that arrive separately: the label with the page count, the first
        // render and the file name.
        await(() -> activity.getBinding().pageText.getText().toString().equals("Page 1 of 3") && rendered(activity)
                && activity.getBinding().fileNameText.length() > 0);
        return activity;
    }

    static boolean rendered(DocumentWidgetConfigureActivity activity) {
        BitmapDrawable shown = (BitmapDrawable) activity.getBinding().previewImage.getDrawable();
        // An identity check: a drawable still holding the previous page's bitmap fails it, because
        // every page change swaps pageBitmap for a new object.
        return shown != null && shown.getBitmap() == activity.pageBitmap;
    }

    static int shownColor(DocumentWidgetConfigureActivity activity) {
        // The centre of the 600 by 848 bitmap: 600 / 2 = 300 and 848 / 2 = 424.
        return activity.pageBitmap.getPixel(300, 424);
    }

    @Test
    public void picksPagesThroughAndSavesForTheWidget() throws Exception {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
        // Creates a widget of this receiver's provider, whose id the screen is then opened for.
        int id = widgets.createWidget(DocumentWidgetBroadcastReceiver.class, R.layout.widget_document);
        Uri uri = Uri.fromFile(pdf());
        DocumentWidgetConfigureActivity activity = pick(id, uri);
        ConfigureBinding binding = activity.getBinding();
        assertEquals("doc.pdf", binding.fileNameText.getText().toString());
        assertEquals(Color.RED, shownColor(activity));

        binding.nextPageButton.performClick();
        await(() -> rendered(activity));
        assertEquals("Page 2 of 3", binding.pageText.getText().toString());
        assertEquals(Color.GREEN, shownColor(activity));
        binding.nextPageButton.performClick();
        // Waits for the colour as well as the shown bitmap, so the check does not depend on which
        // of the two updates lands first.
        await(() -> rendered(activity) && shownColor(activity) == Color.BLUE);
        Bitmap last = activity.pageBitmap;
        // Page 3 of 3 is the last one, so this click is refused: the index stays 2 and the bitmap
        // object is the same. The asserts need no wait because nothing new starts.
        binding.nextPageButton.performClick();
        assertEquals(2, activity.currentPage);
        assertSame(last, activity.pageBitmap);
        assertEquals("Page 3 of 3", binding.pageText.getText().toString());

        // Ticked, so the file name is stored along with the URI.
        binding.saveNameCheckBox.setChecked(true);
        binding.saveButton.performClick();
        // The save work runs in the background and ends by finishing the activity.
        await(activity::isFinishing);
        SharedPreferences prefs = context.getSharedPreferences("widgets", 0);
        assertEquals(uri.toString(), prefs.getString("widget_" + id + "_uri", null));
        assertEquals("doc.pdf", prefs.getString("widget_" + id + "_name", null));
        // The saved image file is named after the widget key and holds the page shown at save
        // time, here the blue third page.
        try (FileInputStream png = new FileInputStream(new File(context.getFilesDir(), "widget_" + id))) {
            assertEquals(Color.BLUE, BitmapFactory.decodeStream(png).getPixel(300, 424));
        }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // -1 is the fallback, so a missing extra cannot pass for the real id.
        assertEquals(id, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));

        // The widget update runs on its own thread, so the test waits until the name text appears.
        await(() -> "doc.pdf".equals(((TextView) widgets.getViewFor(id).findViewById(R.id.widget_name)).getText().toString()));
        ImageView image = widgets.getViewFor(id).findViewById(R.id.widget_image);
        assertEquals(Color.BLUE, ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(300, 424));
        // A click on the widget's image must open the saved URI with ACTION_VIEW.
        image.performClick();
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(uri, view.getData());
    }

    @Test
    public void staysOnPageOneAndSavesWithoutTheNameWhenUnticked() throws Exception {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
        int id = widgets.createWidget(DocumentWidgetBroadcastReceiver.class, R.layout.widget_document);
        DocumentWidgetConfigureActivity activity = pick(id, Uri.fromFile(pdf()));
        Bitmap first = activity.pageBitmap;
        // Page 0 has no previous page, so the index stays 0 and no new render starts.
        activity.getBinding().previousPageButton.performClick();
        assertEquals(0, activity.currentPage);
        assertSame(first, activity.pageBitmap);
        activity.getBinding().saveButton.performClick();
        await(activity::isFinishing);
        SharedPreferences prefs = context.getSharedPreferences("widgets", 0);
        assertTrue(prefs.contains("widget_" + id + "_uri"));
        // Without the tick, only the URI key is written.
        assertFalse(prefs.contains("widget_" + id + "_name"));
        // The widget shows the page without a label.
        View widget = widgets.getViewFor(id);
        await(() -> ((ImageView) widget.findViewById(R.id.widget_image)).getDrawable() instanceof BitmapDrawable);
        assertEquals(View.GONE, widget.findViewById(R.id.widget_name).getVisibility());
    }

    @Test
    public void opensForTheWidgetAndCancels() {
        DocumentWidgetConfigureActivity activity = open(8);
        // The id comes from the launching intent's extra.
        assertEquals(8, activity.getWidgetId());
        ShadowActivity shadow = shadowOf(activity);
        // Opening the screen alone already reports it as fully drawn.
        assertTrue(shadow.getReportFullyDrawn());
        activity.getBinding().cancelButton.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadow.getResultCode());
        // A launch without the extra reads the widget id as 0.
        assertEquals(0, Robolectric.buildActivity(DocumentWidgetConfigureActivity.class).setup().get().getWidgetId());
    }

    @Test
    public void namesAContentUriByItsDisplayNameAndClosesItsDescriptors() throws Exception {
        // Writes doc.pdf into the cache directory, where the provider's openFile reads it.
        pdf();
        Robolectric.setupContentProvider(Documents.class, "docs");
        DocumentWidgetConfigureActivity activity = pick(3, Uri.parse("content://docs/42"));
        // The name comes from the provider's _display_name column, not from the URI's last
        // segment, 42.
        assertEquals("Report.pdf", activity.getBinding().fileNameText.getText().toString());
        // One pick opens the document twice, and each descriptor must be closed afterwards; the
        // static list keeps them for these checks.
        assertEquals(2, Documents.opened.size());
        for (ParcelFileDescriptor descriptor : Documents.opened) {
            assertFalse(descriptor.getFileDescriptor().valid());
        }
    }

    public static class Documents extends ContentProvider {
        static final List<ParcelFileDescriptor> opened = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // A one-row cursor that answers any query with the display name Report.pdf.
            MatrixCursor cursor = new MatrixCursor(new String[] {"_display_name"});
            cursor.addRow(new Object[] {"Report.pdf"});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Ignores the uri and the mode, opens the test PDF read-only and records each
            // descriptor it hands out.
            ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(new File(getContext().getCacheDir(), "doc.pdf"),
                    ParcelFileDescriptor.MODE_READ_ONLY);
            opened.add(descriptor);
            return descriptor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "application/pdf";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
