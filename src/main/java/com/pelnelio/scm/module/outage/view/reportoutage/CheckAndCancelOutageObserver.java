/*
 * Adapts LiveData emissions to five CheckAndCancelOutageFragment handlers: the address list, the
 * outage status, a submit result string and two error streams. The mode fixed at construction
 * chooses the handler and the cast, so each instance must observe a LiveData of the matching type.
 */
package com.pelnelio.scm.module.outage.view.reportoutage;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;
import com.pelnelio.scm.module.outage.model.ReportOutageStatusDE;

import java.util.ArrayList;

public final class CheckAndCancelOutageObserver implements Observer<Object> {
    public final int mode;
    public final CheckAndCancelOutageFragment fragment;

    public CheckAndCancelOutageObserver(CheckAndCancelOutageFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 0:
                CheckAndCancelOutageFragment.onAddressListReceived(this.fragment, (ArrayList) obj);
                return;
            case 1:
                CheckAndCancelOutageFragment.onOutageStatusReceived(this.fragment, (ReportOutageStatusDE) obj);
                return;
            case 2:
                CheckAndCancelOutageFragment.onSubmitSuccess(this.fragment, (String) obj);
                return;
            // Modes 3 and 4 both cast to ErrorObserver but go to separate handlers, which keeps
            // general errors and search errors apart.
            case 3:
                CheckAndCancelOutageFragment.onErrorReceived(this.fragment, (ErrorObserver) obj);
                return;
            default:
                CheckAndCancelOutageFragment.onSearchErrorReceived(this.fragment, (ErrorObserver) obj);
                return;
        }
    }
}
