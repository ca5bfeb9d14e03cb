/*
 * Dispatches clicks from the first paperless billing enrollment step to four static fragment
 * handlers: next, back, email detail and mobile detail. The selector fixed at construction picks
 * the handler, and each handler receives the fragment and the clicked view.
 */
package com.pelnelio.scm.module.efficiency.view;

import android.view.View;

public final class PaperlessBillingStepOneClickListener implements View.OnClickListener {
    // Picks which fragment callback handles the click.
    public final int selector;
    public final EnrollPaperlessBillingStepOneFragment fragment;

    public PaperlessBillingStepOneClickListener(EnrollPaperlessBillingStepOneFragment enrollPaperlessBillingStepOneFragment, int i) {
        this.selector = i;
        this.fragment = enrollPaperlessBillingStepOneFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0:
                EnrollPaperlessBillingStepOneFragment.onNextClick(fragment, view);
                return;
            case 1:
                EnrollPaperlessBillingStepOneFragment.onBackClick(fragment, view);
                return;
            case 2:
                EnrollPaperlessBillingStepOneFragment.onEmailDetailClick(fragment, view);
                return;
            // Every selector other than 0, 1 or 2 reaches the mobile detail handler, so an
            // out-of-range value still triggers this action instead of being ignored.
            default:
                EnrollPaperlessBillingStepOneFragment.onMobileDetailClick(fragment, view);
                return;
        }
    }
}
