/*
 * Turns a click into a call to one of five static handlers on SuccessDialogFragmentDE, passing
 * along the fragment given at construction and the clicked view.
 */
package com.pelnelio.scm.module.success.view;

import android.view.View;

public final class SuccessDialogDeClickListener implements View.OnClickListener {
    public final int actionId;
    public final SuccessDialogFragmentDE fragment;

    public SuccessDialogDeClickListener(SuccessDialogFragmentDE successDialogFragmentDE, int i) {
        this.actionId = i;
        this.fragment = successDialogFragmentDE;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The id is the only link between a listener and its action, so whoever creates the
        // listener must pass the value whose case names the handler they want.
        switch (this.actionId) {
            case 0:
                SuccessDialogFragmentDE.openPayBillAndFinish(this.fragment, view);
                return;
            case 1:
                SuccessDialogFragmentDE.openPayBillAndDismiss(this.fragment, view);
                return;
            case 2:
                SuccessDialogFragmentDE.openAllConnectSite(this.fragment, view);
                return;
            case 3:
                SuccessDialogFragmentDE.dismissOnDone(this.fragment, view);
                return;
            // Ids outside 0 to 3 all reach the negative-action handler.
            default:
                SuccessDialogFragmentDE.onNegativeActionClicked(this.fragment, view);
                return;
        }
    }
}
