/*
 * Routes clicks on the payment detail screen to six static handlers on its fragment, one per
 * action id, so a single listener class is built once per clickable view; the seventh handler on
 * that fragment is reached through PayBillClickListener instead.
 */
package com.pelnelio.scm.module.billing.view;

import android.view.View;

public final class PayBillPaymentDetailClickListener implements View.OnClickListener {
    public final int actionId;
    public final PayBillPaymentDetailFragment fragment;

    public PayBillPaymentDetailClickListener(PayBillPaymentDetailFragment payBillPaymentDetailFragment, int i) {
        this.actionId = i;
        this.fragment = payBillPaymentDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                PayBillPaymentDetailFragment.onFirstClick(this.fragment, view);
                return;
            case 1:
                PayBillPaymentDetailFragment.onSecondClick(this.fragment, view);
                return;
            case 2:
                PayBillPaymentDetailFragment.onThirdClick(this.fragment, view);
                return;
            case 3:
                PayBillPaymentDetailFragment.onFourthClick(this.fragment, view);
                return;
            case 4:
                PayBillPaymentDetailFragment.onFifthClick(this.fragment, view);
                return;
            // Id 5 and all ids outside 0 to 4, e.g. 9, call onSixthClick.
            default:
                PayBillPaymentDetailFragment.onSixthClick(this.fragment, view);
                return;
        }
    }
}
