/*
 * Routes clicks in TwoStepAddressVerificationDialog to one of four onCreate lambdas, chosen by the
 * index given when the listener is built.
 */
package com.pelnelio.scm.module.service.view;

import android.view.View;

public final class TwoStepAddressVerificationClickListener implements View.OnClickListener {
    // Selects which dialog callback this listener dispatches to.
    public final int switchIndex;
    public final TwoStepAddressVerificationDialog dialog;

    public TwoStepAddressVerificationClickListener(TwoStepAddressVerificationDialog dialog, int switchIndex) {
        this.switchIndex = switchIndex;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Indices map out of order: 0 to lambda$5, 1 to lambda$3, 2 to lambda$2, and any other
        // value to lambda$4.
        switch (this.switchIndex) {
            case 0:
                TwoStepAddressVerificationDialog.onCreate$lambda$5(this.dialog, view);
                return;
            case 1:
                TwoStepAddressVerificationDialog.onCreate$lambda$3(this.dialog, view);
                return;
            case 2:
                TwoStepAddressVerificationDialog.onCreate$lambda$2(this.dialog, view);
                return;
            default:
                TwoStepAddressVerificationDialog.onCreate$lambda$4(this.dialog, view);
                return;
        }
    }
}
