/*
 * Routes clicks on rate-analysis screen views to static handlers on the fragment. The action id
 * stored at construction chooses the handler, so one listener class covers five buttons.
 */
package com.pelnelio.scm.module.usage.view.usagerates;

import android.view.View;

public final class UsageRateAnalysisClickListener implements View.OnClickListener {
    public final int actionId;
    public final UsageRateAnalysisFragment fragment;

    public UsageRateAnalysisClickListener(UsageRateAnalysisFragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }


    @Override
    public final void onClick(View view) {
        // Ids 0 to 3 call retry, compare rates, select meter and enroll. Any other id opens rate
        // details, so a mistyped id silently lands there.
        switch (actionId) {
            case 0:
            UsageRateAnalysisFragment.onRetryClick(fragment, view);
            return;
            case 1:
            UsageRateAnalysisFragment.onCompareRatesClick(fragment, view);
            return;
            case 2:
            UsageRateAnalysisFragment.onSelectMeterClick(fragment, view);
            return;
            case 3:
            UsageRateAnalysisFragment.onEnrollClick(fragment, view);
            return;
            default:
            UsageRateAnalysisFragment.onViewRateDetailsClick(fragment, view);
        }
    }
}
