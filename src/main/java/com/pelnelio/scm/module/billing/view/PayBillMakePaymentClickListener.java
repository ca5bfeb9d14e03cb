/*
 * Sends clicks on the make-payment screen to four static handlers on its fragment, picked by the
 * action id set at construction so one listener class can serve several buttons.
 */
package com.pelnelio.scm.module.billing.view;

import android.view.View;

public final class PayBillMakePaymentClickListener implements View.OnClickListener {
    public final int actionId;
    public final PayBillMakePaymentDeFragment fragment;

    public PayBillMakePaymentClickListener(PayBillMakePaymentDeFragment payBillMakePaymentDeFragment, int i) {
        this.actionId = i;
        this.fragment = payBillMakePaymentDeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                PayBillMakePaymentDeFragment.onFirstClick(this.fragment, view);
                return;
            case 1:
                PayBillMakePaymentDeFragment.onSecondClick(this.fragment, view);
                return;
            case 2:
                PayBillMakePaymentDeFragment.onThirdClick(this.fragment, view);
                return;
            // Takes id 3 and any id outside 0 to 2; for instance 5 also calls onFourthClick.
            default:
                PayBillMakePaymentDeFragment.onFourthClick(this.fragment, view);
                return;
        }
    }
}
