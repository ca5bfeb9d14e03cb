/*
 * Routes clicks to one of two onViewCreated callbacks on CreditAndVerificationFragment, chosen by
 * the index given at construction, and passes the clicked View through.
 */
package com.pelnelio.scm.module.service.view;

import android.view.View;

public final class CreditAndVerificationClickListener implements View.OnClickListener {
    // Selects which fragment callback this listener dispatches to.
    public final int switchIndex;
    public final CreditAndVerificationFragment fragment;

    public CreditAndVerificationClickListener(CreditAndVerificationFragment creditAndVerificationFragment, int switchIndex) {
        this.switchIndex = switchIndex;
        this.fragment = creditAndVerificationFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.switchIndex) {
            case 0:
                CreditAndVerificationFragment.onViewCreated$lambda$0(this.fragment, view);
                return;
            // Any index other than 0 runs onViewCreated$lambda$1, so every index runs one of the
            // two callbacks.
            default:
                CreditAndVerificationFragment.onViewCreated$lambda$1(this.fragment, view);
                return;
        }
    }
}
