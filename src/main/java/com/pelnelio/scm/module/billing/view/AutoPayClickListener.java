/*
 * Dispatches view clicks to one of three static handlers on the auto-pay fragment, chosen by the
 * action id given at construction.
 */
package com.pelnelio.scm.module.billing.view;

import android.view.View;

public final class AutoPayClickListener implements View.OnClickListener {
    public final int actionId;
    public final AutoPayFragment fragment;

    public AutoPayClickListener(AutoPayFragment autoPayFragment, int i) {
        this.actionId = i;
        this.fragment = autoPayFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                AutoPayFragment.onFirstClick(this.fragment, view);
                return;
            case 1:
                AutoPayFragment.onSecondClick(this.fragment, view);
                return;
            // Catches 2 and every other unmatched id; an id of 9 still reaches onThirdClick.
            default:
                AutoPayFragment.onThirdClick(this.fragment, view);
                return;
        }
    }
}
