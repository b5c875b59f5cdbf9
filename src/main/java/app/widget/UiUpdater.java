/*
 * Applies one finished background result to the configure screen's views on the UI thread, chosen
 * by kind: the preview bitmap, the file name text, or the page counter.
 */
package app.widget;

import work.curioustools.pdfwidget.DocumentWidgetConfigureActivity;

public final class UiUpdater implements Runnable {

    public final int kind;

    public final DocumentWidgetConfigureActivity activity;

    public UiUpdater(DocumentWidgetConfigureActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        DocumentWidgetConfigureActivity activity = this.activity;

        switch (kind) {

            case 0: {
                // Shows the bitmap that the render job drew into. The same Bitmap object is set
                // again, not a copy.
                activity.getBinding().previewImage.setImageBitmap(activity.pageBitmap);
                return;
            }

            case 1: {
                activity.getBinding().fileNameText.setText(activity.fileName);
                return;
            }

            default: {
                // The counter is shown 1-based. For example, currentPage 0 with pageCount 5 passes
                // "1" and "5" to the format string.
                activity.getBinding().pageText.setText(activity.getString(2131755206,
                        String.valueOf(activity.currentPage + 1), String.valueOf(activity.pageCount)));
                return;
            }

        }
    }
}
