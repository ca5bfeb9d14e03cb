/*
 * Routes clicks to one of three setupSpinnerAndButtons callbacks on PreStartServiceFragment,
 * picked by the index given at construction.
 */
package com.pelnelio.scm.module.service.view;

import android.view.View;

public final class PreStartServiceClickListener implements View.OnClickListener {
    // Selects which fragment callback this listener dispatches to.
    public final int switchIndex;
    public final PreStartServiceFragment fragment;

    public PreStartServiceClickListener(PreStartServiceFragment preStartServiceFragment, int switchIndex) {
        this.switchIndex = switchIndex;
        this.fragment = preStartServiceFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Indices run in reverse of the lambda numbers: 0 gives lambda$2, 1 gives lambda$1, and
        // anything else gives lambda$0.
        switch (this.switchIndex) {
            case 0:
                PreStartServiceFragment.setupSpinnerAndButtons$lambda$2(this.fragment, view);
                return;
            case 1:
                PreStartServiceFragment.setupSpinnerAndButtons$lambda$1(this.fragment, view);
                return;
            default:
                PreStartServiceFragment.setupSpinnerAndButtons$lambda$0(this.fragment, view);
                return;
        }
    }
}
