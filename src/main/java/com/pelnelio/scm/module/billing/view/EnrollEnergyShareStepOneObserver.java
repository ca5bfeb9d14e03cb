/*
 * Passes observed values to two observeTosResponse handlers on EnrollEnergyShareStepOneFragment:
 * selector 0 takes an ErrorObserver, and any other selector a String.
 */
package com.pelnelio.scm.module.billing.view;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;

public final class EnrollEnergyShareStepOneObserver implements Observer {
    public final int selector;
    public final EnrollEnergyShareStepOneFragment fragment;

    public EnrollEnergyShareStepOneObserver(EnrollEnergyShareStepOneFragment enrollEnergyShareStepOneFragment, int i) {
        this.selector = i;
        this.fragment = enrollEnergyShareStepOneFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.selector) {
            case 0:
                EnrollEnergyShareStepOneFragment.observeTosResponse$lambda6(this.fragment, (ErrorObserver) obj);
                return;
            // A payload that is not a String throws ClassCastException here; a null passes the
            // cast and reaches the handler as null.
            default:
                EnrollEnergyShareStepOneFragment.observeTosResponse$lambda8(this.fragment, (String) obj);
                return;
        }
    }
}
