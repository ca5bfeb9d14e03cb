/*
 * Receives observed value changes for EnergyShareFragment and hands each value, cast to the type
 * its selector expects, to one of five static handlers. The Observer is used raw, so the payload
 * arrives as Object and the selector decides both the handler and the cast.
 */
package com.pelnelio.scm.module.billing.view;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;
import com.pelnelio.scm.module.billing.model.EnergyShareModel;

import java.util.ArrayList;

public final class EnergyShareObserver implements Observer {
    public final int selector;
    public final EnergyShareFragment fragment;

    public EnergyShareObserver(EnergyShareFragment energyShareFragment, int i) {
        this.selector = i;
        this.fragment = energyShareFragment;
    }

    /**
     * A value of the wrong type for the selector throws ClassCastException before any handler
     * runs; a null value passes the cast and reaches the handler as null.
     */
    @Override
    public final void onChanged(Object obj) {
        switch (this.selector) {
            case 0:
                EnergyShareFragment.setObservers$lambda5(this.fragment, (ErrorObserver) obj);
                return;
            case 1:
                EnergyShareFragment.setObservers$lambda1(this.fragment, (EnergyShareModel) obj);
                return;
            case 2:
                EnergyShareFragment.setObservers$lambda4(this.fragment, (ArrayList) obj);
                return;
            case 3:
                EnergyShareFragment.setObservers$lambda2(this.fragment, (Boolean) obj);
                return;
            // Selector 3 and this default both take a Boolean but go to different handlers, so
            // swapping them would still run without a cast error.
            default:
                EnergyShareFragment.setObservers$lambda0(this.fragment, (Boolean) obj);
                return;
        }
    }
}
