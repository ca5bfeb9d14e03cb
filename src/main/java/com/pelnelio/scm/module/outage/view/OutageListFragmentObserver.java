/*
 * Feeds LiveData emissions into OutageListFragment. With mode 0 the value is cast to a list and
 * applied as outage counts; with any other mode it is cast to ErrorObserver and shown as an error.
 */
package com.pelnelio.scm.module.outage.view;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;

import java.util.ArrayList;

public final class OutageListFragmentObserver implements Observer<Object> {
    public final int mode;
    public final OutageListFragment fragment;

    public OutageListFragmentObserver(OutageListFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 0:
                OutageListFragment.applyOutageCounts(this.fragment, (ArrayList) obj);
                return;
            default:
                OutageListFragment.showObserverError(this.fragment, (ErrorObserver) obj);
                return;
        }
    }
}
