/*
 * Lets the second MFA step fragment register one observer type on five LiveData sources, with the
 * int given at construction picking the static handler for every value emitted.
 */
package com.pelnelio.scm.module.common.view.mfa;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;
import com.pelnelio.scm.module.common.model.mfa.TwoFAData;
import com.pelnelio.scm.module.login.model.LogInUser;

// Routes a LiveData change to one of the fragment's handlers, chosen by the selector.
public final class MFAStep2Observer implements Observer {
    /**
     * 0, 1 and 2 expect TwoFAData, 3 expects a LogInUser, and any other value expects an
     * ErrorObserver.
     */
    public final int selector;
    public final MFAStep2Fragment fragment;

    public MFAStep2Observer(MFAStep2Fragment mFAStep2Fragment, int i) {
        this.selector = i;
        this.fragment = mFAStep2Fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.selector) {
            case 0:
                MFAStep2Fragment.onFirstTwoFADataResponse(this.fragment, (TwoFAData) obj);
                return;
            case 1:
                MFAStep2Fragment.onSecondTwoFADataResponse(this.fragment, (TwoFAData) obj);
                return;
            case 2:
                MFAStep2Fragment.onThirdTwoFADataResponse(this.fragment, (TwoFAData) obj);
                return;
            case 3:
                MFAStep2Fragment.onLogInUserResponse(this.fragment, (LogInUser) obj);
                return;
            default:
                MFAStep2Fragment.onErrorResponse(this.fragment, (ErrorObserver) obj);
                return;
        }
    }
}
