/*
 * Routes clicks to three static pay bill fragment handlers, each receiving the fragment, the
 * clicked view and the Dialog captured when the listener was built.
 */
package com.pelnelio.scm.module.billing.view;

import android.app.Dialog;
import android.view.View;

public final class PayBillDialogClickListener implements View.OnClickListener {
    public final int actionId;
    public final PayBillFragment fragment;
    /**
     * Held by reference, so the listener keeps this dialog reachable for as long as the listener
     * itself is referenced.
     */
    public final Dialog dialog;

    public PayBillDialogClickListener(PayBillFragment payBillFragment, Dialog dialog, int i) {
        this.actionId = i;
        this.fragment = payBillFragment;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                PayBillFragment.onFirstDialogClick(this.fragment, this.dialog, view);
                return;
            case 1:
                PayBillFragment.onSecondDialogClick(this.fragment, this.dialog, view);
                return;
            // Id 2 and every unmatched id call onThirdDialogClick.
            default:
                PayBillFragment.onThirdDialogClick(this.fragment, this.dialog, view);
                return;
        }
    }
}
