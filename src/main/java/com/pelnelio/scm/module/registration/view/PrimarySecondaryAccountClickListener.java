/*
 * Sends clicks from the primary/secondary account popup to one of three static handlers on the
 * dialog, using the id set when the listener was built; the dialog and the clicked view are handed
 * over as received.
 */
package com.pelnelio.scm.module.registration.view;

import android.view.View;

public final class PrimarySecondaryAccountClickListener implements View.OnClickListener {
    public final PrimarySecondaryAccountPopupDialog dialog;
    public final int id;

    public PrimarySecondaryAccountClickListener(PrimarySecondaryAccountPopupDialog primarySecondaryAccountPopupDialog, int i) {
        this.id = i;
        this.dialog = primarySecondaryAccountPopupDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The mapping is not in numeric order: id 1 reaches initViews$lambda2, and every id other
        // than 0 and 1 reaches initViews$lambda1.
        switch (id) {
            case 0:
                PrimarySecondaryAccountPopupDialog.initViews$lambda0(dialog, view);
                return;
            case 1:
                PrimarySecondaryAccountPopupDialog.initViews$lambda2(dialog, view);
                return;
            default:
                PrimarySecondaryAccountPopupDialog.initViews$lambda1(dialog, view);
                return;
        }
    }
}
