/*
 * Sends clicks on the payment method chooser to one of three static ChoosePaymentMethodFragment
 * handlers, selected by the kind code set at construction.
 */
package com.pelnelio.scm.module.payment_method.view;

import android.view.View;

public final class ChoosePaymentMethodClickListener implements View.OnClickListener {
    /**
     * Code 0 is the resume action and 1 the second payment method; any other value reaches
     * onFirstPaymentMethodClick, so 2 and out-of-range codes behave alike.
     */
    public final int kind;
    public final ChoosePaymentMethodFragment fragment;

    public ChoosePaymentMethodClickListener(ChoosePaymentMethodFragment choosePaymentMethodFragment, int kind) {
        this.kind = kind;
        this.fragment = choosePaymentMethodFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ChoosePaymentMethodFragment.onResumeActionClick(this.fragment, view);
                return;
            case 1:
                ChoosePaymentMethodFragment.onSecondPaymentMethodClick(this.fragment, view);
                return;
            default:
                ChoosePaymentMethodFragment.onFirstPaymentMethodClick(this.fragment, view);
                return;
        }
    }
}
