/*
 * Adapts LiveData emissions to three DECancelOutagePostLoginFragment handlers chosen by mode. Mode
 * 0 treats the value as the cancel submission result string, mode 1 as a cancel request error, and
 * any other mode as an outage status error.
 */
package com.pelnelio.scm.module.outage.view.reportoutage;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;

public final class DECancelOutagePostLoginObserver implements Observer<Object> {
    public final int mode;
    public final DECancelOutagePostLoginFragment fragment;

    public DECancelOutagePostLoginObserver(DECancelOutagePostLoginFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 0:
                DECancelOutagePostLoginFragment.onCancelSubmitted(this.fragment, (String) obj);
                return;
            case 1:
                DECancelOutagePostLoginFragment.onCancelRequestError(this.fragment, (ErrorObserver) obj);
                return;
            // Both error modes cast to ErrorObserver, and a value of the wrong type throws
            // ClassCastException.
            default:
                DECancelOutagePostLoginFragment.onOutageStatusError(this.fragment, (ErrorObserver) obj);
                return;
        }
    }
}
