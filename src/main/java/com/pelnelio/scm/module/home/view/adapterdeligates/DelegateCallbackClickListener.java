/*
 * Holds a callback of one of three adapter delegate callback types as a plain Object and calls it
 * according to the type fixed at construction. The type must match the callback's actual class, or
 * the cast throws ClassCastException when the view is clicked.
 */
package com.pelnelio.scm.module.home.view.adapterdeligates;

import android.view.View;

public final class DelegateCallbackClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public DelegateCallbackClickListener(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Each adapter's own listener calls its callback with ?., so a null callback does nothing.
        if (this.target == null) {
            return;
        }
        // Type 0 calls onViewClick, type 1 calls showHowToLowerUsage, and every other type calls
        // onViewUsageClick.
        switch (this.type) {
            case 0:
                ((DidYouKnowAdapterDelegate.EfficiencyUsageCallback) this.target).onViewClick();
                return;
            case 1:
                ((HomeBillComparisionAdapterDelegate.LowerUsageCallback) this.target).showHowToLowerUsage();
                return;
            default:
                ((HomeUsageAdapterDelegate.DashboardUsageCallback) this.target).onViewUsageClick();
                return;
        }
    }
}
