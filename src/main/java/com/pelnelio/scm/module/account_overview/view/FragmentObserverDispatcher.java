/*
 * Lets one Observer class serve three fragments: kind picks the handler, and both the stored
 * fragment and the observed value are cast to the types it takes.
 */
package com.pelnelio.scm.module.account_overview.view;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;
import com.pelnelio.scm.application.baseview.BaseFragment;

// Forwards an observed value to the fragment handler chosen by kind.
public final class FragmentObserverDispatcher implements Observer {
    public final int kind;
    public final BaseFragment fragment;

    public FragmentObserverDispatcher(int kind, BaseFragment baseFragment) {
        this.kind = kind;
        this.fragment = baseFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                AccountOverviewFragment.handleError((AccountOverviewFragment) this.fragment, (ErrorObserver) obj);
                return;
            case 1:
                // Kind 1 expects the observed value to be a String; an ErrorObserver here would
                // throw ClassCastException.
                MiscellaneousInformationFragment.onMailingAddressUpdate((MiscellaneousInformationFragment) this.fragment, (String) obj);
                return;
            // Any kind other than 0 or 1 reaches the product and services error handler.
            default:
                ProductAndServicesFragment.handleHttpError((ProductAndServicesFragment) this.fragment, (ErrorObserver) obj);
                return;
        }
    }
}
