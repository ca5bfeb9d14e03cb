package com.pelnelio.scm.module.home.view.adapterdeligates;

import android.view.View;

/**
 * target must match type: 0 expects an EfficiencyUsageCallback, 1 a LowerUsageCallback, and
 * anything else a DashboardUsageCallback. A mismatch fails with ClassCastException on click, not
 * at construction.
 */
public final class DelegateCallbackClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public DelegateCallbackClickListener(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                DidYouKnowAdapterDelegate.MyAdapterDelegateModule.onGetStartedClick((DidYouKnowAdapterDelegate.EfficiencyUsageCallback) this.target, view);
                return;
            case 1:
                HomeBillComparisionAdapterDelegate.MyAdapterDelegateModule.onLowerUsageClick((HomeBillComparisionAdapterDelegate.LowerUsageCallback) this.target, view);
                return;
            default:
                HomeUsageAdapterDelegate.MyAdapterDelegateModule.dispatchViewUsageClick((HomeUsageAdapterDelegate.DashboardUsageCallback) this.target, view);
                return;
        }
    }
}
