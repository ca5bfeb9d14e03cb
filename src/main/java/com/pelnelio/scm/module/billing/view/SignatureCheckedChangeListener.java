/*
 * Forwards compound button check changes to one of two classes: id 0 treats the target as the
 * signature confirmation dialog fragment, any other id treats it as a Button and calls the energy
 * share amount dialog's handler.
 */
package com.pelnelio.scm.module.billing.view;

import android.widget.Button;
import android.widget.CompoundButton;

public final class SignatureCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int actionId;
    /**
     * Typed Object so either target fits; a wrong id and target pairing fails with
     * ClassCastException on the first check change.
     */
    public final Object target;

    public SignatureCheckedChangeListener(Object obj, int i) {
        this.actionId = i;
        this.target = obj;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton buttonView, boolean z) {
        switch (this.actionId) {
            case 0:
                APPSignatureConfirmationDialogFragment.onCheckedChanged((APPSignatureConfirmationDialogFragment) this.target, buttonView, z);
                return;
            default:
                EnergyShareAmountDialogFragment.onCheckedChanged((Button) this.target, buttonView, z);
                return;
        }
    }
}
