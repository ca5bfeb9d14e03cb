/*
 * Routes LiveData emissions to five static handlers on the billing summary fragment, casting the
 * value to the type the action id's branch expects: a bill summary, a bill PDF, a list, or an
 * error.
 */
package com.pelnelio.scm.module.billing.view;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;
import com.pelnelio.scm.module.billing.model.BillPDF;
import com.pelnelio.scm.module.billing.model.BillSummary;

import java.util.ArrayList;

import androidx.lifecycle.Observer;

public final class BillingSummaryObserver implements Observer {
    public final int actionId;
    public final BillingSummaryFragment fragment;

    public BillingSummaryObserver(BillingSummaryFragment billingSummaryFragment, int i) {
        this.actionId = i;
        this.fragment = billingSummaryFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.actionId) {
            case 0:
                BillingSummaryFragment.onBillSummaryChanged(this.fragment, (BillSummary) obj);
                return;
            case 1:
                BillingSummaryFragment.onFirstBillPdfChanged(this.fragment, (BillPDF) obj);
                return;
            case 2:
                BillingSummaryFragment.onListChanged(this.fragment, (ArrayList) obj);
                return;
            // Ids 1 and 3 both carry a BillPDF but go to separate handlers, so swapping them would
            // send each PDF to the other handler.
            case 3:
                BillingSummaryFragment.onSecondBillPdfChanged(this.fragment, (BillPDF) obj);
                return;
            // Any id from 4 upward casts to ErrorObserver.
            default:
                BillingSummaryFragment.onErrorChanged(this.fragment, (ErrorObserver) obj);
                return;
        }
    }
}
