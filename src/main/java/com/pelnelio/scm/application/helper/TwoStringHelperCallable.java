/*
 * Passes its two strings, in order, to one of two static tasks on call and returns that task's
 * result. Index 0 runs ServiceAddressHelper.deleteServiceAddressTask; every other index runs
 * PDFViewerViewModel.saveBase64AsCacheFile.
 */
package com.pelnelio.scm.application.helper;

import com.pelnelio.scm.module.pdfviewer.viewmodel.PDFViewerViewModel;

import java.util.concurrent.Callable;

/**
 * Runs the two-string-argument call selected by taskIndex.
 */
public final class TwoStringHelperCallable implements Callable {
    public final int taskIndex;

    public final String first;

    public final String second;

    public TwoStringHelperCallable(String first, String second, int i) {
        this.taskIndex = i;
        this.first = first;
        this.second = second;
    }

    public final Object call() {
        switch (this.taskIndex) {
            case 0:
                return ServiceAddressHelper.deleteServiceAddressTask(first, second);
            default:
                return PDFViewerViewModel.saveBase64AsCacheFile(first, second);
        }
    }
}
