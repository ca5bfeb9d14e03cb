/*
 * Turns clicks on the energy share screen into calls to six static handlers, five on
 * EnergyShareFragment and one on EnergyShareFragment$setObservers$5, selected by the constructor's
 * selector. Each branch hands over the held fragment and the view, then returns.
 */
package com.pelnelio.scm.module.billing.view;

import android.view.View;

public final class EnergyShareClickListener implements View.OnClickListener {
    public final int selector;
    public final EnergyShareFragment fragment;

    public EnergyShareClickListener(EnergyShareFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.selector) {
            case 0:
                EnergyShareFragment$setObservers$5.onLoadFailed$lambda0(this.fragment, view);
                return;
            case 1:
                EnergyShareFragment.setListeners$lambda7(this.fragment, view);
                return;
            case 2:
                EnergyShareFragment.setListeners$lambda6(this.fragment, view);
                return;
            case 3:
                EnergyShareFragment.setListeners$lambda9(this.fragment, view);
                return;
            case 4:
                EnergyShareFragment.setListeners$lambda5(this.fragment, view);
                return;
            // Selector 5 and any value outside 0 to 4 end here.
            default:
                EnergyShareFragment.setListeners$lambda2(this.fragment, view);
                return;
        }
    }
}
