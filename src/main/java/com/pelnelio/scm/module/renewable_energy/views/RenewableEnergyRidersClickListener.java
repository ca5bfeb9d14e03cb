/*
 * Dispatches clicks for a view built from two Riders objects to one of nine static handlers on the
 * renewable energy fragment. The constructor binds the fragment, both Riders and an id. On click
 * the id picks the handler, and every handler receives the same four values: the fragment,
 * simpleRiders, then secondaryRiders, plus the clicked view. The two Riders come from the
 * constructor's second and third arguments respectively, so swapping them at the call site swaps
 * them in every handler.
 */
package com.pelnelio.scm.module.renewable_energy.views;

import android.view.View;

import com.pelnelio.scm.module.renewable_energy.model.Riders;

public final class RenewableEnergyRidersClickListener implements View.OnClickListener {
    public final RenewableEnergyFragment fragment;
    public final int id;
    public final Riders secondaryRiders;
    public final Riders simpleRiders;

    public RenewableEnergyRidersClickListener(RenewableEnergyFragment renewableEnergyFragment, Riders riders, Riders riders2, int i) {
        this.id = i;
        this.fragment = renewableEnergyFragment;
        this.simpleRiders = riders;
        this.secondaryRiders = riders2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Ids 0 to 7 call setRiderView lambda25, 26, 27, 28, 3, 31, 37 and 8 in turn, and any
        // other id, including negatives, calls lambda9.
        switch (id) {
            case 0:
                RenewableEnergyFragment.setRiderView$lambda25(fragment, this.simpleRiders, this.secondaryRiders, view);
                return;
            case 1:
                RenewableEnergyFragment.setRiderView$lambda26(fragment, this.simpleRiders, this.secondaryRiders, view);
                return;
            case 2:
                RenewableEnergyFragment.setRiderView$lambda27(fragment, this.simpleRiders, this.secondaryRiders, view);
                return;
            case 3:
                RenewableEnergyFragment.setRiderView$lambda28(fragment, this.simpleRiders, this.secondaryRiders, view);
                return;
            case 4:
                RenewableEnergyFragment.setRiderView$lambda3(fragment, this.simpleRiders, this.secondaryRiders, view);
                return;
            case 5:
                RenewableEnergyFragment.setRiderView$lambda31(fragment, this.simpleRiders, this.secondaryRiders, view);
                return;
            case 6:
                RenewableEnergyFragment.setRiderView$lambda37(fragment, this.simpleRiders, this.secondaryRiders, view);
                return;
            case 7:
                RenewableEnergyFragment.setRiderView$lambda8(fragment, this.simpleRiders, this.secondaryRiders, view);
                return;
            default:
                RenewableEnergyFragment.setRiderView$lambda9(fragment, this.simpleRiders, this.secondaryRiders, view);
                return;
        }
    }
}
