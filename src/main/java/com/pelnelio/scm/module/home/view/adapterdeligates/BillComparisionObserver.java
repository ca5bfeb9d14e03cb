/*
 * Relays each emitted value to one of three observers held by the bill comparison delegate module,
 * chosen by the type fixed at construction. The module getter is called anew on every emission
 * instead of once, so the call reaches whatever observer the module returns at that moment.
 */
package com.pelnelio.scm.module.home.view.adapterdeligates;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;
import com.pelnelio.scm.module.billing.model.BillSummary;
import com.pelnelio.scm.module.home.model.DashboardBillComparision;

public final class BillComparisionObserver implements Observer {
    public final int type;
    public final HomeBillComparisionAdapterDelegate.MyAdapterDelegateModule module;

    public BillComparisionObserver(HomeBillComparisionAdapterDelegate.MyAdapterDelegateModule myAdapterDelegateModule, int type) {
        this.type = type;
        this.module = myAdapterDelegateModule;
    }

    @Override // androidx.lifecycle.Observer

    public final void onChanged(Object value) {
        // Type 0 expects a DashboardBillComparision, 1 a BillSummary, and any other type an
        // ErrorObserver; a value of the wrong class fails its cast.
        switch (this.type) {
            case 0:
                this.module.getBillObserver().onChanged((DashboardBillComparision) value);
                return;
            case 1:
                this.module.getCurrentBillObserver().onChanged((BillSummary) value);
                return;
            default:
                this.module.getErrorObserver().onChanged((ErrorObserver) value);
                return;
        }
    }
}
