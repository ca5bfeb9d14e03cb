/*
 * Routes clicks on enroll-rate screen views to static handlers on the fragment. The action id
 * chosen at construction selects the handler.
 */
package com.pelnelio.scm.module.usage.view.usagerates;

import android.view.View;

public final class EnrollRateClickListener implements View.OnClickListener {
    public final int actionId;
    public final EnrollRateFragment fragment;

    public EnrollRateClickListener(EnrollRateFragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }


    @Override
    public final void onClick(View view) {
        // Ids 0, 1 and 2 call selection, cancel and next. Any other id, including an unexpected
        // one, triggers retry.
        switch (actionId) {
            case 0:
            EnrollRateFragment.onSelectionClick(fragment, view);
            return;
            case 1:
            EnrollRateFragment.onCancelClick(fragment, view);
            return;
            case 2:
            EnrollRateFragment.onNextClick(fragment, view);
            return;
            default:
            EnrollRateFragment.onRetryClick(fragment, view);
        }
    }
}
