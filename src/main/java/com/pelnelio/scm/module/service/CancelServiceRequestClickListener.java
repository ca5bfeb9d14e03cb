/*
 * Routes a View click to one of three static callbacks on CancelServiceRequestFragment, chosen by
 * an index fixed at construction, so a single class covers several click handlers of the same
 * fragment.
 */
package com.pelnelio.scm.module.service;

import android.view.View;

public final class CancelServiceRequestClickListener implements View.OnClickListener {
    // Selects which fragment callback this listener dispatches to.
    public final int switchIndex;
    public final CancelServiceRequestFragment fragment;

    public CancelServiceRequestClickListener(CancelServiceRequestFragment cancelServiceRequestFragment, int switchIndex) {
        this.switchIndex = switchIndex;
        this.fragment = cancelServiceRequestFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Indices 0 and 1 have their own callbacks; any other value, negative or large, falls to
        // the default and runs onCreate$lambda$3.
        switch (this.switchIndex) {
            case 0:
                CancelServiceRequestFragment.onCreate$lambda$1(this.fragment, view);
                return;
            case 1:
                CancelServiceRequestFragment.onCreate$lambda$5(this.fragment, view);
                return;
            default:
                CancelServiceRequestFragment.onCreate$lambda$3(this.fragment, view);
                return;
        }
    }
}
