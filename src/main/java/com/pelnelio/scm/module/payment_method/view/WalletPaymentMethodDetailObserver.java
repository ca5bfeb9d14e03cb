/*
 * Passes LiveData values for the wallet payment method detail screen to one of two static
 * WalletPaymentMethodDetailFragment handlers: kind 0 sends PaymentMethodData, and every other kind
 * sends an ErrorObserver.
 */
package com.pelnelio.scm.module.payment_method.view;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;
import com.pelnelio.scm.module.payment_method.model.PaymentMethodData;

public final class WalletPaymentMethodDetailObserver implements Observer {
    public final int kind;
    public final WalletPaymentMethodDetailFragment fragment;

    public WalletPaymentMethodDetailObserver(WalletPaymentMethodDetailFragment walletPaymentMethodDetailFragment, int kind) {
        this.kind = kind;
        this.fragment = walletPaymentMethodDetailFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                WalletPaymentMethodDetailFragment.onPaymentMethodDataChanged(this.fragment, (PaymentMethodData) value);
                return;
            // The cast here expects an ErrorObserver, so registering a non-zero kind on a
            // PaymentMethodData source fails at the first non-null value.
            default:
                WalletPaymentMethodDetailFragment.onPaymentMethodError(this.fragment, (ErrorObserver) value);
                return;
        }
    }
}
