/*
 * Routes values observed for CreateOnlineAccountFragment to one of two static handlers. Action 0
 * treats the value as a Boolean result, and every other code treats it as an ErrorObserver. Both
 * fields are final, so the choice is fixed at construction.
 */
package com.pelnelio.scm.module.billing.view.care_lira;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;

/* Routes an observed value to the CreateOnlineAccountFragment handler chosen by action. */
public final class CreateOnlineAccountFragmentObserver implements Observer {
    public final int action;
    public final CreateOnlineAccountFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        switch (this.action) {
            case 0:
                CreateOnlineAccountFragment.handleResult(this.fragment, (Boolean) obj);
                return;
            // Every non-zero code casts to ErrorObserver, so an instance built with the wrong code
            // on a Boolean stream throws ClassCastException on the first non-null value.
            default:
                CreateOnlineAccountFragment.handleErrorObserved(this.fragment, (ErrorObserver) obj);
                return;
        }
    }

    public CreateOnlineAccountFragmentObserver(CreateOnlineAccountFragment createOnlineAccountFragment, int action) {
        this.action = action;
        this.fragment = createOnlineAccountFragment;
    }
}
