/*
 * Turns a billing history row click into a call on one of two static handlers in
 * BillingHistoryItemAdapterDelegate.MyAdapterDelegateModule. Each call passes the stored listener,
 * the stored ModuleData and the clicked view. The action code, listener and data are all final and
 * set by the constructor, so an instance keeps the same data and target for its lifetime.
 */
package com.pelnelio.scm.module.billing.view.adapterdeligates;

import android.view.View;

/* Routes a click to the billing history item handler chosen by action. */
public final class BillingHistoryItemClickListener implements View.OnClickListener {
    public final int action;
    public final BillingHistoryItemListener listener;
    public final BillingHistoryItemAdapterDelegate.MyAdapterDelegateModule.ModuleData data;

    public BillingHistoryItemClickListener(BillingHistoryItemListener billingHistoryItemListener,
            BillingHistoryItemAdapterDelegate.MyAdapterDelegateModule.ModuleData moduleData, int i) {
        this.action = i;
        this.listener = billingHistoryItemListener;
        this.data = moduleData;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                BillingHistoryItemAdapterDelegate.MyAdapterDelegateModule.onFirstViewClick(this.listener, this.data, view);
                return;
            // Only 0 selects the first handler; 1 and every other value, negatives included, go to
            // the second.
            default:
                BillingHistoryItemAdapterDelegate.MyAdapterDelegateModule.onSecondViewClick(this.listener, this.data, view);
                return;
        }
    }
}
