/*
 * Forwards each observed LiveData value to one of ten static callbacks on the contact form
 * fragment, chosen by the selector given at construction. Each case casts the untyped value to the
 * type its callback takes, so a selector must be paired with a LiveData of that type or the cast
 * throws ClassCastException. Selectors 0 through 8 have their own cases, and every other value
 * goes to the error callback.
 */
package com.pelnelio.scm.module.contact_support.view;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;
import com.pelnelio.scm.module.contact_support.model.UserDetail;
import com.pelnelio.scm.module.payment_method.model.PaymentToken;
import com.pelnelio.scm.module.registration.model.ValidatedAccount;

import java.util.ArrayList;

public final class ContactUsObserver implements Observer {
    // Picks which fragment callback receives the observed value.
    public final int selector;
    public final ContactUsFragment fragment;

    public ContactUsObserver(int i, ContactUsFragment contactUsFragment) {
        this.selector = i;
        this.fragment = contactUsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (selector) {
            case 0:
                ContactUsFragment.onUserDetailLoaded(fragment, (UserDetail) obj);
                return;
            case 1:
                ContactUsFragment.onLoadingChanged(fragment, (Boolean) obj);
                return;
            // The raw ArrayList cast checks only the list type and not its elements, so a wrong
            // element type shows up later inside the callback.
            case 2:
                ContactUsFragment.onStatesLoaded(fragment, (ArrayList) obj);
                return;
            case 3:
                ContactUsFragment.onFileNameChanged(fragment, (String) obj);
                return;
            case 4:
                ContactUsFragment.onErrorMessageChanged(fragment, (String) obj);
                return;
            case 5:
                ContactUsFragment.onValidatedAccountChanged(fragment, (ValidatedAccount) obj);
                return;
            case 6:
                ContactUsFragment.onPropertyListLoaded(fragment, (ArrayList) obj);
                return;
            case 7:
                ContactUsFragment.onBooleanObserved(fragment, (Boolean) obj);
                return;
            case 8:
                ContactUsFragment.onPaymentTokenChanged(fragment, (PaymentToken) obj);
                return;
            default:
                ContactUsFragment.onErrorObserved(fragment, (ErrorObserver) obj);
                return;
        }
    }
}
