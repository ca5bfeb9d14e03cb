/*
 * Routes LiveData emissions to the add-service-account fragment. One Observer class serves four
 * data streams, and the action id given at construction decides both which static fragment handler
 * gets the value and what type the value is cast to. The value arrives as Object, so the id must
 * match the stream being observed.
 */
package com.pelnelio.scm.module.switch_account.view;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;
import com.pelnelio.scm.module.switch_account.model.AddAccountData;

public final class AddServiceAccountFragmentObserver implements Observer {
    public final int actionId;
    public final AddServiceAccountFragment fragment;

    public AddServiceAccountFragmentObserver(AddServiceAccountFragment addServiceAccountFragment, int i) {
        this.actionId = i;
        this.fragment = addServiceAccountFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.actionId;
        AddServiceAccountFragment addServiceAccountFragment = this.fragment;
        switch (i) {
            // The cast happens here at dispatch. A value of another type throws
            // ClassCastException, while null passes the cast and reaches the handler as null.
            case 0:
                AddServiceAccountFragment.onLinkAccountResult(addServiceAccountFragment, (AddAccountData) obj);
                return;
            case 1:
                AddServiceAccountFragment.showObserverError(addServiceAccountFragment, (ErrorObserver) obj);
                return;
            case 2:
                AddServiceAccountFragment.showPreferenceResult(addServiceAccountFragment, (ErrorObserver) obj);
                return;
            // Any id other than 0 to 2 treats the value as the BP number string.
            default:
                AddServiceAccountFragment.onBpNumberResult(addServiceAccountFragment, (String) obj);
                return;
        }
    }
}
