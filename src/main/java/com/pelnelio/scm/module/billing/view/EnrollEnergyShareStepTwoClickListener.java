/*
 * Sends click events from the energy-share enrollment step-two screen to one of four static
 * handlers on that fragment, choosing the handler by an action id fixed at construction so the
 * same class can back several buttons.
 */
package com.pelnelio.scm.module.billing.view;

import android.view.View;

public final class EnrollEnergyShareStepTwoClickListener implements View.OnClickListener {
    public final int actionId;
    public final EnrollEnergyShareStepTwoFragment fragment;

    public EnrollEnergyShareStepTwoClickListener(EnrollEnergyShareStepTwoFragment fragment, int i) {
        this.actionId = i;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                EnrollEnergyShareStepTwoFragment.onFirstClick(this.fragment, view);
                return;
            case 1:
                EnrollEnergyShareStepTwoFragment.onSecondClick(this.fragment, view);
                return;
            case 2:
                EnrollEnergyShareStepTwoFragment.onThirdClick(this.fragment, view);
                return;
            // Receives id 3 and anything unmatched, such as 7, so a mistyped id still calls
            // onFourthClick without any error.
            default:
                EnrollEnergyShareStepTwoFragment.onFourthClick(this.fragment, view);
                return;
        }
    }
}
