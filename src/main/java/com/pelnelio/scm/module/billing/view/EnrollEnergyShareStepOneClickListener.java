/*
 * Dispatches clicks to four static handlers on EnrollEnergyShareStepOneFragment, one from
 * onCreateDialog and three from setListeners. The handler is picked by the selector, and each call
 * is given the held fragment and the view.
 */
package com.pelnelio.scm.module.billing.view;

import android.view.View;

public final class EnrollEnergyShareStepOneClickListener implements View.OnClickListener {
    public final int selector;
    public final EnrollEnergyShareStepOneFragment fragment;

    public EnrollEnergyShareStepOneClickListener(EnrollEnergyShareStepOneFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.selector) {
            case 0:
                EnrollEnergyShareStepOneFragment.onCreateDialog$lambda3(this.fragment, view);
                return;
            case 1:
                EnrollEnergyShareStepOneFragment.setListeners$lambda0(this.fragment, view);
                return;
            case 2:
                EnrollEnergyShareStepOneFragment.setListeners$lambda10(this.fragment, view);
                return;
            // Selector 3 and any other unlisted value run setListeners$lambda1.
            default:
                EnrollEnergyShareStepOneFragment.setListeners$lambda1(this.fragment, view);
                return;
        }
    }
}
