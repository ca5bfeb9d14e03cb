/*
 * Maps clicks on the payment method management screen to one of four static
 * ManagePaymentMethodFragment handlers by kind code, passing the fragment and the clicked view.
 */
package com.pelnelio.scm.module.payment_method.view;

import android.view.View;

public final class ManagePaymentMethodClickListener implements View.OnClickListener {
    /**
     * The codes do not follow the order of the handler names: 0 goes to first, 1 to third, 2 to
     * second, and anything else to fourth.
     */
    public final int kind;
    public final ManagePaymentMethodFragment fragment;

    public ManagePaymentMethodClickListener(ManagePaymentMethodFragment managePaymentMethodFragment, int kind) {
        this.kind = kind;
        this.fragment = managePaymentMethodFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ManagePaymentMethodFragment.onFirstActionClick(this.fragment, view);
                return;
            case 1:
                ManagePaymentMethodFragment.onThirdActionClick(this.fragment, view);
                return;
            case 2:
                ManagePaymentMethodFragment.onSecondActionClick(this.fragment, view);
                return;
            // Covers 3 and every out-of-range code.
            default:
                ManagePaymentMethodFragment.onFourthActionClick(this.fragment, view);
                return;
        }
    }
}
