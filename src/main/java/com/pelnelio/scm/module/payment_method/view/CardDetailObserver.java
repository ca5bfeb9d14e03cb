/*
 * Forwards LiveData values for the card detail screen to one of five static CardDetailFragment
 * handlers, chosen by the kind code. Each branch casts the value to the type its handler takes, so
 * an observer must be registered on data of the matching type, or the cast fails at delivery.
 */
package com.pelnelio.scm.module.payment_method.view;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;
import com.pelnelio.scm.module.payment_method.model.PaymentMethodData;
import com.pelnelio.scm.module.payment_method.model.PaymentToken;
import com.pelnelio.scm.module.payment_method.model.UserPaymentToken;

public final class CardDetailObserver implements Observer {
    /**
     * Code 0 is the user payment token, 1 and 2 payment method data, 3 the payment token; anything
     * else is an error.
     */
    public final int kind;
    public final CardDetailFragment fragment;

    public CardDetailObserver(CardDetailFragment cardDetailFragment, int kind) {
        this.kind = kind;
        this.fragment = cardDetailFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                CardDetailFragment.onUserPaymentTokenRead(this.fragment, (UserPaymentToken) value);
                return;
            case 1:
                // In BankDetailObserver, changed is 3 and updated is 2, but here changed is 1 and
                // updated is 2, so the codes are not shared across observer classes.
                CardDetailFragment.onPaymentMethodDataChanged(this.fragment, (PaymentMethodData) value);
                return;
            case 2:
                CardDetailFragment.onPaymentMethodDataUpdated(this.fragment, (PaymentMethodData) value);
                return;
            case 3:
                CardDetailFragment.onPaymentTokenRead(this.fragment, (PaymentToken) value);
                return;
            default:
                CardDetailFragment.onPaymentTokenError(this.fragment, (ErrorObserver) value);
                return;
        }
    }
}
