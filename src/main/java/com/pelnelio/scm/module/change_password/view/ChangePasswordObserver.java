/*
 * Forwards each value this Observer receives to ChangePasswordDialog, chosen by the constructor
 * id: 0 casts it to Boolean for the password-change result, and any other id casts it to
 * ErrorObserver.
 */
package com.pelnelio.scm.module.change_password.view;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;

public final class ChangePasswordObserver implements Observer {
    // Selects which dialog callback the observed value is forwarded to.
    public final int id;
    public final ChangePasswordDialog dialog;

    public ChangePasswordObserver(ChangePasswordDialog changePasswordDialog, int id) {
        this.id = id;
        this.dialog = changePasswordDialog;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.id) {
            case 0:
                ChangePasswordDialog.onPasswordChangedResult(this.dialog, (Boolean) obj);
                return;
            // If the id does not match the type the observed source emits, the cast throws
            // ClassCastException here.
            default:
                ChangePasswordDialog.handleErrorObserver(this.dialog, (ErrorObserver) obj);
                return;
        }
    }
}
