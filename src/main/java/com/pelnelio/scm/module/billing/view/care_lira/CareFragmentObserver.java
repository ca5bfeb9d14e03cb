/*
 * Lets one observer class feed several CareFragment LiveData streams. The action code chosen at
 * construction decides whether a new value is treated as a list to bind, a Boolean result or an
 * ErrorObserver. Because Observer is used as a raw type, the value arrives as Object and is cast
 * inside onChanged.
 */
package com.pelnelio.scm.module.billing.view.care_lira;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;

import java.util.ArrayList;

/* Routes an observed value to the CareFragment handler chosen by action. */
public final class CareFragmentObserver implements Observer {
    public final int action;
    public final CareFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        switch (this.action) {
            // The cast must match the stream this instance observes: a value of another type
            // throws ClassCastException, while null passes the cast and reaches the handler.
            case 0:
                CareFragment.bindModel(this.fragment, (ArrayList) obj);
                return;
            case 1:
                CareFragment.handleResult(this.fragment, (Boolean) obj);
                return;
            default:
                CareFragment.handleError(this.fragment, (ErrorObserver) obj);
                return;
        }
    }

    public CareFragmentObserver(CareFragment careFragment, int i) {
        this.action = i;
        this.fragment = careFragment;
    }
}
