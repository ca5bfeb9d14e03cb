/*
 * Delivers observed LiveData values to the dashboard activity. Selector 0 casts the value to an
 * ArrayList for onAddressesLoaded, and any other selector casts it to ErrorObserver for
 * onErrorReceived. Pairing a selector with a LiveData of the other type fails with
 * ClassCastException.
 */
package com.pelnelio.scm.module.dashboard.view;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;

import java.util.ArrayList;

public final class DashboardObserver implements Observer {
    // Picks which activity callback receives the observed value.
    public final int selector;
    public final DashboardActivity activity;

    public DashboardObserver(DashboardActivity dashboardActivity, int i) {
        this.selector = i;
        this.activity = dashboardActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (selector) {
            case 0:
                DashboardActivity.onAddressesLoaded(activity, (ArrayList) obj);
                return;
            default:
                DashboardActivity.onErrorReceived(activity, (ErrorObserver) obj);
                return;
        }
    }
}
