/*
 * Handles long clicks for three payment amount views by calling a static handler chosen by the
 * selector and returning its result.
 */
package com.pelnelio.scm.module.billing.view;

import android.view.View;

public final class PaymentAmountLongClickListener implements View.OnLongClickListener {
    public final int selector;

    public PaymentAmountLongClickListener(int selector) {
        this.selector = selector;
    }

    /**
     * The returned boolean tells Android whether the long click was consumed: true marks it
     * handled, and false lets the view go on with its default handling.
     */
    @Override
    public final boolean onLongClick(View view) {
        switch (this.selector) {
            case 0:
                return EnergyShareAmountDialogFragment.onCreateDialog$lambda16$lambda13(view);
            case 1:
                return PaymentAmountDEFragment.onCreateView$lambda96$lambda90(view);
            default:
                return PaymentAmountDialogFragment.onCreateView$lambda19(view);
        }
    }
}
