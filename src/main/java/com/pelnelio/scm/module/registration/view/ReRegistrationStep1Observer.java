/*
 * Feeds LiveData changes on the first re-registration step into fragment callbacks, with the id
 * fixed at construction choosing the callback. Each callback receives the fragment again as its
 * first argument and the new value cast to the type it expects: ErrorObserver for ids 0 to 2,
 * ValidatedAccount for 3 and 4, RegistrationResponse for 6, and Boolean for 5, 7, 8 and the
 * default.
 */
package com.pelnelio.scm.module.registration.view;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;
import com.pelnelio.scm.module.registration.model.RegistrationResponse;
import com.pelnelio.scm.module.registration.model.ValidatedAccount;

public final class ReRegistrationStep1Observer implements Observer {
    public final ReRegistrationStep1Fragment fragment;
    public final int id;

    public ReRegistrationStep1Observer(ReRegistrationStep1Fragment reRegistrationStep1Fragment, int id) {
        this.id = id;
        this.fragment = reRegistrationStep1Fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        // The cast happens before the call, so an instance whose id does not match the type of the
        // observed values throws ClassCastException on the first change; null values pass through
        // the cast unchanged.
        switch (id) {
            case 0:
                fragment.onRegistrationFailure(fragment, (ErrorObserver) value);
                return;
            case 1:
                fragment.onPreferenceUpdateFailure(fragment, (ErrorObserver) value);
                return;
            case 2:
                fragment.onObserverDismissed(fragment, (ErrorObserver) value);
                return;
            case 3:
                fragment.onValidatedAccountChanged(fragment, (ValidatedAccount) value);
                return;
            case 4:
                fragment.handleValidatedAccount(fragment, (ValidatedAccount) value);
                return;
            case 5:
                fragment.onNextPageTrigger(fragment, (Boolean) value);
                return;
            case 6:
                fragment.onRegistrationSuccess(fragment, (RegistrationResponse) value);
                return;
            case 7:
                fragment.onUsernameCheckResult(fragment, (Boolean) value);
                return;
            case 8:
                fragment.onLoaderDismissed(fragment, (Boolean) value);
                return;
            default:
                fragment.onValidationErrorPosted(fragment, (Boolean) value);
                return;
        }
    }
}
