/*
 * Feeds LiveData values into ServiceRequestTrackerFragment: index 0 treats the value as a list
 * result and every other index as an ErrorObserver, each passed to a static createObservers
 * lambda.
 */
package com.pelnelio.scm.module.service.view;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;

import java.util.ArrayList;

public final class ServiceRequestTrackerObserver implements Observer {
    // Selects which fragment callback this observer dispatches to.
    public final int switchIndex;
    public final ServiceRequestTrackerFragment fragment;

    public ServiceRequestTrackerObserver(ServiceRequestTrackerFragment serviceRequestTrackerFragment, int switchIndex) {
        this.switchIndex = switchIndex;
        this.fragment = serviceRequestTrackerFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        switch (this.switchIndex) {
            case 0:
                // The raw ArrayList cast does not check element types, so a wrong element type
                // fails later inside the fragment callback.
                ServiceRequestTrackerFragment.createObservers$lambda$1(this.fragment, (ArrayList) value);
                return;
            default:
                ServiceRequestTrackerFragment.createObservers$lambda$2(this.fragment, (ErrorObserver) value);
                return;
        }
    }
}
