/*
 * RxJava consumer that hands each emitted value, uncast, to a static PDFViewerViewModel method
 * along with the stored LoadCallback: kind 0 for a loaded result, any other for a failure.
 */
package com.pelnelio.scm.module.pdfviewer.viewmodel;

import io.reactivex.functions.Consumer;

import loader.LoadCallback;

public final class PDFViewerConsumer implements Consumer {
    public final int kind;
    public final LoadCallback callback;

    public PDFViewerConsumer(LoadCallback callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object value) {
        switch (this.kind) {
            case 0:
                PDFViewerViewModel.onRemotePdfLoaded(this.callback, value);
                return;
            default:
                PDFViewerViewModel.onRemotePdfFailed(this.callback, value);
                return;
        }
    }
}
