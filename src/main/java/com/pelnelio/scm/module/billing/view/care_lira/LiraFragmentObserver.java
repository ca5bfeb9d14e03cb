/*
 * Lets one observer class feed several LiraFragment LiveData streams. The action code decides
 * whether a value is bound as a list, handled as a Boolean result or handled as an ErrorObserver.
 * The raw Observer type delivers an Object, which is cast inside onChanged.
 */
package com.pelnelio.scm.module.billing.view.care_lira;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;

import java.util.ArrayList;

/* Routes an observed value to the LiraFragment handler chosen by action. */
public final class LiraFragmentObserver implements Observer {
    public final int action;
    public final LiraFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        switch (this.action) {
            // A value of the wrong type for the chosen code throws ClassCastException, while null
            // passes the cast and reaches the handler.
            case 0:
                LiraFragment.bindModel(this.fragment, (ArrayList) obj);
                return;
            case 1:
                LiraFragment.handleResult(this.fragment, (Boolean) obj);
                return;
            default:
                LiraFragment.handleError(this.fragment, (ErrorObserver) obj);
                return;
        }
    }

    public LiraFragmentObserver(LiraFragment liraFragment, int i) {
        this.action = i;
        this.fragment = liraFragment;
    }
}
