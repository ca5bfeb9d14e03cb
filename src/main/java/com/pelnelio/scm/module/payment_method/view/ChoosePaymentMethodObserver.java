/*
 * Relays LiveData values for the payment method chooser to four static ChoosePaymentMethodFragment
 * handlers, picking one by kind code and casting the value to match.
 */
package com.pelnelio.scm.module.payment_method.view;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;
import com.pelnelio.scm.module.payment_method.model.PaymentToken;

import java.util.ArrayList;

public final class ChoosePaymentMethodObserver implements Observer {
    /**
     * Codes 0 and 1 take a raw ArrayList and 2 a PaymentToken; any other code passes an
     * ErrorObserver.
     */
    public final int kind;
    public final ChoosePaymentMethodFragment fragment;

    public ChoosePaymentMethodObserver(ChoosePaymentMethodFragment choosePaymentMethodFragment, int kind) {
        this.kind = kind;
        this.fragment = choosePaymentMethodFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                // The raw ArrayList cast checks only the list type, not its elements, so wrong
                // element types surface only when the handler reads them.
                ChoosePaymentMethodFragment.onPaymentMethodsLoaded(this.fragment, (ArrayList) value);
                return;
            case 1:
                ChoosePaymentMethodFragment.onPaymentMethodListChanged(this.fragment, (ArrayList) value);
                return;
            case 2:
                ChoosePaymentMethodFragment.onPaymentTokenReceived(this.fragment, (PaymentToken) value);
                return;
            default:
                ChoosePaymentMethodFragment.onPaymentTokenError(this.fragment, (ErrorObserver) value);
                return;
        }
    }
}
