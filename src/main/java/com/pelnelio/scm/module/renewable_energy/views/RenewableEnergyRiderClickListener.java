/*
 * Dispatches clicks on a single rider's view to one of three static handlers on the renewable
 * energy fragment. Each handler gets the fragment, the Riders object bound at construction and the
 * clicked view, and the id given with them picks the handler.
 */
package com.pelnelio.scm.module.renewable_energy.views;

import android.view.View;

import com.pelnelio.scm.module.renewable_energy.model.Riders;

public final class RenewableEnergyRiderClickListener implements View.OnClickListener {
    public final RenewableEnergyFragment fragment;
    public final Riders riders;
    public final int id;

    public RenewableEnergyRiderClickListener(RenewableEnergyFragment renewableEnergyFragment, Riders riders, int i) {
        this.id = i;
        this.fragment = renewableEnergyFragment;
        this.riders = riders;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Id 0 calls setRiderView$lambda17, id 1 calls setRiderView$lambda21, and any other id
        // calls setRiderView$lambda5.
        switch (id) {
            case 0:
                RenewableEnergyFragment.setRiderView$lambda17(fragment, riders, view);
                return;
            case 1:
                RenewableEnergyFragment.setRiderView$lambda21(fragment, riders, view);
                return;
            default:
                RenewableEnergyFragment.setRiderView$lambda5(fragment, riders, view);
                return;
        }
    }
}
