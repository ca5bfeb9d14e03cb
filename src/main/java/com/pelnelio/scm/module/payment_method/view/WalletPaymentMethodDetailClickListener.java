package com.pelnelio.scm.module.payment_method.view;

import android.view.View;

/**
 * Click dispatcher for WalletPaymentMethodDetailFragment, with two targets.
 */
public final class WalletPaymentMethodDetailClickListener implements View.OnClickListener {
    public final int kind;
    public final WalletPaymentMethodDetailFragment fragment;

    public WalletPaymentMethodDetailClickListener(WalletPaymentMethodDetailFragment walletPaymentMethodDetailFragment, int kind) {
        this.kind = kind;
        this.fragment = walletPaymentMethodDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kind 0 reaches the first handler. Any other value, not only 1, reaches the second.
        switch (this.kind) {
            case 0:
                WalletPaymentMethodDetailFragment.onFirstListenerClick(this.fragment, view);
                return;
            default:
                WalletPaymentMethodDetailFragment.onSecondListenerClick(this.fragment, view);
                return;
        }
    }
}
