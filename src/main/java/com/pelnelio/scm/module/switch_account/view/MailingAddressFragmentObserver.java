/*
 * Sends LiveData results for the mailing address screen to fragment handlers: the update message,
 * the update flag, the country list, the state list, validation errors and general errors. The
 * action id chosen at construction fixes both the handler and the cast applied to the raw Object
 * value. Each instance must therefore observe a stream whose values have that type.
 */
package com.pelnelio.scm.module.switch_account.view;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;

import java.util.ArrayList;

public final class MailingAddressFragmentObserver implements Observer {
    public final int actionId;
    public final MailingAddressFragment fragment;

    public MailingAddressFragmentObserver(MailingAddressFragment mailingAddressFragment, int i) {
        this.actionId = i;
        this.fragment = mailingAddressFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.actionId;
        MailingAddressFragment mailingAddressFragment = this.fragment;
        switch (i) {
            case 0:
                MailingAddressFragment.handleUpdateSuccessMessage(mailingAddressFragment, (String) obj);
                return;
            case 1:
                MailingAddressFragment.handleAddressUpdated(mailingAddressFragment, (Boolean) obj);
                return;
            case 2:
                // A raw ArrayList cast, so the element type is not checked here. A wrong element
                // type surfaces only when the handler reads the items.
                MailingAddressFragment.handleCountriesLoaded(mailingAddressFragment, (ArrayList) obj);
                return;
            case 3:
                MailingAddressFragment.handleStatesLoaded(mailingAddressFragment, (ArrayList) obj);
                return;
            case 4:
                // Validation errors and general errors share the ErrorObserver type but go to
                // separate handlers, so swapping ids 4 and 5 would not fail the cast.
                MailingAddressFragment.handleValidationError(mailingAddressFragment, (ErrorObserver) obj);
                return;
            // Id 5 and every unlisted id are treated as general errors.
            default:
                MailingAddressFragment.handleObserverError(mailingAddressFragment, (ErrorObserver) obj);
                return;
        }
    }
}
