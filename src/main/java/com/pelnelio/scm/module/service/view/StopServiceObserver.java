/*
 * Forwards LiveData values to static lambdas on StopServiceFragment that come from
 * handleEligibilityCheck, onViewCreated and createObservers. The index set at construction chooses
 * both the lambda and the cast. Indices 2, 3, 5 and 7 all take ArrayList, so only the index tells
 * those streams apart.
 */
package com.pelnelio.scm.module.service.view;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;
import com.pelnelio.scm.module.registration.model.ValidatedAccount;
import com.pelnelio.scm.module.service.model.AccountEligibility;
import com.pelnelio.scm.module.service.model.PremiseEligibility;

import java.util.ArrayList;

public final class StopServiceObserver implements Observer {
    // Selects which fragment callback this observer dispatches to.
    public final int switchIndex;
    public final StopServiceFragment fragment;

    public StopServiceObserver(StopServiceFragment stopServiceFragment, int switchIndex) {
        this.switchIndex = switchIndex;
        this.fragment = stopServiceFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        switch (this.switchIndex) {
            case 0:
                StopServiceFragment.handleEligibilityCheck$lambda$23(this.fragment, (PremiseEligibility) value);
                return;
            case 1:
                StopServiceFragment.onViewCreated$lambda$16(this.fragment, (String) value);
                return;
            case 2:
                StopServiceFragment.createObservers$lambda$12(this.fragment, (ArrayList) value);
                return;
            case 3:
                StopServiceFragment.onViewCreated$lambda$14(this.fragment, (ArrayList) value);
                return;
            case 4:
                // Index 4 takes a ValidatedAccount from the registration model package.
                StopServiceFragment.createObservers$lambda$15(this.fragment, (ValidatedAccount) value);
                return;
            case 5:
                StopServiceFragment.createObservers$lambda$10(this.fragment, (ArrayList) value);
                return;
            case 6:
                // Index 6 takes AccountEligibility while index 0 takes PremiseEligibility, so the
                // two eligibility results arrive on separate indices.
                StopServiceFragment.createObservers$lambda$2(this.fragment, (AccountEligibility) value);
                return;
            case 7:
                StopServiceFragment.createObservers$lambda$17(this.fragment, (ArrayList) value);
                return;
            // Index 8 and all other values are cast to ErrorObserver; a non-error value here
            // throws ClassCastException.
            default:
                StopServiceFragment.createObservers$lambda$19(this.fragment, (ErrorObserver) value);
                return;
        }
    }
}
