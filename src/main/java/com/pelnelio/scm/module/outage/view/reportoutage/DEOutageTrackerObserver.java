/*
 * Feeds LiveData values into DEOutageTrackerFragment using the mode fixed when the observer is
 * built. Mode 0 casts the value to a report status, mode 1 to a raw list for the tracker, and any
 * other mode to ErrorObserver for the request error handler. A value that does not fit its mode's
 * cast throws ClassCastException.
 */
package com.pelnelio.scm.module.outage.view.reportoutage;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;
import com.pelnelio.scm.module.outage.model.ReportOutageStatusDE;

import java.util.ArrayList;

public final class DEOutageTrackerObserver implements Observer<Object> {
    public final int mode;
    public final DEOutageTrackerFragment fragment;

    public DEOutageTrackerObserver(DEOutageTrackerFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 0:
                DEOutageTrackerFragment.handleReportStatus(this.fragment, (ReportOutageStatusDE) obj);
                return;
            case 1:
                DEOutageTrackerFragment.handleTrackerList(this.fragment, (ArrayList) obj);
                return;
            default:
                DEOutageTrackerFragment.handleRequestError(this.fragment, (ErrorObserver) obj);
                return;
        }
    }
}
