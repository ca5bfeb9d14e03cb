/*
 * Adapts LiveData emissions to six OutageMapFragment handlers, using the mode fixed at
 * construction to choose both the handler and the cast applied to the value. Modes 3 and 4 both
 * expect an ErrorObserver but route it to different handlers, so the caller picks the mode
 * according to which error stream it observes.
 */
package com.pelnelio.scm.module.outage.view;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;
import com.pelnelio.scm.module.outage.model.InsideOutageData;
import com.pelnelio.scm.module.switch_account.model.AccountOverview;

import java.util.ArrayList;

public final class OutageMapFragmentObserver implements Observer<Object> {
    public final int mode;
    public final OutageMapFragment fragment;

    public OutageMapFragmentObserver(OutageMapFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 0:
                OutageMapFragment.onAccountOverviewChanged(this.fragment, (AccountOverview) obj);
                return;
            case 1:
                // Mode 1 carries the account count as a String, not as a number.
                OutageMapFragment.onAccountCountChanged(this.fragment, (String) obj);
                return;
            case 2:
                OutageMapFragment.onOutageCountDataChanged(this.fragment, (ArrayList) obj);
                return;
            case 3:
                OutageMapFragment.onErrorObserved(this.fragment, (ErrorObserver) obj);
                return;
            case 4:
                OutageMapFragment.showObserverError(this.fragment, (ErrorObserver) obj);
                return;
            default:
                OutageMapFragment.onInsideOutageChanged(this.fragment, (InsideOutageData) obj);
                return;
        }
    }
}
