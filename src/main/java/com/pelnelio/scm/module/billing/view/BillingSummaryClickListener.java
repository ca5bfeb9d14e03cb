/*
 * Dispatches view clicks on the billing summary screen to one of four static fragment handlers,
 * selected by the action id the listener was created with, so one class can be attached to several
 * views.
 */
package com.pelnelio.scm.module.billing.view;

import android.view.View;

public final class BillingSummaryClickListener implements View.OnClickListener {
    public final int actionId;
    public final BillingSummaryFragment fragment;

    public BillingSummaryClickListener(BillingSummaryFragment billingSummaryFragment, int i) {
        this.actionId = i;
        this.fragment = billingSummaryFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                BillingSummaryFragment.onFirstClick(this.fragment, view);
                return;
            case 1:
                BillingSummaryFragment.onSecondClick(this.fragment, view);
                return;
            case 2:
                BillingSummaryFragment.onThirdClick(this.fragment, view);
                return;
            // Handles id 3 and any id outside 0 to 2; for example 4 or -1 also reach
            // onFourthClick.
            default:
                BillingSummaryFragment.onFourthClick(this.fragment, view);
                return;
        }
    }
}
