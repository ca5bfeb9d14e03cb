/*
 * Routes clicks inside the payment amount dialog fragment to five static handlers on it, picked by
 * the action id stored at construction.
 */
package com.pelnelio.scm.module.billing.view;

import android.view.View;

public final class PaymentAmountDialogClickListener implements View.OnClickListener {
    public final int actionId;
    public final PaymentAmountDialogFragment fragment;

    public PaymentAmountDialogClickListener(PaymentAmountDialogFragment paymentAmountDialogFragment, int i) {
        this.actionId = i;
        this.fragment = paymentAmountDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The switch reads a final field, so a given instance always calls the same handler.
        switch (this.actionId) {
            case 0:
                PaymentAmountDialogFragment.onFirstClick(this.fragment, view);
                return;
            case 1:
                PaymentAmountDialogFragment.onSecondClick(this.fragment, view);
                return;
            case 2:
                PaymentAmountDialogFragment.onThirdClick(this.fragment, view);
                return;
            case 3:
                PaymentAmountDialogFragment.onFourthClick(this.fragment, view);
                return;
            // Id 4 and every id outside 0 to 3 reach onFifthClick.
            default:
                PaymentAmountDialogFragment.onFifthClick(this.fragment, view);
                return;
        }
    }
}
