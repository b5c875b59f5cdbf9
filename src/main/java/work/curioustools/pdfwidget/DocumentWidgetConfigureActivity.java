/*
 * The picked document's state lives in public fields that helper tasks read and write: fileUri,
 * fileName, pageCount, currentPage and the bitmap being rendered. onCreate marks the result as
 * cancelled, shows the bound layout and wires the choose, save and cancel clicks. Picking a
 * document keeps read access, starts two background jobs and renders page 0. Every page change
 * goes through openRenderChangePage, which refreshes the screen and hands a fresh white bitmap to
 * a background render job. The binding and the widget id are built lazily by ConfigInitializer on
 * first access and then reused.
 */
package work.curioustools.pdfwidget;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.widget.ActivityTask;
import app.widget.ConfigClickListener;
import app.widget.ConfigInitializer;
import app.widget.PageClickListener;
import app.widget.UiUpdater;

import databinding.ConfigureBinding;

import threads.ProducerThread;

import ui.BaseActivity;

/**
 * The widget's configure screen: pick a PDF, page through it and save the page for the widget.
 */
public class DocumentWidgetConfigureActivity extends BaseActivity {

    /**
     * Replaced by a new bitmap on every accepted page change. The tests therefore compare it by
     * identity to tell that a render landed, or that a refused change left it alone.
     */
    public Bitmap pageBitmap;
    /**
     * Zero-based index of the page shown.
     */
    public int currentPage;
    /**
     * Stays 0 until a background job sets it, which is why page 0 is let through before the count
     * is known.
     */
    public int pageCount;
    public String fileName;
    public Uri fileUri;
    /**
     * Started by the choose-file click with an ACTION_OPEN_DOCUMENT picker for PDFs, as the tests
     * check.
     */
    public ActivityResultLauncher<Intent> arlPickFile;

    private ConfigureBinding binding;
    /**
     * An Integer rather than an int, so that null can mean the id has not been read yet.
     */
    private Integer widgetId;

    public ConfigureBinding getBinding() {
        if (binding == null) {
            // Built on the first call only; later calls return the same instance, so listeners set
            // on its views stay attached.
            binding = (ConfigureBinding) new ConfigInitializer(this, 0).produce();
        }
        return binding;
    }

    public int getWidgetId() {
        if (widgetId == null) {
            // Unboxed on return; the tests read 0 when the launching intent carries no id extra.
            widgetId = (Integer) new ConfigInitializer(this, 1).produce();
        }
        return widgetId;
    }

    // The result stays cancelled, so the home screen drops the new widget.
    public void dismiss() {
        finish();
    }

    // Shows page `page` (zero-based); page 0 is allowed while the page count is still unknown.
    public void openRenderChangePage(int page, Uri uri) {
        // The condition reads as page < 0 || (page > 0 && page >= pageCount). With 3 pages, 0 to 2
        // pass and 3 is refused. With pageCount still 0, only page 0 passes. A refused page leaves
        // currentPage and pageBitmap untouched.
        if (page < 0 || page > 0 && page >= pageCount) {
            return;
        }
        currentPage = page;
        // Refreshes the screen for the new currentPage before rendering starts; the tests see the
        // page label change.
        new UiUpdater(this, 2).run();
        // 600 by 848 ARGB pixels take 600 × 848 × 4 = 2,035,200 bytes; the bitmap is filled white
        // so it starts opaque rather than transparent.
        Bitmap bitmap = Bitmap.createBitmap(600, 848, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        pageBitmap = bitmap;
        // The render job runs off the UI thread and uses the uri passed in, not fileUri.
        new ProducerThread(0, new ActivityTask(this, uri, 0)).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else, so leaving before a save reports a cancel.
        setResult(RESULT_CANCELED);
        ConfigureBinding binding = getBinding();
        setContentView(binding.getRoot());
        // Registered during onCreate, before the activity starts, as the result API requires.
        arlPickFile = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // A cancelled picker or a result without a URI is ignored, which leaves the choose
            // view in place.
            if (result.getResultCode() == RESULT_OK && result.getData() != null && result.getData().getData() != null) {
                onDocumentPicked(result.getData().getData());
            }
        });
        binding.chooseFileText.setOnClickListener(new ConfigClickListener(this, 0));
        binding.saveButton.setOnClickListener(new ConfigClickListener(this, 1));
        binding.cancelButton.setOnClickListener(new ConfigClickListener(this, 2));
        new ConfigInitializer(this, 2).produce();
    }

    private void onDocumentPicked(Uri uri) {
        fileUri = uri;
        // Keeps read access, so that the widget's tap can hand the document to a viewer later.
        getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // These two jobs run alongside the first render with no fixed order between them, so page
        // 0 must render without knowing pageCount.
        new ProducerThread(1, new ActivityTask(this, uri, 1)).start();
        new ProducerThread(2, new ActivityTask(this, uri, 2)).start();
        openRenderChangePage(0, uri);
        ConfigureBinding binding = getBinding();
        // Wired only now because they need the uri; the tests show 0 stepping back and 1 stepping
        // forward.
        binding.previousPageButton.setOnClickListener(new PageClickListener(this, uri, 0));
        binding.nextPageButton.setOnClickListener(new PageClickListener(this, uri, 1));
        binding.chooseGroup.setVisibility(View.GONE);
        binding.previewGroup.setVisibility(View.VISIBLE);
    }
}
