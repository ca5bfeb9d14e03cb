/*
 * Adapts LiveData emissions to five ReportOutageFragment handlers chosen by the mode fixed at
 * construction: a report success string, a bill summary, account details and two error streams.
 * The cast depends on the mode, so each instance must observe a LiveData of the matching value
 * type.
 */
package com.pelnelio.scm.module.outage.view.reportoutage;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;
import com.pelnelio.scm.module.billing.model.AccountDetails;
import com.pelnelio.scm.module.billing.model.BillSummary;

public final class ReportOutageObserver implements Observer<Object> {
    public final int mode;
    public final ReportOutageFragment fragment;

    public ReportOutageObserver(ReportOutageFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 0:
                ReportOutageFragment.observeReportSuccess(this.fragment, (String) obj);
                return;
            case 1:
                ReportOutageFragment.onBillSummaryLoaded(this.fragment, (BillSummary) obj);
                return;
            case 2:
                ReportOutageFragment.onAccountDetailsLoaded(this.fragment, (AccountDetails) obj);
                return;
            // Mode 3 sends errors to the past-due handler, while mode 4 and above send them to the
            // general error handler.
            case 3:
                ReportOutageFragment.onPastDueError(this.fragment, (ErrorObserver) obj);
                return;
            default:
                ReportOutageFragment.onErrorObserved(this.fragment, (ErrorObserver) obj);
                return;
        }
    }
}
