/*
 * Forwards clicks on the EnrollAutoPayStepOneFragmentDE screen to thirteen static handlers, chosen
 * by the selector given at construction. Selectors 0 to 11 each pick one handler and the default
 * takes the rest; every branch passes the held fragment and the clicked view and returns at once.
 * Selector 0 calls into EnrollAutoPayStepOneFragmentDE$setObservers$4 rather than the fragment
 * class itself.
 */
package com.pelnelio.scm.module.billing.view;

import android.view.View;

public final class EnrollAutoPayStepOneDEClickListener implements View.OnClickListener {
    public final int selector;
    public final EnrollAutoPayStepOneFragmentDE fragment;

    public EnrollAutoPayStepOneDEClickListener(EnrollAutoPayStepOneFragmentDE fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    /**
     * The selector is final, so it cannot change after construction and an instance takes the same
     * branch on every click.
     */
    @Override
    public final void onClick(View view) {
        switch (this.selector) {
            case 0:
                EnrollAutoPayStepOneFragmentDE$setObservers$4.onValueCommitted$lambda1$lambda0(this.fragment, view);
                return;
            case 1:
                EnrollAutoPayStepOneFragmentDE.updateUI$lambda48(this.fragment, view);
                return;
            case 2:
                EnrollAutoPayStepOneFragmentDE.setListeners$lambda3(this.fragment, view);
                return;
            case 3:
                EnrollAutoPayStepOneFragmentDE.updateUI$lambda28(this.fragment, view);
                return;
            case 4:
                EnrollAutoPayStepOneFragmentDE.updateUI$lambda39(this.fragment, view);
                return;
            case 5:
                EnrollAutoPayStepOneFragmentDE.setListeners$lambda6(this.fragment, view);
                return;
            case 6:
                EnrollAutoPayStepOneFragmentDE.updateUI$lambda47(this.fragment, view);
                return;
            case 7:
                EnrollAutoPayStepOneFragmentDE.updateUI$lambda26(this.fragment, view);
                return;
            case 8:
                EnrollAutoPayStepOneFragmentDE.updateUI$lambda11(this.fragment, view);
                return;
            case 9:
                EnrollAutoPayStepOneFragmentDE.onUpdateUIViewClick(this.fragment, view);
                return;
            case 10:
                EnrollAutoPayStepOneFragmentDE.onUpdateUIOptionClick(this.fragment, view);
                return;
            case 11:
                EnrollAutoPayStepOneFragmentDE.onUpdateUIActionClick(this.fragment, view);
                return;
            // Selector 12 and every value outside 0 to 11, such as -1, run updateUI$lambda34.
            default:
                EnrollAutoPayStepOneFragmentDE.updateUI$lambda34(this.fragment, view);
                return;
        }
    }
}
