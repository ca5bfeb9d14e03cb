/*
 * Turns a click into a proceed or cancel call on the review callback that
 * ReportOutageReviewFragment exposes.
 */
package com.pelnelio.scm.module.outage.view.reportoutage;

import android.view.View;

public final class ReportOutageReviewClickListener implements View.OnClickListener {
    public final int mode;
    public final ReportOutageReviewFragment fragment;

    public ReportOutageReviewClickListener(ReportOutageReviewFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The callback is fetched on each click, so one set after the listener was built is still
        // used. A null callback makes the click do nothing.
        ReportOutageReviewFragment.ReviewCallback callback = this.fragment.getReviewCallback();
        switch (this.mode) {
            case 0:
                if (callback != null) callback.onReviewProceed();
                return;
            default:
                if (callback != null) callback.onReviewCancel();
                return;
        }
    }
}
