/*
 * Dispatches clicks on UsageOverviewFragment's views to seven static handlers on that fragment
 * through one switch on the stored id, so a single class serves the screen's buttons and widgets.
 */
package com.pelnelio.scm.module.usage.view;

import android.view.View;

public final class UsageOverviewClickListener implements View.OnClickListener {
    // Selects which fragment callback this listener forwards to.
    public final int id;
    public final UsageOverviewFragment fragment;

    public UsageOverviewClickListener(UsageOverviewFragment usageOverviewFragment, int i) {
        this.id = i;
        this.fragment = usageOverviewFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                UsageOverviewFragment.onViewCreatedLambda12(this.fragment, view);
                return;
            case 1:
                UsageOverviewFragment.onViewCreatedLambda13(this.fragment, view);
                return;
            case 2:
                UsageOverviewFragment.onInitViewLambda22(this.fragment, view);
                return;
            case 3:
                UsageOverviewFragment.onWidgetClickedFiveLambda16(this.fragment, view);
                return;
            case 4:
                UsageOverviewFragment.onWidgetClickedSevenLambda17(this.fragment, view);
                return;
            case 5:
                UsageOverviewFragment.onWidgetClickedEightLambda19(this.fragment, view);
                return;
            // Id 6 and any value outside 0 to 5 fall through to observeUsageDataListThirtyLambda3,
            // which receives the clicked view like every other branch.
            default:
                UsageOverviewFragment.observeUsageDataListThirtyLambda3(this.fragment, view);
                return;
        }
    }
}
