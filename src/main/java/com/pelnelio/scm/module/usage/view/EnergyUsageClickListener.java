/*
 * Forwards view clicks to one of three static handlers on EnergyUsageDataFragment. The handler is
 * picked by the integer fixed at construction, and the fragment is passed along with the clicked
 * view, so one listener class can serve several buttons.
 */
package com.pelnelio.scm.module.usage.view;

import android.view.View;

public final class EnergyUsageClickListener implements View.OnClickListener {
    // Selects which fragment callback this listener forwards to.
    public final int id;
    public final EnergyUsageDataFragment fragment;

    public EnergyUsageClickListener(EnergyUsageDataFragment energyUsageDataFragment, int i) {
        this.id = i;
        this.fragment = energyUsageDataFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                EnergyUsageDataFragment.onViewCreatedLambda2(this.fragment, view);
                return;
            case 1:
                EnergyUsageDataFragment.onViewCreatedLambda3(this.fragment, view);
                return;
            // Any id other than 0 or 1, including negative values, lands here, so id 2 and
            // unexpected values share this handler.
            default:
                EnergyUsageDataFragment.onViewCreatedLambda1(this.fragment, view);
                return;
        }
    }
}
