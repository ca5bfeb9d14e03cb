/*
 * Dispatches clicks on the card detail screen to one of six static CardDetailFragment handlers,
 * picked by the kind code passed to the constructor, and hands over the fragment and the clicked
 * view.
 */
package com.pelnelio.scm.module.payment_method.view;

import android.view.View;

public final class CardDetailClickListener implements View.OnClickListener {
    /**
     * Fixed per instance: 0 cancel, 1 expiry month, 2 next, 3 expiry year, 4 billing address.
     */
    public final int kind;
    public final CardDetailFragment fragment;

    public CardDetailClickListener(CardDetailFragment cardDetailFragment, int kind) {
        this.kind = kind;
        this.fragment = cardDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Every kind from 5 upward reaches onCvvInfoClick.
        switch (this.kind) {
            case 0:
                CardDetailFragment.onCancelClick(this.fragment, view);
                return;
            case 1:
                CardDetailFragment.onExpiryMonthClick(this.fragment, view);
                return;
            case 2:
                CardDetailFragment.onNextClick(this.fragment, view);
                return;
            case 3:
                CardDetailFragment.onExpiryYearClick(this.fragment, view);
                return;
            case 4:
                CardDetailFragment.onBillingAddressClick(this.fragment, view);
                return;
            // Negative kinds land here as well.
            default:
                CardDetailFragment.onCvvInfoClick(this.fragment, view);
                return;
        }
    }
}
