/*
 * Forwards a click to a static handler on one of four fragment classes, chosen by the selector,
 * passing the stored fragment and the clicked view. The fragment is kept as the base type and cast
 * in each branch, so the caller must pair each selector with the matching fragment subclass.
 */
package com.pelnelio.scm.module.billing.view;

import android.view.View;

import androidx.fragment.app.Fragment;

public final class BillFragmentClickListener implements View.OnClickListener {
    public final int selector;
    /**
     * Held as the base type and cast only at click time, so a fragment of the wrong subclass for
     * the selector throws ClassCastException on the click, not at construction.
     */
    public final Fragment fragment;

    public BillFragmentClickListener(Fragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.selector) {
            case 0:
                CurrentBillFragment.onBootstrapAlertRetry$lambda5((CurrentBillFragment) this.fragment, view);
                return;
            case 1:
                EnergyShareSuccessDialogFragment.onBootstrapButtonClick$lambda4((EnergyShareSuccessDialogFragment) this.fragment, view);
                return;
            case 2:
                PayBillFragment.initClickListeners$lambda0((PayBillFragment) this.fragment, view);
                return;
            default:
                TextToPayFragment.initClickListeners$lambda0((TextToPayFragment) this.fragment, view);
                return;
        }
    }
}
