/*
 * Routes clicks to six nested createObservers lambdas on StartServiceFragment, chosen by the index
 * fixed at construction; each lambda gets the fragment and the clicked View.
 */
package com.pelnelio.scm.module.service.view;

import android.view.View;

public final class StartServiceClickListener implements View.OnClickListener {
    // Selects which fragment callback this listener dispatches to.
    public final int switchIndex;
    public final StartServiceFragment fragment;

    public StartServiceClickListener(StartServiceFragment startServiceFragment, int switchIndex) {
        this.switchIndex = switchIndex;
        this.fragment = startServiceFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Index order does not follow the nested lambda numbers, for example 0 maps to the
        // lambda$28 branch and 4 to the lambda$2 branch, so indices must match this table exactly.
        switch (this.switchIndex) {
            case 0:
                StartServiceFragment.createObservers$lambda$31$lambda$28$lambda$26(this.fragment, view);
                return;
            case 1:
                StartServiceFragment.createObservers$lambda$31$lambda$21$lambda$19(this.fragment, view);
                return;
            case 2:
                StartServiceFragment.createObservers$lambda$31$lambda$12$lambda$10(this.fragment, view);
                return;
            case 3:
                StartServiceFragment.createObservers$lambda$31$lambda$4$lambda$2(this.fragment, view);
                return;
            case 4:
                StartServiceFragment.createObservers$lambda$31$lambda$2$lambda$1(this.fragment, view);
                return;
            // Index 5 and any value outside 0..4 run the lambda$16 branch.
            default:
                StartServiceFragment.createObservers$lambda$31$lambda$16$lambda$14(this.fragment, view);
                return;
        }
    }
}
