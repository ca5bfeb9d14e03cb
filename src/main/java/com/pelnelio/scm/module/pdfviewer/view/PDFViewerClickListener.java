/*
 * Sends clicks in the PDF viewer to one of three static PDFViewerActivity handlers, chosen by kind
 * code: 0 the error action, 1 the first action bar item, and anything else the second.
 */
package com.pelnelio.scm.module.pdfviewer.view;

import android.view.View;

public final class PDFViewerClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Activity whose handlers run; each handler gets it along with the clicked view.
     */
    public final PDFViewerActivity activity;

    public PDFViewerClickListener(PDFViewerActivity pdfViewerActivity, int kind) {
        this.kind = kind;
        this.activity = pdfViewerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                PDFViewerActivity.onErrorActionClick(this.activity, view);
                return;
            case 1:
                PDFViewerActivity.onFirstActionBarClick(this.activity, view);
                return;
            default:
                PDFViewerActivity.onSecondActionBarClick(this.activity, view);
                return;
        }
    }
}
