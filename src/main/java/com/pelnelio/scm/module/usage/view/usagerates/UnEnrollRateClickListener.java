/*
 * Routes clicks on un-enroll-rate screen views to static handlers on the fragment. The action id
 * supplied at construction selects the handler.
 */
package com.pelnelio.scm.module.usage.view.usagerates;

import android.view.View;

public final class UnEnrollRateClickListener implements View.OnClickListener {
    public final int actionId;
    public final UnEnrollRateFragment fragment;

    public UnEnrollRateClickListener(UnEnrollRateFragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }


    @Override
    public final void onClick(View view) {
        // Ids 0, 1 and 2 call un-enroll, selection and cancel. Every other id, not just 3, calls
        // next.
        switch (actionId) {
            case 0:
            UnEnrollRateFragment.onUnEnrollClick(fragment, view);
            return;
            case 1:
            UnEnrollRateFragment.onSelectionClick(fragment, view);
            return;
            case 2:
            UnEnrollRateFragment.onCancelClick(fragment, view);
            return;
            default:
            UnEnrollRateFragment.onNextClick(fragment, view);
        }
    }
}
