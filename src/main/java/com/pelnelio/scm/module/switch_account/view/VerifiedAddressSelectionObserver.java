/*
 * Feeds the two LiveData streams of the verified address selection dialog into its handlers. Id 0
 * passes the loaded address list, and any other id passes an error.
 */
package com.pelnelio.scm.module.switch_account.view;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;

import java.util.ArrayList;

public final class VerifiedAddressSelectionObserver implements Observer {
    public final int actionId;
    public final VerifiedAddressSelectionDialogFragment fragment;

    public VerifiedAddressSelectionObserver(VerifiedAddressSelectionDialogFragment verifiedAddressSelectionDialogFragment, int i) {
        this.actionId = i;
        this.fragment = verifiedAddressSelectionDialogFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.actionId;
        VerifiedAddressSelectionDialogFragment verifiedAddressSelectionDialogFragment = this.fragment;
        switch (i) {
            // Raw ArrayList cast. A value that is not a list throws ClassCastException, and null
            // reaches the handler as null.
            case 0:
                VerifiedAddressSelectionDialogFragment.onAddressesLoaded(verifiedAddressSelectionDialogFragment, (ArrayList) obj);
                return;
            // The default branch, so list data needs id 0. With any other id, the list is cast to
            // ErrorObserver and the cast fails.
            default:
                VerifiedAddressSelectionDialogFragment.observeError(verifiedAddressSelectionDialogFragment, (ErrorObserver) obj);
                return;
        }
    }
}
