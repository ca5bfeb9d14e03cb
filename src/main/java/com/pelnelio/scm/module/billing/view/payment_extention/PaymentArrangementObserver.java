/*
 * One observer class serves four LiveData streams of the payment arrangement fragment. Each
 * instance is built with the fragment and a fixed action number, and onChanged casts the incoming
 * value to the type that number implies before calling the matching static handler.
 */
package com.pelnelio.scm.module.billing.view.payment_extention;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;
import com.pelnelio.scm.module.billing.model.BillSummary;
import com.pelnelio.scm.module.billing.model.InstallmentPlanEligibility;
import com.pelnelio.scm.module.billing.model.PaymentExtensionEligibility;

// Forwards LiveData updates to the fragment handler picked by actionId.
public final class PaymentArrangementObserver implements Observer {
    public final int actionId;
    public final PaymentArrangementFragment fragment;

    public PaymentArrangementObserver(PaymentArrangementFragment paymentArrangementFragment, int i) {
        this.actionId = i;
        this.fragment = paymentArrangementFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // The observer must be registered on a LiveData whose value type matches its actionId: 0
        // takes BillSummary, 1 PaymentExtensionEligibility, 2 InstallmentPlanEligibility, and any
        // other number ErrorObserver. A mismatched value throws ClassCastException at the cast,
        // while null passes every cast and reaches the handler as null.
        switch (this.actionId) {
            case 0:
                PaymentArrangementFragment.onBillSummaryChanged(this.fragment, (BillSummary) obj);
                return;
            case 1:
                PaymentArrangementFragment.onExtensionEligibilityChanged(this.fragment, (PaymentExtensionEligibility) obj);
                return;
            case 2:
                PaymentArrangementFragment.onInstallmentEligibilityChanged(this.fragment, (InstallmentPlanEligibility) obj);
                return;
            default:
                PaymentArrangementFragment.onErrorChanged(this.fragment, (ErrorObserver) obj);
                return;
        }
    }
}
