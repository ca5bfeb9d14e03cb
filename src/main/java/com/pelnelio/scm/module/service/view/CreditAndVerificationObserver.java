/*
 * Forwards LiveData values to createObservers callbacks on CreditAndVerificationFragment; the
 * index chosen at construction fixes both the callback and the type the value is cast to. A
 * LiveData observed under a given index must emit that index's type, or the cast throws
 * ClassCastException when a value arrives.
 */
package com.pelnelio.scm.module.service.view;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;
import com.pelnelio.scm.module.common.model.FileData;
import com.pelnelio.scm.module.service.model.AccountServiceAddressdata;

public final class CreditAndVerificationObserver implements Observer {
    // Selects which fragment callback this observer dispatches to.
    public final int switchIndex;
    public final CreditAndVerificationFragment fragment;

    public CreditAndVerificationObserver(CreditAndVerificationFragment creditAndVerificationFragment, int switchIndex) {
        this.switchIndex = switchIndex;
        this.fragment = creditAndVerificationFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        switch (this.switchIndex) {
            case 0:
                CreditAndVerificationFragment.createObservers$lambda$16(this.fragment, (AccountServiceAddressdata) value);
                return;
            // Indices 1 and 2 both take FileData but go to different callbacks, so swapping them
            // at construction sends a file result to the other handler without any cast error.
            case 1:
                CreditAndVerificationFragment.createObservers$lambda$13(this.fragment, (FileData) value);
                return;
            case 2:
                CreditAndVerificationFragment.createObservers$lambda$15(this.fragment, (FileData) value);
                return;
            // Index 3, and every value outside 0..2, takes ErrorObserver.
            default:
                CreditAndVerificationFragment.createObservers$lambda$17(this.fragment, (ErrorObserver) value);
                return;
        }
    }
}
