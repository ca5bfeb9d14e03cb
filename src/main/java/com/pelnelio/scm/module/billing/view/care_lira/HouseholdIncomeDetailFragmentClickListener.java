/*
 * Lets one click listener class serve the clickable controls of HouseholdIncomeDetailFragment.
 * Each instance stores the fragment and an action code, and on click hands the fragment and the
 * clicked view to one of seven static handlers on that fragment. The fields are final, so a
 * listener keeps the route it was built with, and reaching all seven handlers takes one instance
 * per code.
 */
package com.pelnelio.scm.module.billing.view.care_lira;

import android.view.View;

/* Routes a click to the HouseholdIncomeDetailFragment handler chosen by action. */
public final class HouseholdIncomeDetailFragmentClickListener implements View.OnClickListener {
    public final int action;
    public final HouseholdIncomeDetailFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                HouseholdIncomeDetailFragment.onFirstViewClick(this.fragment, view);
                return;
            case 1:
                HouseholdIncomeDetailFragment.onSecondViewClick(this.fragment, view);
                return;
            case 2:
                HouseholdIncomeDetailFragment.onThirdViewClick(this.fragment, view);
                return;
            case 3:
                HouseholdIncomeDetailFragment.onFourthViewClick(this.fragment, view);
                return;
            case 4:
                HouseholdIncomeDetailFragment.onFifthViewClick(this.fragment, view);
                return;
            case 5:
                HouseholdIncomeDetailFragment.onSixthViewClick(this.fragment, view);
                return;
            // Codes 0 to 5 each have their own case; 6 and any other value, including negatives,
            // fall through to the seventh handler. For example, a listener built with code 9 runs
            // onSeventhViewClick.
            default:
                HouseholdIncomeDetailFragment.onSeventhViewClick(this.fragment, view);
                return;
        }
    }

    public HouseholdIncomeDetailFragmentClickListener(HouseholdIncomeDetailFragment householdIncomeDetailFragment, int i) {
        this.action = i;
        this.fragment = householdIncomeDetailFragment;
    }
}
