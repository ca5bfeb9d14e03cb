/*
 * Routes clicks for the add-service-account screen to their handlers. Each instance stores an
 * action id and the fragment, and onClick uses that id to pick a static handler, passing along the
 * fragment and the clicked view. Ids 0 to 3 select specific handlers, and any other id falls
 * through to cancel.
 */
package com.pelnelio.scm.module.switch_account.view;

import android.view.View;

public final class AddServiceAccountFragmentClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. It is fixed at construction, so one listener instance always
     * targets the same handler.
     */
    public final int actionId;
    public final AddServiceAccountFragment fragment;

    public AddServiceAccountFragmentClickListener(AddServiceAccountFragment addServiceAccountFragment, int i) {
        this.actionId = i;
        this.fragment = addServiceAccountFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.actionId;
        AddServiceAccountFragment addServiceAccountFragment = this.fragment;
        switch (i) {
            case 0:
                // Id 0 is routed through AddServiceAccountSetObserversCallback rather than a
                // fragment method, but it still receives the same fragment and view.
                AddServiceAccountSetObserversCallback.finishWithResult(addServiceAccountFragment, view);
                return;
            case 1:
                AddServiceAccountFragment.onLinkSuccessDismissed(addServiceAccountFragment, view);
                return;
            case 2:
                AddServiceAccountFragment.onDobClicked(addServiceAccountFragment, view);
                return;
            case 3:
                AddServiceAccountFragment.onNextClicked(addServiceAccountFragment, view);
                return;
            default:
                // Reached for any id other than 0 to 3, including negative ids, so an unexpected
                // id behaves as cancel.
                AddServiceAccountFragment.onCancelClicked(addServiceAccountFragment, view);
                return;
        }
    }
}
