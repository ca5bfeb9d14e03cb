/*
 * Forwards each LiveData emission to one of seven static handlers on the auto-pay fragment,
 * picking both the handler and the cast from the action id set at construction. Each id must be
 * paired with the LiveData whose value type matches its branch.
 */
package com.pelnelio.scm.module.billing.view;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;
import com.pelnelio.scm.module.payment_method.model.PaymentAutoPayDetails;

import java.util.ArrayList;

import androidx.lifecycle.Observer;

public final class AutoPayObserver implements Observer {
    public final int actionId;
    public final AutoPayFragment fragment;

    public AutoPayObserver(AutoPayFragment autoPayFragment, int i) {
        this.actionId = i;
        this.fragment = autoPayFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // A value of the wrong type throws ClassCastException at the cast; a null value passes the
        // cast and reaches the handler as null.
        switch (this.actionId) {
            case 0:
                AutoPayFragment.onFirstListChanged(this.fragment, (ArrayList) obj);
                return;
            case 1:
                AutoPayFragment.onPaymentAutoPayDetailsChanged(this.fragment, (PaymentAutoPayDetails) obj);
                return;
            case 2:
                AutoPayFragment.onSecondListChanged(this.fragment, (ArrayList) obj);
                return;
            case 3:
                AutoPayFragment.onFirstFlagChanged(this.fragment, (Boolean) obj);
                return;
            case 4:
                AutoPayFragment.onSecondFlagChanged(this.fragment, (Boolean) obj);
                return;
            case 5:
                AutoPayFragment.onThirdFlagChanged(this.fragment, (Boolean) obj);
                return;
            // Ids 6 and up, and negatives, all treat the value as an ErrorObserver.
            default:
                AutoPayFragment.onErrorChanged(this.fragment, (ErrorObserver) obj);
                return;
        }
    }
}
