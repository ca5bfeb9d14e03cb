/*
 * Routes clicks on the wallet payment method detail screen to either the save handler or the
 * cancel handler on WalletPaymentMethodDetailFragment, chosen by the kind code stored at
 * construction.
 */
package com.pelnelio.scm.module.payment_method.view;

import android.view.View;

public final class WalletPaymentMethodDetailClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Fragment whose static handlers receive each click, together with the clicked view.
     */
    public final WalletPaymentMethodDetailFragment fragment;

    public WalletPaymentMethodDetailClickListener(WalletPaymentMethodDetailFragment walletPaymentMethodDetailFragment, int kind) {
        this.kind = kind;
        this.fragment = walletPaymentMethodDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kind 0 reaches onSaveClick. Any other value, not only 1, reaches onCancelClick.
        switch (this.kind) {
            case 0:
                WalletPaymentMethodDetailFragment.onSaveClick(this.fragment, view);
                return;
            default:
                WalletPaymentMethodDetailFragment.onCancelClick(this.fragment, view);
                return;
        }
    }
}
