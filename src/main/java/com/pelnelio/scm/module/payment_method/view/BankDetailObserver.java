/*
 * Forwards LiveData updates to one of six static handlers on BankDetailFragment, selected by the
 * kind code given at construction. The value is cast to the type that handler expects, so the kind
 * must match the LiveData being observed. A mismatched non-null value throws ClassCastException
 * when it arrives.
 */
package com.pelnelio.scm.module.payment_method.view;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;
import com.pelnelio.scm.module.payment_method.model.BankNameDetails;
import com.pelnelio.scm.module.payment_method.model.PaymentMethodData;
import com.pelnelio.scm.module.payment_method.model.PaymentToken;
import com.pelnelio.scm.module.payment_method.model.UserPaymentToken;

public final class BankDetailObserver implements Observer {
    /**
     * Code 0 is the user payment token, 1 bank name details, 2 and 3 payment method data, and 4
     * the payment token; every other code is treated as an error.
     */
    public final int kind;
    public final BankDetailFragment fragment;

    public BankDetailObserver(BankDetailFragment bankDetailFragment, int kind) {
        this.kind = kind;
        this.fragment = bankDetailFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                BankDetailFragment.onUserPaymentTokenRead(this.fragment, (UserPaymentToken) value);
                return;
            case 1:
                BankDetailFragment.onBankNameDetailsChanged(this.fragment, (BankNameDetails) value);
                return;
            case 2:
                // Kinds 2 and 3 both carry PaymentMethodData but reach different handlers, so
                // swapping them changes behaviour with no type error.
                BankDetailFragment.onPaymentMethodDataUpdated(this.fragment, (PaymentMethodData) value);
                return;
            case 3:
                BankDetailFragment.onPaymentMethodDataChanged(this.fragment, (PaymentMethodData) value);
                return;
            case 4:
                BankDetailFragment.onPaymentTokenRead(this.fragment, (PaymentToken) value);
                return;
            default:
                BankDetailFragment.onPaymentTokenError(this.fragment, (ErrorObserver) value);
                return;
        }
    }
}
