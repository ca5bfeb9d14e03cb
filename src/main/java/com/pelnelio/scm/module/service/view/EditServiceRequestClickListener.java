/*
 * Routes clicks on EditServiceRequestFragment views to one of five static createObservers
 * callbacks, selected by the index passed in at construction.
 */
package com.pelnelio.scm.module.service.view;

import android.view.View;

public final class EditServiceRequestClickListener implements View.OnClickListener {
    // Selects which fragment callback this listener dispatches to.
    public final int switchIndex;
    public final EditServiceRequestFragment fragment;

    public EditServiceRequestClickListener(EditServiceRequestFragment editServiceRequestFragment, int switchIndex) {
        this.switchIndex = switchIndex;
        this.fragment = editServiceRequestFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Index order does not follow the lambda numbers: 0 maps to lambda$12, 1 to lambda$6, 2 to
        // lambda$13 and 3 to lambda$21, so callers must use these exact indices.
        switch (this.switchIndex) {
            case 0:
                EditServiceRequestFragment.createObservers$lambda$12(this.fragment, view);
                return;
            case 1:
                EditServiceRequestFragment.createObservers$lambda$6(this.fragment, view);
                return;
            case 2:
                EditServiceRequestFragment.createObservers$lambda$13(this.fragment, view);
                return;
            case 3:
                EditServiceRequestFragment.createObservers$lambda$21(this.fragment, view);
                return;
            // Index 4 and any value outside 0..3 run lambda$10.
            default:
                EditServiceRequestFragment.createObservers$lambda$10(this.fragment, view);
                return;
        }
    }
}
