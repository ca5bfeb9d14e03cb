/*
 * Routes clicks on the flexible due date screen to five static handlers on its fragment, choosing
 * one by the action id stored at construction; the fragment reference is held for the listener's
 * lifetime.
 */
package com.pelnelio.scm.module.billing.view;

import android.view.View;

public final class FlexibleDueDateClickListener implements View.OnClickListener {
    public final int actionId;
    public final FlexibleDueDateFragment fragment;

    public FlexibleDueDateClickListener(FlexibleDueDateFragment flexibleDueDateFragment, int i) {
        this.actionId = i;
        this.fragment = flexibleDueDateFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                FlexibleDueDateFragment.onFirstClick(this.fragment, view);
                return;
            case 1:
                FlexibleDueDateFragment.onSecondClick(this.fragment, view);
                return;
            case 2:
                FlexibleDueDateFragment.onThirdClick(this.fragment, view);
                return;
            case 3:
                FlexibleDueDateFragment.onFourthClick(this.fragment, view);
                return;
            // Id 4 is handled here together with every id outside 0 to 3; for example 12 also
            // calls onFifthClick.
            default:
                FlexibleDueDateFragment.onFifthClick(this.fragment, view);
                return;
        }
    }
}
