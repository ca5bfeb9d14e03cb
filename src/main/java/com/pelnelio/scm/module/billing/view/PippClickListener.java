/*
 * Dispatches clicks to one of three static handlers on PippFragment, selected by the action id
 * given when the listener is built.
 */
package com.pelnelio.scm.module.billing.view;

import android.view.View;

public final class PippClickListener implements View.OnClickListener {
    public final int actionId;
    public final PippFragment fragment;

    public PippClickListener(PippFragment pippFragment, int i) {
        this.actionId = i;
        this.fragment = pippFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                PippFragment.onFirstClick(this.fragment, view);
                return;
            case 1:
                PippFragment.onSecondClick(this.fragment, view);
                return;
            // Id 2 and any unmatched id, like 4, reach onThirdClick.
            default:
                PippFragment.onThirdClick(this.fragment, view);
                return;
        }
    }
}
