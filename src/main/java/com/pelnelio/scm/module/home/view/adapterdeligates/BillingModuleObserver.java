/*
 * Relays each emitted value to one of three observers from the billing delegate module, chosen by
 * the type fixed at construction and fetched from the module afresh on every emission.
 */
package com.pelnelio.scm.module.home.view.adapterdeligates;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.module.billing.model.BillSummary;

import java.util.ArrayList;

public final class BillingModuleObserver implements Observer {
    public final int type;
    public final HomeBillingAdapterDelegate.MyAdapterDelegateModule module;

    public BillingModuleObserver(HomeBillingAdapterDelegate.MyAdapterDelegateModule myAdapterDelegateModule, int type) {
        this.type = type;
        this.module = myAdapterDelegateModule;
    }

    @Override // androidx.lifecycle.Observer

    public final void onChanged(Object value) {
        // Type 0 expects a BillSummary; type 1 goes to the future history observer and any other
        // type to the future payment observer, and both of those cast to ArrayList.
        switch (this.type) {
            case 0:
                this.module.getBillObserver().onChanged((BillSummary) value);
                return;
            case 1:
                this.module.getFutureHistoryObserver().onChanged((ArrayList) value);
                return;
            default:
                this.module.getFuturePaymentObserver().onChanged((ArrayList) value);
                return;
        }
    }
}
