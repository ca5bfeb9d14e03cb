/*
 * Forwards LiveData values for the verify account screen to three static fragment handlers,
 * casting to a bill summary, account details or an error according to the action id given at
 * construction.
 */
package com.pelnelio.scm.module.billing.view;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;
import com.pelnelio.scm.module.billing.model.AccountDetails;
import com.pelnelio.scm.module.billing.model.BillSummary;

import androidx.lifecycle.Observer;

public final class PayBillVerifyAccountObserver implements Observer {
    public final int actionId;
    public final PayBillVerifyAccountFragment fragment;

    public PayBillVerifyAccountObserver(PayBillVerifyAccountFragment payBillVerifyAccountFragment, int i) {
        this.actionId = i;
        this.fragment = payBillVerifyAccountFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.actionId) {
            case 0:
                PayBillVerifyAccountFragment.onBillSummaryChanged(this.fragment, (BillSummary) obj);
                return;
            case 1:
                PayBillVerifyAccountFragment.onAccountDetailsChanged(this.fragment, (AccountDetails) obj);
                return;
            // Any id besides 0 and 1 expects an ErrorObserver; a non-error value there throws
            // ClassCastException.
            default:
                PayBillVerifyAccountFragment.onErrorChanged(this.fragment, (ErrorObserver) obj);
                return;
        }
    }
}
