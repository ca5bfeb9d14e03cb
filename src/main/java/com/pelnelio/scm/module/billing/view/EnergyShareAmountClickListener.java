/*
 * Dispatches clicks from the energy share amount dialog to nine static handlers on
 * EnergyShareAmountDialogFragment, each receiving the held fragment and the clicked view. The
 * selector is fixed at construction, so one instance serves one view role, and several instances
 * built with different selectors can share the same fragment.
 */
package com.pelnelio.scm.module.billing.view;

import android.view.View;

public final class EnergyShareAmountClickListener implements View.OnClickListener {
    public final int selector;
    public final EnergyShareAmountDialogFragment fragment;

    /**
     * The fragment reference is stored as given and not checked, so a null reaches whichever
     * handler the selector picks.
     */
    public EnergyShareAmountClickListener(EnergyShareAmountDialogFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.selector) {
            case 0:
                EnergyShareAmountDialogFragment.onCreateDialog$lambda16$lambda5(this.fragment, view);
                return;
            case 1:
                EnergyShareAmountDialogFragment.onCreateDialog$lambda16$lambda7(this.fragment, view);
                return;
            case 2:
                EnergyShareAmountDialogFragment.onCreateDialog$lambda16$lambda15(this.fragment, view);
                return;
            case 3:
                EnergyShareAmountDialogFragment.onCreateDialog$lambda19(this.fragment, view);
                return;
            case 4:
                EnergyShareAmountDialogFragment.onCreateDialog$lambda20(this.fragment, view);
                return;
            case 5:
                EnergyShareAmountDialogFragment.onCreateDialog$lambda3(this.fragment, view);
                return;
            case 6:
                EnergyShareAmountDialogFragment.onCreateDialog$lambda4(this.fragment, view);
                return;
            case 7:
                EnergyShareAmountDialogFragment.onCreateDialog$lambda6(this.fragment, view);
                return;
            // Reached by 8 and by every value outside 0 to 7; for example a selector of 12 still
            // runs onCreateView$lambda14.
            default:
                EnergyShareAmountDialogFragment.onCreateView$lambda14(this.fragment, view);
                return;
        }
    }
}
