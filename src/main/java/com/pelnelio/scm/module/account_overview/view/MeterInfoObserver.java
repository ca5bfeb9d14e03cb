/*
 * Routes values observed for the meter information fragment to one of its two static handlers,
 * chosen by the kind given at construction.
 */
package com.pelnelio.scm.module.account_overview.view;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;

import java.util.ArrayList;

// Forwards an observed value to the meter information handler chosen by kind.
public final class MeterInfoObserver implements Observer {
    public final int kind;
    public final MeterInformationFragment fragment;

    public MeterInfoObserver(MeterInformationFragment meterInformationFragment, int kind) {
        this.kind = kind;
        this.fragment = meterInformationFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                // Kind 0 takes the value as a raw ArrayList; element types are not checked here.
                MeterInformationFragment.handleMeterList(this.fragment, (ArrayList) obj);
                return;
            // Any other kind casts the value to ErrorObserver, so a list delivered with such a
            // kind throws ClassCastException.
            default:
                MeterInformationFragment.handleErrorObserver(this.fragment, (ErrorObserver) obj);
                return;
        }
    }
}
