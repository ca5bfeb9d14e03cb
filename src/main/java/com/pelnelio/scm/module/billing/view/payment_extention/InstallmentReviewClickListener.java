/*
 * One click listener class serves two views of the installment review fragment. Each instance
 * keeps the fragment and a fixed action number chosen at construction. Every click calls one of
 * the fragment's two static handlers, passing the fragment and the clicked view.
 */
package com.pelnelio.scm.module.billing.view.payment_extention;

import android.view.View;

// Forwards clicks to the fragment handler picked by actionId.
public final class InstallmentReviewClickListener implements View.OnClickListener {
    public final int actionId;
    public final InstallmentReviewFragment fragment;

    public InstallmentReviewClickListener(InstallmentReviewFragment installmentReviewFragment, int i) {
        this.actionId = i;
        this.fragment = installmentReviewFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                InstallmentReviewFragment.onFirstViewClick(this.fragment, view);
                return;
            // Any actionId other than 0, such as 1, 5 or -1, reaches the second handler.
            default:
                InstallmentReviewFragment.onSecondViewClick(this.fragment, view);
                return;
        }
    }
}
