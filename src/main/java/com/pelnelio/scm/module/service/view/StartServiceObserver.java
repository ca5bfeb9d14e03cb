/*
 * Routes every LiveData stream that StartServiceFragment observes through one Observer class: the
 * index selects a static createObservers lambda and the type the emitted value is cast to, then
 * passes on the fragment and value. Several types recur under different indices,
 * PremiseEligibility at 0, 8 and 13 and ArrayList at 4, 5, 6, 9, 10, 11 and the default. So the
 * compiler cannot catch an index paired with the wrong stream of the same type. A stream emitting
 * a type other than its index expects fails with ClassCastException.
 */
package com.pelnelio.scm.module.service.view;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;
import com.pelnelio.scm.module.service.model.AccountEligibility;
import com.pelnelio.scm.module.service.model.PremiseEligibility;
import com.pelnelio.scm.module.service.model.ServiceCustomerDetail;
import com.pelnelio.scm.module.service.model.ServiceSubmit;

import java.util.ArrayList;

public final class StartServiceObserver implements Observer {
    // Selects which fragment callback this observer dispatches to.
    public final int switchIndex;
    public final StartServiceFragment fragment;

    public StartServiceObserver(StartServiceFragment startServiceFragment, int switchIndex) {
        this.switchIndex = switchIndex;
        this.fragment = startServiceFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        // Indices 0 and 12 reach top-level lambdas; the others reach lambdas nested under
        // lambda$31.
        switch (this.switchIndex) {
            case 0:
                StartServiceFragment.createObservers$lambda$24(this.fragment, (PremiseEligibility) value);
                return;
            case 1:
                StartServiceFragment.createObservers$lambda$31$lambda$14$lambda$2(this.fragment, (ServiceCustomerDetail) value);
                return;
            case 2:
                StartServiceFragment.createObservers$lambda$31$lambda$25$lambda$24(this.fragment, (ServiceSubmit) value);
                return;
            case 3:
                // Index 3 casts to Boolean; a null emission passes the cast and reaches the
                // callback as null.
                StartServiceFragment.createObservers$lambda$31$lambda$8$lambda$4(this.fragment, (Boolean) value);
                return;
            case 4:
                // The ArrayList casts are raw, so element types are only checked when the callback
                // reads items.
                StartServiceFragment.createObservers$lambda$31$lambda$9$lambda$6$lambda$5(this.fragment, (ArrayList) value);
                return;
            case 5:
                StartServiceFragment.createObservers$lambda$31$lambda$7(this.fragment, (ArrayList) value);
                return;
            case 6:
                StartServiceFragment.createObservers$lambda$31$lambda$16(this.fragment, (ArrayList) value);
                return;
            case 7:
                StartServiceFragment.createObservers$lambda$31$lambda$6(this.fragment, (String) value);
                return;
            case 8:
                StartServiceFragment.createObservers$lambda$31$lambda$28$lambda$27(this.fragment, (PremiseEligibility) value);
                return;
            case 9:
                StartServiceFragment.createObservers$lambda$31$lambda$4$lambda$3(this.fragment, (ArrayList) value);
                return;
            case 10:
                StartServiceFragment.createObservers$lambda$31$lambda$12$lambda$11(this.fragment, (ArrayList) value);
                return;
            case 11:
                StartServiceFragment.createObservers$lambda$31$lambda$13(this.fragment, (ArrayList) value);
                return;
            case 12:
                // Index 12 is the only branch taking ErrorObserver.
                StartServiceFragment.createObservers$lambda$33(this.fragment, (ErrorObserver) value);
                return;
            case 13:
                StartServiceFragment.createObservers$lambda$31$lambda$30$lambda$29(this.fragment, (PremiseEligibility) value);
                return;
            case 14:
                StartServiceFragment.createObservers$lambda$31$lambda$23(this.fragment, (AccountEligibility) value);
                return;
            // Index 15 and every index outside 0..14 are cast to ArrayList for the lambda$21
            // branch.
            default:
                StartServiceFragment.createObservers$lambda$31$lambda$21(this.fragment, (ArrayList) value);
                return;
        }
    }
}
