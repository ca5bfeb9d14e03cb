/*
 * Lets one click listener class serve several CareFragment controls. Each instance stores a
 * fragment and an action code, and on click passes the fragment and the clicked view to one of
 * five static CareFragment handlers. Both fields are final, so the route is fixed when the
 * listener is built.
 */
package com.pelnelio.scm.module.billing.view.care_lira;

import android.view.View;

/* Routes a click to the CareFragment handler chosen by action. */
public final class CareFragmentClickListener implements View.OnClickListener {
    public final int action;
    public final CareFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                CareFragment.onFirstViewClick(this.fragment, view);
                return;
            case 1:
                CareFragment.onSecondViewClick(this.fragment, view);
                return;
            case 2:
                CareFragment.onThirdViewClick(this.fragment, view);
                return;
            case 3:
                CareFragment.onFourthViewClick(this.fragment, view);
                return;
            // Codes 0 to 3 each pick their own handler; 4 and any other value, including
            // negatives, fall through to the fifth.
            default:
                CareFragment.onFifthViewClick(this.fragment, view);
                return;
        }
    }

    public CareFragmentClickListener(CareFragment careFragment, int i) {
        this.action = i;
        this.fragment = careFragment;
    }
}
