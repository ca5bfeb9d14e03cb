/*
 * Routes the two LiveData streams of the service accounts list fragment. Id 0 delivers the loaded
 * service address list, and every other id delivers an error.
 */
package com.pelnelio.scm.module.switch_account.view;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;

import java.util.ArrayList;

public final class ServiceAccountsFragmentObserver implements Observer {
    public final int actionId;
    public final ServiceAccountsFragment fragment;

    public ServiceAccountsFragmentObserver(ServiceAccountsFragment serviceAccountsFragment, int i) {
        this.actionId = i;
        this.fragment = serviceAccountsFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.actionId;
        ServiceAccountsFragment serviceAccountsFragment = this.fragment;
        switch (i) {
            case 0:
                ServiceAccountsFragment.onServiceAddressesLoaded(serviceAccountsFragment, (ArrayList) obj);
                return;
            // The default covers every id except 0. An observer built with a mistyped id would
            // treat list data as an error, and the ErrorObserver cast would then fail.
            default:
                ServiceAccountsFragment.onServiceAddressError(serviceAccountsFragment, (ErrorObserver) obj);
                return;
        }
    }
}
