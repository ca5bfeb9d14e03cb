/*
 * Feeds LiveData values to LiraCareVerifyAccountFragment through one observer class. The action
 * code picks whether a value is bound as a ValidatedAccount, bound as a model list, handled as a
 * list of service addresses, or handled as an ErrorObserver. Values arrive as Object through the
 * raw Observer type and are cast inside onChanged.
 */
package com.pelnelio.scm.module.billing.view.care_lira;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;
import com.pelnelio.scm.module.registration.model.ValidatedAccount;

import java.util.ArrayList;

/* Routes an observed value to the LiraCareVerifyAccountFragment handler chosen by action. */
public final class LiraCareVerifyAccountFragmentObserver implements Observer {
    public final int action;
    public final LiraCareVerifyAccountFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        switch (this.action) {
            case 0:
                LiraCareVerifyAccountFragment.bindValidatedAccount(this.fragment, (ValidatedAccount) obj);
                return;
            case 1:
                // Codes 1 and 2 both cast to raw ArrayList, so the cast cannot tell the two lists
                // apart; the code must match the stream the instance observes.
                LiraCareVerifyAccountFragment.bindModel(this.fragment, (ArrayList) obj);
                return;
            case 2:
                LiraCareVerifyAccountFragment.handleServiceAddress(this.fragment, (ArrayList) obj);
                return;
            // Codes other than 0, 1 and 2 treat the value as an ErrorObserver; any other type
            // throws ClassCastException.
            default:
                LiraCareVerifyAccountFragment.handleError(this.fragment, (ErrorObserver) obj);
                return;
        }
    }

    public LiraCareVerifyAccountFragmentObserver(LiraCareVerifyAccountFragment liraCareVerifyAccountFragment, int i) {
        this.action = i;
        this.fragment = liraCareVerifyAccountFragment;
    }
}
