/*
 * Forwards LiveData values in the PDF viewer to PDFViewerActivity: kind 0 casts the value to
 * RemotePDFData for onRemotePdfDataChanged, and any other kind treats it as an ErrorObserver for
 * onFetchingError.
 */
package com.pelnelio.scm.module.pdfviewer.view;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;
import com.pelnelio.scm.module.pdfviewer.model.RemotePDFData;

public final class PDFViewerObserver implements Observer {
    public final int kind;
    public final PDFViewerActivity activity;

    public PDFViewerObserver(PDFViewerActivity pdfViewerActivity, int kind) {
        this.kind = kind;
        this.activity = pdfViewerActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                PDFViewerActivity.onRemotePdfDataChanged(this.activity, (RemotePDFData) value);
                return;
            // A non-zero kind attached to the PDF data source would throw ClassCastException here
            // when a non-null value arrives.
            default:
                PDFViewerActivity.onFetchingError(this.activity, (ErrorObserver) value);
                return;
        }
    }
}
