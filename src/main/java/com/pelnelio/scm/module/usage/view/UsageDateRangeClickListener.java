/*
 * Forwards clicks inside UsageDateRangeDialogFragment to one of five static initViews handlers on
 * that fragment, picked by the id given at construction together with the fragment.
 */
package com.pelnelio.scm.module.usage.view;

import android.view.View;

public final class UsageDateRangeClickListener implements View.OnClickListener {
    // Selects which fragment callback this listener forwards to.
    public final int id;
    public final UsageDateRangeDialogFragment fragment;

    public UsageDateRangeClickListener(UsageDateRangeDialogFragment usageDateRangeDialogFragment, int i) {
        this.id = i;
        this.fragment = usageDateRangeDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                UsageDateRangeDialogFragment.initViewsLambda1(this.fragment, view);
                return;
            case 1:
                UsageDateRangeDialogFragment.initViewsLambda3(this.fragment, view);
                return;
            case 2:
                UsageDateRangeDialogFragment.initViewsLambda6(this.fragment, view);
                return;
            case 3:
                UsageDateRangeDialogFragment.initViewsLambda8(this.fragment, view);
                return;
            // Ids other than 0 to 3 reach initViewsLambda7. Case 2 calls initViewsLambda6 and case
            // 3 calls initViewsLambda8, so the handler suffix does not follow the id order.
            default:
                UsageDateRangeDialogFragment.initViewsLambda7(this.fragment, view);
                return;
        }
    }
}
