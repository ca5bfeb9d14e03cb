/*
 * Forwards LiveData changes to CancelServiceRequestFragment callbacks, with the index fixed at
 * construction choosing both the callback and the type the emitted value is cast to.
 */
package com.pelnelio.scm.module.service;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;

public final class CancelServiceRequestObserver implements Observer {
    // Selects which fragment callback this observer dispatches to.
    public final int switchIndex;
    public final CancelServiceRequestFragment fragment;

    public CancelServiceRequestObserver(CancelServiceRequestFragment cancelServiceRequestFragment, int switchIndex) {
        this.switchIndex = switchIndex;
        this.fragment = cancelServiceRequestFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        switch (this.switchIndex) {
            case 0:
                // Index 0 expects a String; if the observed LiveData emits another type the cast
                // throws ClassCastException.
                CancelServiceRequestFragment.onCreate$lambda$0(this.fragment, (String) value);
                return;
            // Every index other than 0 treats the value as an ErrorObserver.
            default:
                CancelServiceRequestFragment.createObservers$lambda$2(this.fragment, (ErrorObserver) value);
                return;
        }
    }
}
