/*
 * Routes a click on a password popup view to one of three static handlers, picked by an int fixed
 * at construction; each handler gets the stored dialog and the clicked view, and the listener
 * keeps no other state.
 */
package com.pelnelio.scm.module.registration.view;

import android.view.View;

public final class CISPasswordPopupClickListener implements View.OnClickListener {
    public final CISPasswordPopupDialog dialog;
    public final int id;

    public CISPasswordPopupClickListener(CISPasswordPopupDialog cISPasswordPopupDialog, int i) {
        this.id = i;
        this.dialog = cISPasswordPopupDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 and 1 are matched, so every other id, such as 2 or -1, reaches initViews$lambda1.
        switch (id) {
            case 0:
                CISPasswordPopupDialog$observers$2.initDialogViewModel$lambda8(dialog, view);
                return;
            case 1:
                CISPasswordPopupDialog.initViews$lambda1$lambda0(dialog, view);
                return;
            default:
                CISPasswordPopupDialog.initViews$lambda1(dialog, view);
                return;
        }
    }
}
