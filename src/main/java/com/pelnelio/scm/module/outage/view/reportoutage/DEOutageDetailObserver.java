/*
 * Adapts LiveData emissions to five DEOutageDetailFragment handlers, covering addresses, outage
 * status, a cancel result string and two kinds of error. The mode chosen at construction selects
 * both the handler and the cast of the value, so each instance must be attached to a LiveData
 * whose values fit that cast.
 */
package com.pelnelio.scm.module.outage.view.reportoutage;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;
import com.pelnelio.scm.module.outage.model.ReportOutageStatusDE;

import java.util.ArrayList;

public final class DEOutageDetailObserver implements Observer<Object> {
    public final int mode;
    public final DEOutageDetailFragment fragment;

    public DEOutageDetailObserver(DEOutageDetailFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.mode) {
            case 0:
                DEOutageDetailFragment.onAddressesLoaded(this.fragment, (ArrayList) value);
                return;
            case 1:
                DEOutageDetailFragment.onOutageStatusLoaded(this.fragment, (ReportOutageStatusDE) value);
                return;
            case 2:
                DEOutageDetailFragment.onCancelSubmitted(this.fragment, (String) value);
                return;
            // Modes 3 and 4 share the ErrorObserver type: mode 3 is handled as an HTTP error,
            // while mode 4 and above are handled as request errors.
            case 3:
                DEOutageDetailFragment.handleHttpError(this.fragment, (ErrorObserver) value);
                return;
            default:
                DEOutageDetailFragment.handleRequestError(this.fragment, (ErrorObserver) value);
                return;
        }
    }
}
