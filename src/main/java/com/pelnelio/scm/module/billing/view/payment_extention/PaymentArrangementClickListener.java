/*
 * One click listener class serves six views of the payment arrangement fragment. Each instance
 * keeps the fragment and a fixed action number; every click calls one of six static fragment
 * handlers with that fragment and the clicked view.
 */
package com.pelnelio.scm.module.billing.view.payment_extention;

import android.view.View;

// Forwards clicks to the fragment handler picked by actionId.
public final class PaymentArrangementClickListener implements View.OnClickListener {
    public final int actionId;
    public final PaymentArrangementFragment fragment;

    public PaymentArrangementClickListener(PaymentArrangementFragment paymentArrangementFragment, int i) {
        this.actionId = i;
        this.fragment = paymentArrangementFragment;
    }

    @Override
    public final void onClick(View view) {
        // Values 0 through 4 pick the first five handlers in order, so 3 calls the fourth handler.
        switch (this.actionId) {
            case 0:
                PaymentArrangementFragment.onFirstViewClick(this.fragment, view);
                return;
            case 1:
                PaymentArrangementFragment.onSecondViewClick(this.fragment, view);
                return;
            case 2:
                PaymentArrangementFragment.onThirdViewClick(this.fragment, view);
                return;
            case 3:
                PaymentArrangementFragment.onFourthViewClick(this.fragment, view);
                return;
            case 4:
                PaymentArrangementFragment.onFifthViewClick(this.fragment, view);
                return;
            // Every other value lands here, so both 5 and 9 call the sixth handler; adding a
            // seventh view means adding a case above.
            default:
                PaymentArrangementFragment.onSixthViewClick(this.fragment, view);
                return;
        }
    }
}
