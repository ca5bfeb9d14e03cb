package com.pelnelio.scm.module.service.view;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;
import com.pelnelio.scm.module.service.model.AccountEligibility;
import com.pelnelio.scm.module.service.model.PremiseEligibility;
import com.pelnelio.scm.module.service.model.ServiceCustomerDetail;
import com.pelnelio.scm.module.service.model.ServiceSubmit;

import java.util.ArrayList;

/**
 * Forwards LiveData values to EditServiceRequestFragment callbacks by index. The expected type
 * differs per case, and a mismatch between LiveData and index only shows as ClassCastException
 * when a value arrives.
 */
public final class EditServiceRequestObserver implements Observer {
    // Selects which fragment callback this observer dispatches to.
    public final int switchIndex;
    public final EditServiceRequestFragment fragment;

    public EditServiceRequestObserver(EditServiceRequestFragment editServiceRequestFragment, int switchIndex) {
        this.switchIndex = switchIndex;
        this.fragment = editServiceRequestFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        switch (this.switchIndex) {
            case 0:
                // ArrayList is cast raw, so element types are not checked here.
                EditServiceRequestFragment.createObservers$lambda$11(this.fragment, (ArrayList) value);
                return;
            case 1:
                EditServiceRequestFragment.createObservers$lambda$2(this.fragment, (AccountEligibility) value);
                return;
            case 2:
                // Indexes 2 and 3 both take ErrorObserver but reach separate callbacks.
                EditServiceRequestFragment.createObservers$lambda$19(this.fragment, (ErrorObserver) value);
                return;
            case 3:
                EditServiceRequestFragment.createObservers$lambda$20(this.fragment, (ErrorObserver) value);
                return;
            case 4:
                EditServiceRequestFragment.createObservers$lambda$9(this.fragment, (String) value);
                return;
            case 5:
                // A null Boolean passes this cast, so any unboxing in the callback would throw
                // NullPointerException.
                EditServiceRequestFragment.createObservers$lambda$3(this.fragment, (Boolean) value);
                return;
            case 6:
                EditServiceRequestFragment.createObservers$lambda$7(this.fragment, (ArrayList) value);
                return;
            case 7:
                EditServiceRequestFragment.createObservers$lambda$16(this.fragment, (ServiceCustomerDetail) value);
                return;
            case 8:
                EditServiceRequestFragment.createObservers$lambda$18(this.fragment, (ServiceSubmit) value);
                return;
            case 9:
                EditServiceRequestFragment.createObservers$lambda$17(this.fragment, (Boolean) value);
                return;
            case 10:
                EditServiceRequestFragment.createObservers$lambda$1(this.fragment, (ArrayList) value);
                return;
            case 11:
                EditServiceRequestFragment.createObservers$lambda$15(this.fragment, (ArrayList) value);
                return;
            case 12:
                EditServiceRequestFragment.createObservers$lambda$14(this.fragment, (String) value);
                return;
            case 13:
                EditServiceRequestFragment.createObservers$lambda$0(this.fragment, (String) value);
                return;
            case 14:
                EditServiceRequestFragment.createObservers$lambda$4(this.fragment, (PremiseEligibility) value);
                return;
            case 15:
                EditServiceRequestFragment.createObservers$lambda$8(this.fragment, (ArrayList) value);
                return;
            // Index 16 and any unlisted index are handled as an ArrayList.
            default:
                EditServiceRequestFragment.createObservers$lambda$5(this.fragment, (ArrayList) value);
                return;
        }
    }
}
