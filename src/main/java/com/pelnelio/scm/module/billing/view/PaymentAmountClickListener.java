/*
 * Sends clicks on the payment amount screen to five static handlers on its fragment, one per
 * action id, so the fragment can share one listener class among its clickable views.
 */
package com.pelnelio.scm.module.billing.view;

import android.view.View;

public final class PaymentAmountClickListener implements View.OnClickListener {
    public final int actionId;
    public final PaymentAmountDEFragment fragment;

    public PaymentAmountClickListener(PaymentAmountDEFragment paymentAmountDEFragment, int i) {
        this.actionId = i;
        this.fragment = paymentAmountDEFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                PaymentAmountDEFragment.onFirstClick(this.fragment, view);
                return;
            case 1:
                PaymentAmountDEFragment.onSecondClick(this.fragment, view);
                return;
            case 2:
                PaymentAmountDEFragment.onThirdClick(this.fragment, view);
                return;
            case 3:
                PaymentAmountDEFragment.onFourthClick(this.fragment, view);
                return;
            // Reached for id 4 and any unmatched id; an id of 10 also calls onFifthClick.
            default:
                PaymentAmountDEFragment.onFifthClick(this.fragment, view);
                return;
        }
    }
}
