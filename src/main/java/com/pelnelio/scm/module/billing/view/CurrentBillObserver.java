/*
 * Forwards LiveData emissions to seven static handlers on the current bill fragment, choosing
 * handler and cast by the action id given at construction; the observed value's type has to match
 * its branch, since a mismatch fails with ClassCastException when onChanged runs rather than when
 * the observer is created.
 */
package com.pelnelio.scm.module.billing.view;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;
import com.pelnelio.scm.module.billing.model.BillPDF;
import com.pelnelio.scm.module.billing.model.BillSummary;
import com.pelnelio.scm.module.payment_method.model.PaymentAutoPayDetails;

import java.util.ArrayList;

import androidx.lifecycle.Observer;

public final class CurrentBillObserver implements Observer {
    public final int actionId;
    public final CurrentBillFragment fragment;

    public CurrentBillObserver(CurrentBillFragment currentBillFragment, int i) {
        this.actionId = i;
        this.fragment = currentBillFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.actionId) {
            case 0:
                CurrentBillFragment.onPaymentAutoPayDetailsChanged(this.fragment, (PaymentAutoPayDetails) obj);
                return;
            case 1:
                CurrentBillFragment.onBillSummaryChanged(this.fragment, (BillSummary) obj);
                return;
            case 2:
                CurrentBillFragment.onFirstBillPdfChanged(this.fragment, (BillPDF) obj);
                return;
            case 3:
                CurrentBillFragment.onFirstListChanged(this.fragment, (ArrayList) obj);
                return;
            // Ids 2 and 4 both cast to BillPDF yet reach different handlers, so the id, not the
            // value type, decides where a PDF goes.
            case 4:
                CurrentBillFragment.onSecondBillPdfChanged(this.fragment, (BillPDF) obj);
                return;
            case 5:
                CurrentBillFragment.onFlagChanged(this.fragment, (Boolean) obj);
                return;
            // Id 6 and any unmatched id are read as an ErrorObserver.
            default:
                CurrentBillFragment.onErrorChanged(this.fragment, (ErrorObserver) obj);
                return;
        }
    }
}
