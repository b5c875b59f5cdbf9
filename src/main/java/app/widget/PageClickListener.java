/*
 * Moves the configure screen's preview one page back or forward by asking the activity to open and
 * render a neighbouring page of the given document uri.
 */
package app.widget;

import android.net.Uri;
import android.view.View;

import work.curioustools.pdfwidget.DocumentWidgetConfigureActivity;

public final class PageClickListener implements View.OnClickListener {

    public final int kind;

    public final DocumentWidgetConfigureActivity activity;

    public final Uri uri;

    public PageClickListener(DocumentWidgetConfigureActivity activity, Uri uri, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public final void onClick(View view) {

        switch (kind) {
            // Kind 0 goes to the previous page, any other kind to the next one.
            case 0: {
                DocumentWidgetConfigureActivity documentWidgetConfigureActivity = this.activity;
                // The index is passed as computed. For example, from currentPage 2 this asks for
                // page 1.
                documentWidgetConfigureActivity.openRenderChangePage(documentWidgetConfigureActivity.currentPage - 1, uri);
                return;
            }

            default: {
                DocumentWidgetConfigureActivity documentWidgetConfigureActivity = this.activity;
                documentWidgetConfigureActivity.openRenderChangePage(documentWidgetConfigureActivity.currentPage + 1, uri);
                return;
            }
        }
    }
}
