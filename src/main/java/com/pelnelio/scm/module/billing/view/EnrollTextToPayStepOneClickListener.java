/*
 * Dispatches clicks from the text-to-pay enrollment first step to five static fragment handlers,
 * one per action id, letting a single listener class be created once per clickable view with a
 * different id.
 */
package com.pelnelio.scm.module.billing.view;

import android.view.View;

public final class EnrollTextToPayStepOneClickListener implements View.OnClickListener {
    public final int actionId;
    public final EnrollTextToPayStepOneFragment fragment;

    public EnrollTextToPayStepOneClickListener(EnrollTextToPayStepOneFragment fragment, int i) {
        this.actionId = i;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The id is read on every click, but it is final, so each instance always targets the same
        // handler.
        switch (this.actionId) {
            case 0:
                EnrollTextToPayStepOneFragment.onFirstClick(this.fragment, view);
                return;
            case 1:
                EnrollTextToPayStepOneFragment.onSecondClick(this.fragment, view);
                return;
            case 2:
                EnrollTextToPayStepOneFragment.onThirdClick(this.fragment, view);
                return;
            case 3:
                EnrollTextToPayStepOneFragment.onFourthClick(this.fragment, view);
                return;
            // Ids 4 and above, and negatives, reach onFifthClick.
            default:
                EnrollTextToPayStepOneFragment.onFifthClick(this.fragment, view);
                return;
        }
    }
}
