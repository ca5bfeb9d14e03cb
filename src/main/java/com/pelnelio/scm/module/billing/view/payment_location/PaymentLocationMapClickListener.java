/*
 * One click listener class serves two views of the payment location map fragment. Each instance
 * keeps the fragment and a fixed action number, and every click calls one of two static fragment
 * handlers with the fragment and the clicked view.
 */
package com.pelnelio.scm.module.billing.view.payment_location;

import android.view.View;

// Forwards clicks to the fragment handler picked by actionId.
public final class PaymentLocationMapClickListener implements View.OnClickListener {
    public final int actionId;
    public final PaymentLocationMapFragment fragment;

    public PaymentLocationMapClickListener(PaymentLocationMapFragment paymentLocationMapFragment, int i) {
        this.actionId = i;
        this.fragment = paymentLocationMapFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                PaymentLocationMapFragment.onFirstViewClick(this.fragment, view);
                return;
            // Any actionId other than 0, such as 1 or -1, reaches the second handler.
            default:
                PaymentLocationMapFragment.onSecondViewClick(this.fragment, view);
                return;
        }
    }
}
