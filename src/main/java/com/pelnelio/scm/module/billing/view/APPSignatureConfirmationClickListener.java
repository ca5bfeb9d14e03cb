/*
 * Dispatches clicks to one of two static handlers on the signature confirmation dialog fragment,
 * chosen by an action id fixed when the listener is built, so a single class serves two views.
 */
package com.pelnelio.scm.module.billing.view;

import android.view.View;

public final class APPSignatureConfirmationClickListener implements View.OnClickListener {
    public final int actionId;
    public final APPSignatureConfirmationDialogFragment fragment;

    public APPSignatureConfirmationClickListener(APPSignatureConfirmationDialogFragment aPPSignatureConfirmationDialogFragment, int i) {
        this.actionId = i;
        this.fragment = aPPSignatureConfirmationDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                APPSignatureConfirmationDialogFragment.onFirstClick(this.fragment, view);
                return;
            // Every id except 0 lands here, so ids 1, 2 or -1 all call onSecondClick.
            default:
                APPSignatureConfirmationDialogFragment.onSecondClick(this.fragment, view);
                return;
        }
    }
}
