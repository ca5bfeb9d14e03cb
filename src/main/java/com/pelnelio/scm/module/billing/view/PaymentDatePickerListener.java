/*
 * Receives the confirmed selection from a Material date picker and sends it, cast to Long, to a
 * handler on one of two fragment classes chosen by the selector.
 */
package com.pelnelio.scm.module.billing.view;

import androidx.fragment.app.Fragment;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

public final class PaymentDatePickerListener implements MaterialPickerOnPositiveButtonClickListener {
    public final int selector;
    public final Fragment fragment;

    public PaymentDatePickerListener(Fragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    /**
     * The selection arrives as Object, and each branch casts it to Long and the stored fragment to
     * that branch's class, so a mismatch throws ClassCastException only when the user confirms a
     * date.
     */
    @Override
    public final void onPositiveButtonClick(Object obj) {
        switch (this.selector) {
            case 0:
                EnrollEnergyShareStepOneFragment.onCreateDialog$lambda16((EnrollEnergyShareStepOneFragment) this.fragment, (Long) obj);
                return;
            default:
                PaymentDateDialogFragment.onViewCreated$lambda3((PaymentDateDialogFragment) this.fragment, (Long) obj);
                return;
        }
    }
}
