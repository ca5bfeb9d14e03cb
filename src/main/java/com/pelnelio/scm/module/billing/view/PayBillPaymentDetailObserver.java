/*
 * Dispatches LiveData emissions for the payment detail screen to eight static fragment handlers,
 * covering a payment token, three lists, a bill summary, a convenience fee, an account overview
 * and errors. The action id chosen at construction selects both handler and cast.
 */
package com.pelnelio.scm.module.billing.view;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;
import com.pelnelio.scm.module.billing.model.BillSummary;
import com.pelnelio.scm.module.billing.model.ConvenienceFee;
import com.pelnelio.scm.module.payment_method.model.PaymentToken;
import com.pelnelio.scm.module.switch_account.model.AccountOverview;

import java.util.ArrayList;

import androidx.lifecycle.Observer;

public final class PayBillPaymentDetailObserver implements Observer {
    public final int actionId;
    public final PayBillPaymentDetailFragment fragment;

    public PayBillPaymentDetailObserver(PayBillPaymentDetailFragment payBillPaymentDetailFragment, int i) {
        this.actionId = i;
        this.fragment = payBillPaymentDetailFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // A mismatched value type throws ClassCastException at the cast; null passes the cast and
        // reaches the handler.
        switch (this.actionId) {
            case 0:
                PayBillPaymentDetailFragment.onPaymentTokenChanged(this.fragment, (PaymentToken) obj);
                return;
            case 1:
                PayBillPaymentDetailFragment.onFirstListChanged(this.fragment, (ArrayList) obj);
                return;
            // Errors are id 2; the default branch here handles a list instead.
            case 2:
                PayBillPaymentDetailFragment.onErrorChanged(this.fragment, (ErrorObserver) obj);
                return;
            case 3:
                PayBillPaymentDetailFragment.onSecondListChanged(this.fragment, (ArrayList) obj);
                return;
            case 4:
                PayBillPaymentDetailFragment.onBillSummaryChanged(this.fragment, (BillSummary) obj);
                return;
            case 5:
                PayBillPaymentDetailFragment.onConvenienceFeeChanged(this.fragment, (ConvenienceFee) obj);
                return;
            case 6:
                PayBillPaymentDetailFragment.onAccountOverviewChanged(this.fragment, (AccountOverview) obj);
                return;
            // Id 7 and any unmatched id, including negatives, are cast to ArrayList and sent to
            // the third list handler, so an error object arriving on a wrong id fails at this
            // cast.
            default:
                PayBillPaymentDetailFragment.onThirdListChanged(this.fragment, (ArrayList) obj);
                return;
        }
    }
}
