/*
 * Dispatches clicks to one of eight static handlers on PaymentHistoryFragment, passing along the
 * held fragment. The handler is chosen by the index fixed at construction.
 */
package com.pelnelio.scm.module.billing.view.history;

public final class PaymentHistoryClickListener implements android.view.View.OnClickListener {
    public final int index;
    public final PaymentHistoryFragment fragment;

    public PaymentHistoryClickListener(PaymentHistoryFragment paymentHistoryFragment, int i) {
        this.index = i;
        this.fragment = paymentHistoryFragment;
    }

    @Override
    public final void onClick(android.view.View view) {
        // Indexes 0 to 6 each map to one handler in order. For example, index 4 calls
        // onFifthViewClick.
        switch (this.index) {
            case 0:
                PaymentHistoryFragment.onFirstViewClick(this.fragment, view);
                return;
            case 1:
                PaymentHistoryFragment.onSecondViewClick(this.fragment, view);
                return;
            case 2:
                PaymentHistoryFragment.onThirdViewClick(this.fragment, view);
                return;
            case 3:
                PaymentHistoryFragment.onFourthViewClick(this.fragment, view);
                return;
            case 4:
                PaymentHistoryFragment.onFifthViewClick(this.fragment, view);
                return;
            case 5:
                PaymentHistoryFragment.onSixthViewClick(this.fragment, view);
                return;
            case 6:
                PaymentHistoryFragment.onSeventhViewClick(this.fragment, view);
                return;
            // Index 7 and every value outside 0 to 6, negatives included, call onEighthViewClick.
            default:
                PaymentHistoryFragment.onEighthViewClick(this.fragment, view);
                return;
        }
    }
}
