/*
 * Receives the date confirmed in a Material date picker and hands it, cast to Long, to one of two
 * static handlers on EnergyUsageDataFragment picked by the stored id.
 */
package com.pelnelio.scm.module.usage.view;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

public final class EnergyUsageDatePickerListener implements MaterialPickerOnPositiveButtonClickListener {
    // Selects which fragment callback this listener forwards to.
    public final int id;
    public final EnergyUsageDataFragment fragment;

    public EnergyUsageDatePickerListener(EnergyUsageDataFragment energyUsageDataFragment, int i) {
        this.id = i;
        this.fragment = energyUsageDataFragment;
    }

    @Override
    public final void onPositiveButtonClick(Object obj) {
        switch (this.id) {
            case 0:
                // The cast only checks the type: a null selection passes through as null, and a
                // value that is not a Long throws ClassCastException here.
                EnergyUsageDataFragment.onViewCreatedLambda7(this.fragment, (Long) obj);
                return;
            // Every id except 0 routes here.
            default:
                EnergyUsageDataFragment.onViewCreatedLambda6(this.fragment, (Long) obj);
                return;
        }
    }
}
