/*
 * Forwards clicks from LiraCareVerifyAccountFragment controls to one of four static handlers on
 * that fragment, passing the stored fragment and the clicked view. Both fields are final and set
 * by the constructor, so each instance always takes the same route.
 */
package com.pelnelio.scm.module.billing.view.care_lira;

import android.view.View;

/* Routes a click to the LiraCareVerifyAccountFragment handler chosen by action. */
public final class LiraCareVerifyAccountFragmentClickListener implements View.OnClickListener {
    public final int action;
    public final LiraCareVerifyAccountFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                LiraCareVerifyAccountFragment.onFirstViewClick(this.fragment, view);
                return;
            case 1:
                LiraCareVerifyAccountFragment.onSecondViewClick(this.fragment, view);
                return;
            case 2:
                LiraCareVerifyAccountFragment.onThirdViewClick(this.fragment, view);
                return;
            // Codes 0 to 2 each select their own handler; 3 and every other value, including
            // negatives, reach the fourth.
            default:
                LiraCareVerifyAccountFragment.onFourthViewClick(this.fragment, view);
                return;
        }
    }

    public LiraCareVerifyAccountFragmentClickListener(LiraCareVerifyAccountFragment liraCareVerifyAccountFragment, int i) {
        this.action = i;
        this.fragment = liraCareVerifyAccountFragment;
    }
}
