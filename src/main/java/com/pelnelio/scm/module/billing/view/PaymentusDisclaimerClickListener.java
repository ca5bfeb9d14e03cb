/*
 * Routes clicks in the disclaimer dialog to one of two static handlers on
 * PaymentusDisclaimerDialog, chosen by the action id set at construction.
 */
package com.pelnelio.scm.module.billing.view;

import android.view.View;

public final class PaymentusDisclaimerClickListener implements View.OnClickListener {
    public final int actionId;
    public final PaymentusDisclaimerDialog dialog;

    public PaymentusDisclaimerClickListener(PaymentusDisclaimerDialog paymentusDisclaimerDialog, int i) {
        this.actionId = i;
        this.dialog = paymentusDisclaimerDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                PaymentusDisclaimerDialog.onFirstClick(this.dialog, view);
                return;
            // Every id except 0, such as 1 or 3, calls onSecondClick.
            default:
                PaymentusDisclaimerDialog.onSecondClick(this.dialog, view);
                return;
        }
    }
}
