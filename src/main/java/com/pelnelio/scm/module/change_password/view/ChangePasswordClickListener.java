/*
 * Dispatches a view click to one of five static ChangePasswordDialog callbacks, chosen by the
 * integer id fixed at construction, so one listener class can serve several buttons; each callback
 * receives the dialog and the clicked view.
 */
package com.pelnelio.scm.module.change_password.view;

import android.view.View;

public final class ChangePasswordClickListener implements View.OnClickListener {
    // Selects which dialog callback the click is forwarded to.
    public final int id;
    public final ChangePasswordDialog dialog;

    public ChangePasswordClickListener(ChangePasswordDialog changePasswordDialog, int id) {
        this.id = id;
        this.dialog = changePasswordDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                ChangePasswordDialog.onNextClicked(this.dialog, view);
                return;
            case 1:
                ChangePasswordDialog.onCancelClicked(this.dialog, view);
                return;
            case 2:
                ChangePasswordDialog.notifyPasswordChanged(this.dialog, view);
                return;
            case 3:
                ChangePasswordDialog.onRetryClicked(this.dialog, view);
                return;
            // Every id other than 0 to 3, negative ids included, ends up in the toolbar dismissal
            // handler.
            default:
                ChangePasswordDialog.dismissFromToolbar(this.dialog, view);
                return;
        }
    }
}
