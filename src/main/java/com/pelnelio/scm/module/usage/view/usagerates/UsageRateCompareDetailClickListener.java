/*
 * Routes clicks on compare-detail views to one of two static handlers on the fragment, chosen by
 * the action id set at construction.
 */
package com.pelnelio.scm.module.usage.view.usagerates;

import android.view.View;

public final class UsageRateCompareDetailClickListener implements View.OnClickListener {
    public final int actionId;
    public final UsageRateAnalysisCompareDetailFragment fragment;

    public UsageRateCompareDetailClickListener(UsageRateAnalysisCompareDetailFragment fragment,
                                               int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }


    @Override
    public final void onClick(View view) {
        // Id 0 opens enroll-rate. Every other id opens the usage rate site.
        switch (actionId) {
            case 0:
            UsageRateAnalysisCompareDetailFragment.openEnrollRate(fragment, view);
            return;
            default:
            UsageRateAnalysisCompareDetailFragment.openUsageRateSite(fragment, view);
        }
    }
}
