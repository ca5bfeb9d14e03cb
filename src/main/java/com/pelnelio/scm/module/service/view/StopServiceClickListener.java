/*
 * Sends clicks to one of two StopServiceFragment callbacks: index 0 to the handleEligibilityCheck
 * lambda and any other index to the startCustomerDetails lambda, both given the clicked View.
 */
package com.pelnelio.scm.module.service.view;

import android.view.View;

public final class StopServiceClickListener implements View.OnClickListener {
    // Selects which fragment callback this listener dispatches to.
    public final int switchIndex;
    public final StopServiceFragment fragment;

    public StopServiceClickListener(StopServiceFragment stopServiceFragment, int switchIndex) {
        this.switchIndex = switchIndex;
        this.fragment = stopServiceFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // No index is a no-op; out-of-range values run the second callback.
        switch (this.switchIndex) {
            case 0:
                StopServiceFragment.handleEligibilityCheck$lambda$24(this.fragment, view);
                return;
            default:
                StopServiceFragment.startCustomerDetails$lambda$4(this.fragment, view);
                return;
        }
    }
}
