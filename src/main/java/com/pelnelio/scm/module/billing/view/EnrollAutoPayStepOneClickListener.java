/*
 * Dispatches clicks to four static handlers on EnrollAutoPayStepOneFragment, three from updateUI
 * and one from setListeners. The handler is chosen by the selector fixed at construction, and each
 * call passes the held fragment with the view.
 */
package com.pelnelio.scm.module.billing.view;

import android.view.View;

public final class EnrollAutoPayStepOneClickListener implements View.OnClickListener {
    public final int selector;
    public final EnrollAutoPayStepOneFragment fragment;

    public EnrollAutoPayStepOneClickListener(EnrollAutoPayStepOneFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.selector) {
            case 0:
                EnrollAutoPayStepOneFragment.updateUI$lambda23(this.fragment, view);
                return;
            case 1:
                EnrollAutoPayStepOneFragment.updateUI$lambda26(this.fragment, view);
                return;
            case 2:
                EnrollAutoPayStepOneFragment.updateUI$lambda18(this.fragment, view);
                return;
            // Selector 3 and any value outside 0 to 2 reach setListeners$lambda7.
            default:
                EnrollAutoPayStepOneFragment.setListeners$lambda7(this.fragment, view);
                return;
        }
    }
}
