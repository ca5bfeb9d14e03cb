/*
 * Dispatches clicks on the service account detail screen. The stored action id picks paperless
 * opt-in or opt-out, unlink and its confirmation, address deletion, or setting the default
 * address. The fragment and clicked view are forwarded unchanged to a static handler.
 */
package com.pelnelio.scm.module.switch_account.view;

import android.view.View;

public final class ServiceAccountDetailClickListener implements View.OnClickListener {
    public final int actionId;
    public final ServiceAccountDetailFragment fragment;

    public ServiceAccountDetailClickListener(ServiceAccountDetailFragment serviceAccountDetailFragment, int i) {
        this.actionId = i;
        this.fragment = serviceAccountDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.actionId;
        ServiceAccountDetailFragment serviceAccountDetailFragment = this.fragment;
        switch (i) {
            case 0:
                ServiceAccountDetailFragment.onPaperlessOptOutClick(serviceAccountDetailFragment, view);
                return;
            case 1:
                ServiceAccountDetailFragment.onDeLinkConfirmed(serviceAccountDetailFragment, view);
                return;
            case 2:
                ServiceAccountDetailFragment.onDeleteAddressClick(serviceAccountDetailFragment, view);
                return;
            case 3:
                ServiceAccountDetailFragment.onPaperlessOptInClick(serviceAccountDetailFragment, view);
                return;
            case 4:
                ServiceAccountDetailFragment.onUnlinkClick(serviceAccountDetailFragment, view);
                return;
            // Ids 5 and above, and negative ids, go to the default-address handler. That handler
            // lives in ServiceAccountDetailDelegateManagerCallback rather than in the fragment.
            default:
                ServiceAccountDetailDelegateManagerCallback.onSetDefaultAddressClick(serviceAccountDetailFragment, view);
                return;
        }
    }
}
