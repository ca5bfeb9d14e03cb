/*
 * TwoFAStep2ChangeObserver is one Observer class that serves three callbacks of
 * TwoFAStep2Fragment. The caseId fixed at construction decides, on each onChanged, whether the
 * value goes to the auth-code handler, the verify handler or the error handler. The value is cast
 * to the type that handler expects, so each caseId must be paired with data of that type.
 */
package com.pelnelio.scm.module.two_factor_authentication.view;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;
import com.pelnelio.scm.module.two_factor_authentication.model.TwoFAData;

public final class TwoFAStep2ChangeObserver implements Observer {
    public final int caseId;
    public final TwoFAStep2Fragment fragment;

    public TwoFAStep2ChangeObserver(TwoFAStep2Fragment twoFAStep2Fragment, int caseId) {
        this.caseId = caseId;
        this.fragment = twoFAStep2Fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        switch (this.caseId) {
            case 0:
                TwoFAStep2Fragment.bindAuthCodeResult(this.fragment, (TwoFAData) value);
                break;
            case 1:
                TwoFAStep2Fragment.bindVerifyResult(this.fragment, (TwoFAData) value);
                break;
            // Any caseId other than 0 or 1 lands here, so the observed value must be an
            // ErrorObserver or the cast throws ClassCastException.
            default:
                TwoFAStep2Fragment.bindErrorResult(this.fragment, (ErrorObserver) value);
                break;
        }
    }
}
