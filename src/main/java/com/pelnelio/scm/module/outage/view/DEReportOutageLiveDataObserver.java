/*
 * Receives LiveData values as untyped objects and hands each one to one of four
 * DEReportOutageFragment handlers. The mode fixed at construction chooses both the handler and the
 * cast. The caller must register each instance on a LiveData whose values match the cast for its
 * mode.
 */
package com.pelnelio.scm.module.outage.view;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;
import com.pelnelio.scm.module.outage.model.OutageEligibility;

import java.util.ArrayList;

public final class DEReportOutageLiveDataObserver implements Observer<Object> {
    public final int mode;
    public final DEReportOutageFragment fragment;

    public DEReportOutageLiveDataObserver(DEReportOutageFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 0:
                DEReportOutageFragment.handleAddressList(this.fragment, (ArrayList) obj);
                return;
            case 1:
                DEReportOutageFragment.handleEligibilityResult(this.fragment, (OutageEligibility) obj);
                return;
            case 2:
                DEReportOutageFragment.handleReportSubmitted(this.fragment, (String) obj);
                return;
            // Modes 3 and above treat the value as an ErrorObserver, and a value of any other type
            // throws ClassCastException here.
            default:
                DEReportOutageFragment.handleErrorObserver(this.fragment, (ErrorObserver) obj);
                return;
        }
    }
}
