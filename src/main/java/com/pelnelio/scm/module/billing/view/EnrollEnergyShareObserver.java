/*
 * Feeds observed values for EnrollEnergyShareFragment into two observeTosResponse handlers:
 * selector 0 expects a Boolean, and every other selector an ErrorObserver.
 */
package com.pelnelio.scm.module.billing.view;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;

public final class EnrollEnergyShareObserver implements Observer {
    public final int selector;
    public final EnrollEnergyShareFragment fragment;

    public EnrollEnergyShareObserver(EnrollEnergyShareFragment enrollEnergyShareFragment, int i) {
        this.selector = i;
        this.fragment = enrollEnergyShareFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.selector) {
            case 0:
                EnrollEnergyShareFragment.observeTosResponse$lambda0(this.fragment, (Boolean) obj);
                return;
            // A Boolean delivered to an instance with a nonzero selector throws ClassCastException
            // at this cast.
            default:
                EnrollEnergyShareFragment.observeTosResponse$lambda1(this.fragment, (ErrorObserver) obj);
                return;
        }
    }
}
