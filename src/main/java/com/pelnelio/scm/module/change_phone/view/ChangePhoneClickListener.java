/*
 * Dispatches a view click to one of five static ChangePhoneDialog callbacks, chosen by the id
 * fixed at construction, so one listener class can back several views; each callback gets the
 * dialog and the clicked view.
 */
package com.pelnelio.scm.module.change_phone.view;

import android.view.View;

public final class ChangePhoneClickListener implements View.OnClickListener {
    // Selects which dialog callback the click is forwarded to.
    public final int id;
    public final ChangePhoneDialog dialog;

    public ChangePhoneClickListener(ChangePhoneDialog changePhoneDialog, int id) {
        this.id = id;
        this.dialog = changePhoneDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                ChangePhoneDialog.onNextClicked(this.dialog, view);
                return;
            case 1:
                ChangePhoneDialog.onCancelClicked(this.dialog, view);
                return;
            case 2:
                ChangePhoneDialog.onPhoneTypeClicked(this.dialog, view);
                return;
            case 3:
                ChangePhoneDialog.onToolbarBackClicked(this.dialog, view);
                return;
            // Any id other than 0 to 3 lands on the update-phone handler, so an unassigned id
            // triggers an update rather than doing nothing.
            default:
                ChangePhoneDialog.onUpdatePhoneClicked(this.dialog, view);
                return;
        }
    }
}
