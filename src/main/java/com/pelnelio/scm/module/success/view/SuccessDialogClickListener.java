/*
 * Turns a click into a call to one of two static handlers on SuccessDialogFragment, passing the
 * fragment and the clicked view; the action id fixed at construction picks the handler.
 */
package com.pelnelio.scm.module.success.view;

import android.view.View;

public final class SuccessDialogClickListener implements View.OnClickListener {
    public final int actionId;
    public final SuccessDialogFragment fragment;

    public SuccessDialogClickListener(SuccessDialogFragment successDialogFragment, int i) {
        this.actionId = i;
        this.fragment = successDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                SuccessDialogFragment.onDismissClick(this.fragment, view);
                return;
            // Every id other than 0, negative ones included, goes to the save handler.
            default:
                SuccessDialogFragment.onSaveClick(this.fragment, view);
                return;
        }
    }
}
