/*
 * Forwards clicks to one of two static handlers of the email/username popup, selected by the id
 * given to the constructor, and passes along the dialog and the clicked view.
 */
package com.pelnelio.scm.module.registration.view;

import android.view.View;

public final class EmailUsernamePopupClickListener implements View.OnClickListener {
    public final EmailUsernamePopupDialog dialog;
    public final int id;

    public EmailUsernamePopupClickListener(EmailUsernamePopupDialog emailUsernamePopupDialog, int i) {
        this.id = i;
        this.dialog = emailUsernamePopupDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Id 0 maps to initViewClick$lambda1, and any other value maps to initViewClick$lambda0.
        switch (id) {
            case 0:
                EmailUsernamePopupDialog.initViewClick$lambda1(dialog, view);
                return;
            default:
                EmailUsernamePopupDialog.initViewClick$lambda0(dialog, view);
                return;
        }
    }
}
