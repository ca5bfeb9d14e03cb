/*
 * Relays observed values to ChangePhoneDialog according to the constructor id: 0 treats the value
 * as the Boolean save result, and any other id treats it as an ErrorObserver.
 */
package com.pelnelio.scm.module.change_phone.view;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;

public final class ChangePhoneObserver implements Observer {
    // Selects which dialog callback the observed value is forwarded to.
    public final int id;
    public final ChangePhoneDialog dialog;

    public ChangePhoneObserver(ChangePhoneDialog changePhoneDialog, int id) {
        this.id = id;
        this.dialog = changePhoneDialog;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.id) {
            case 0:
                ChangePhoneDialog.onSaveResultObserved(this.dialog, (Boolean) obj);
                return;
            // The cast is only checked at runtime, so pairing id 0 with an error source, or the
            // reverse, fails with ClassCastException.
            default:
                ChangePhoneDialog.onErrorReceived(this.dialog, (ErrorObserver) obj);
                return;
        }
    }
}
