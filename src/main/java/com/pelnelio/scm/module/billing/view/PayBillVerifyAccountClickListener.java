/*
 * Dispatches clicks on the verify account screen to four static handlers on its fragment, choosing
 * one by the action id set when the listener is constructed.
 */
package com.pelnelio.scm.module.billing.view;

import android.view.View;

public final class PayBillVerifyAccountClickListener implements View.OnClickListener {
    public final int actionId;
    public final PayBillVerifyAccountFragment fragment;

    public PayBillVerifyAccountClickListener(PayBillVerifyAccountFragment payBillVerifyAccountFragment, int i) {
        this.actionId = i;
        this.fragment = payBillVerifyAccountFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                PayBillVerifyAccountFragment.onFirstClick(this.fragment, view);
                return;
            case 1:
                PayBillVerifyAccountFragment.onSecondClick(this.fragment, view);
                return;
            case 2:
                PayBillVerifyAccountFragment.onThirdClick(this.fragment, view);
                return;
            // Handles id 3 along with every id outside 0 to 2, such as 6 or -1.
            default:
                PayBillVerifyAccountFragment.onFourthClick(this.fragment, view);
                return;
        }
    }
}
