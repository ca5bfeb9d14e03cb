/*
 * Forwards clicks from HouseholdInfoDialogFragment controls to one of three static handlers on
 * that fragment, passing the stored fragment and the clicked view. The final action code, set by
 * the constructor, picks the handler.
 */
package com.pelnelio.scm.module.billing.view.care_lira;

import android.view.View;

/* Routes a click to the HouseholdInfoDialogFragment handler chosen by action. */
public final class HouseholdInfoDialogFragmentClickListener implements View.OnClickListener {
    public final int action;
    public final HouseholdInfoDialogFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                HouseholdInfoDialogFragment.onFirstViewClick(this.fragment, view);
                return;
            case 1:
                HouseholdInfoDialogFragment.onSecondViewClick(this.fragment, view);
                return;
            // Any code other than 0 or 1 reaches the third handler, so an out-of-range code is
            // routed here instead of failing.
            default:
                HouseholdInfoDialogFragment.onThirdViewClick(this.fragment, view);
                return;
        }
    }

    public HouseholdInfoDialogFragmentClickListener(HouseholdInfoDialogFragment householdInfoDialogFragment, int i) {
        this.action = i;
        this.fragment = householdInfoDialogFragment;
    }
}
