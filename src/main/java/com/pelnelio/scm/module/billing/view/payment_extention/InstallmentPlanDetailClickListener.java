/*
 * One click listener class serves three views of the installment plan detail fragment. Each
 * instance keeps the fragment and a fixed action number, and every click calls one of three static
 * fragment handlers with the fragment and clicked view.
 */
package com.pelnelio.scm.module.billing.view.payment_extention;

import android.view.View;

// Forwards clicks to the fragment handler picked by actionId.
public final class InstallmentPlanDetailClickListener implements View.OnClickListener {
    public final int actionId;
    public final InstallmentPlanDetailFragment fragment;

    public InstallmentPlanDetailClickListener(InstallmentPlanDetailFragment installmentPlanDetailFragment, int i) {
        this.actionId = i;
        this.fragment = installmentPlanDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                InstallmentPlanDetailFragment.onFirstViewClick(this.fragment, view);
                return;
            case 1:
                InstallmentPlanDetailFragment.onSecondViewClick(this.fragment, view);
                return;
            // Anything other than 0 and 1 lands here, so both 2 and -1 call the third handler; a
            // fourth view would need its own case before this default.
            default:
                InstallmentPlanDetailFragment.onThirdViewClick(this.fragment, view);
                return;
        }
    }
}
