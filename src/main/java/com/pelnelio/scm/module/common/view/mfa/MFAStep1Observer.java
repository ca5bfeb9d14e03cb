/*
 * Lets the first MFA step fragment register one observer type on six LiveData sources, with the
 * constructor int fixing which static handler receives each emitted value.
 */
package com.pelnelio.scm.module.common.view.mfa;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;

import java.util.ArrayList;

// Routes a LiveData change to one of the fragment's handlers, chosen by the selector.
public final class MFAStep1Observer implements Observer {
    /**
     * Must match the LiveData it observes: 1 expects an ArrayList and every other value an
     * ErrorObserver, and any value outside 0 to 4 reaches onFifthError.
     */
    public final int selector;
    public final MFAStep1Fragment fragment;

    public MFAStep1Observer(MFAStep1Fragment mFAStep1Fragment, int i) {
        this.selector = i;
        this.fragment = mFAStep1Fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.selector) {
            case 0:
                MFAStep1Fragment.onFirstError(this.fragment, (ErrorObserver) obj);
                return;
            case 1:
                MFAStep1Fragment.onListResponse(this.fragment, (ArrayList) obj);
                return;
            case 2:
                MFAStep1Fragment.onSecondError(this.fragment, (ErrorObserver) obj);
                return;
            case 3:
                MFAStep1Fragment.onThirdError(this.fragment, (ErrorObserver) obj);
                return;
            case 4:
                MFAStep1Fragment.onFourthError(this.fragment, (ErrorObserver) obj);
                return;
            default:
                MFAStep1Fragment.onFifthError(this.fragment, (ErrorObserver) obj);
                return;
        }
    }
}
