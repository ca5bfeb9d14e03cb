/*
 * Dispatches the back, cancel and save clicks of the verified address selection dialog to its
 * static handlers by action id, passing the fragment and the clicked view.
 */
package com.pelnelio.scm.module.switch_account.view;

import android.view.View;

public final class VerifiedAddressSelectionClickListener implements View.OnClickListener {
    public final int actionId;
    public final VerifiedAddressSelectionDialogFragment fragment;

    public VerifiedAddressSelectionClickListener(VerifiedAddressSelectionDialogFragment verifiedAddressSelectionDialogFragment, int i) {
        this.actionId = i;
        this.fragment = verifiedAddressSelectionDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.actionId;
        VerifiedAddressSelectionDialogFragment verifiedAddressSelectionDialogFragment = this.fragment;
        switch (i) {
            case 0:
                VerifiedAddressSelectionDialogFragment.onBackClick(verifiedAddressSelectionDialogFragment, view);
                return;
            case 1:
                VerifiedAddressSelectionDialogFragment.onCancelClick(verifiedAddressSelectionDialogFragment, view);
                return;
            // Id 2 and any other id outside 0 and 1 run save, so a wrong id saves instead of going
            // back or cancelling.
            default:
                VerifiedAddressSelectionDialogFragment.onSaveClick(verifiedAddressSelectionDialogFragment, view);
                return;
        }
    }
}
