/*
 * Delivers error emissions to one of two different fragment classes through a shared BaseFragment
 * field: id 0 casts it to the energy-share step-two fragment, any other id to the make-payment
 * fragment.
 */
package com.pelnelio.scm.module.billing.view;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;
import com.pelnelio.scm.application.baseview.BaseFragment;

import androidx.lifecycle.Observer;

public final class FragmentErrorObserver implements Observer {
    public final int actionId;
    public final BaseFragment fragment;

    public FragmentErrorObserver(int i, BaseFragment baseFragment) {
        this.actionId = i;
        this.fragment = baseFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Pairing an id with the other fragment type fails only at the first emission, with
        // ClassCastException on the fragment cast.
        switch (this.actionId) {
            case 0:
                EnrollEnergyShareStepTwoFragment.onErrorChanged((EnrollEnergyShareStepTwoFragment) this.fragment, (ErrorObserver) obj);
                return;
            default:
                PayBillMakePaymentDeFragment.onErrorChanged((PayBillMakePaymentDeFragment) this.fragment, (ErrorObserver) obj);
                return;
        }
    }
}
