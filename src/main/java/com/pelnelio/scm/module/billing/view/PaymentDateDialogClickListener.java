/*
 * Dispatches clicks in the payment date dialog fragment to five static handlers on it, according
 * to the action id fixed when each listener is created.
 */
package com.pelnelio.scm.module.billing.view;

import android.view.View;

public final class PaymentDateDialogClickListener implements View.OnClickListener {
    public final int actionId;
    /**
     * Strongly referenced, so the listener keeps the dialog fragment reachable while it stays
     * attached to a view.
     */
    public final PaymentDateDialogFragment fragment;

    public PaymentDateDialogClickListener(PaymentDateDialogFragment paymentDateDialogFragment, int i) {
        this.actionId = i;
        this.fragment = paymentDateDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                PaymentDateDialogFragment.onFirstClick(this.fragment, view);
                return;
            case 1:
                PaymentDateDialogFragment.onSecondClick(this.fragment, view);
                return;
            case 2:
                PaymentDateDialogFragment.onThirdClick(this.fragment, view);
                return;
            case 3:
                PaymentDateDialogFragment.onFourthClick(this.fragment, view);
                return;
            // Takes id 4 and any id not matched above, for instance 7 or -2.
            default:
                PaymentDateDialogFragment.onFifthClick(this.fragment, view);
                return;
        }
    }
}
