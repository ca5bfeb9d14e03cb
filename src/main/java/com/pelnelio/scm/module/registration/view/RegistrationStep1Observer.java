/*
 * Passes LiveData updates on the first registration step to one of ten static helpers on the
 * fragment, chosen by the id set at construction. Before each call the changed value is cast to
 * what that helper takes: ValidatedAccount for ids 0 and 1, Boolean for 2, 4, 5 and 6,
 * RegistrationResponse for 3, and ErrorObserver for 7, 8 and the default.
 */
package com.pelnelio.scm.module.registration.view;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;
import com.pelnelio.scm.module.registration.model.RegistrationResponse;
import com.pelnelio.scm.module.registration.model.ValidatedAccount;

public final class RegistrationStep1Observer implements Observer {
    public final RegistrationStep1Fragment fragment;
    public final int id;

    public RegistrationStep1Observer(RegistrationStep1Fragment registrationStep1Fragment, int i) {
        this.id = i;
        this.fragment = registrationStep1Fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Ids 0 and 1 are swapped relative to the helper names, so 0 calls lambda1 and 1 calls
        // lambda0; from 2 to 8, id n calls lambda n, and the default handles 9 and any other
        // value, where a type mismatch throws ClassCastException.
        switch (id) {
            case 0:
                RegistrationStep1Fragment.initObservers$lambda1(fragment, (ValidatedAccount) obj);
                return;
            case 1:
                RegistrationStep1Fragment.initObservers$lambda0(fragment, (ValidatedAccount) obj);
                return;
            case 2:
                RegistrationStep1Fragment.initObservers$lambda2(fragment, (Boolean) obj);
                return;
            case 3:
                RegistrationStep1Fragment.initObservers$lambda3(fragment, (RegistrationResponse) obj);
                return;
            case 4:
                RegistrationStep1Fragment.initObservers$lambda4(fragment, (Boolean) obj);
                return;
            case 5:
                RegistrationStep1Fragment.initObservers$lambda5(fragment, (Boolean) obj);
                return;
            case 6:
                RegistrationStep1Fragment.initObservers$lambda6(fragment, (Boolean) obj);
                return;
            case 7:
                RegistrationStep1Fragment.initObservers$lambda7(fragment, (ErrorObserver) obj);
                return;
            case 8:
                RegistrationStep1Fragment.initObservers$lambda8(fragment, (ErrorObserver) obj);
                return;
            default:
                RegistrationStep1Fragment.initObservers$lambda9(fragment, (ErrorObserver) obj);
                return;
        }
    }
}
