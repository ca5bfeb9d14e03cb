/*
 * Lets one click listener class serve several LiraFragment controls. Each instance stores the
 * fragment and an action code, and on click passes the fragment and the clicked view to one of
 * five static LiraFragment handlers. Both fields are final, so the route is fixed at construction.
 */
package com.pelnelio.scm.module.billing.view.care_lira;

import android.view.View;

/* Routes a click to the LiraFragment handler chosen by action. */
public final class LiraFragmentClickListener implements View.OnClickListener {
    public final int action;
    public final LiraFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                LiraFragment.onFirstViewClick(this.fragment, view);
                return;
            case 1:
                LiraFragment.onSecondViewClick(this.fragment, view);
                return;
            case 2:
                LiraFragment.onThirdViewClick(this.fragment, view);
                return;
            case 3:
                LiraFragment.onFourthViewClick(this.fragment, view);
                return;
            // Codes 0 to 3 each pick their own handler; 4 and any other value, including
            // negatives, fall through to the fifth.
            default:
                LiraFragment.onFifthViewClick(this.fragment, view);
                return;
        }
    }

    public LiraFragmentClickListener(LiraFragment liraFragment, int i) {
        this.action = i;
        this.fragment = liraFragment;
    }
}
