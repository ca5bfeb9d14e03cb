/*
 * Turns a payment activity row click into a call on one of two static handlers in
 * PaymentActivityItemAdapterDelegate.MyAdapterDelegateModule, passing the stored listener, the
 * stored ModuleData and the clicked view. The listener type is the one nested in
 * PaymentActivityItemAdapterDelegate. All three fields are final and set once by the constructor,
 * so the route and data never change after construction.
 */
package com.pelnelio.scm.module.billing.view.adapterdeligates;

import android.view.View;

/* Routes a click to the payment activity item handler chosen by action. */
public final class PaymentActivityItemClickListener implements View.OnClickListener {
    public final int action;
    public final PaymentActivityItemAdapterDelegate.PaymentActivityItemListener listener;
    public final PaymentActivityItemAdapterDelegate.MyAdapterDelegateModule.ModuleData data;

    public PaymentActivityItemClickListener(PaymentActivityItemAdapterDelegate.PaymentActivityItemListener paymentActivityItemListener,
            PaymentActivityItemAdapterDelegate.MyAdapterDelegateModule.ModuleData moduleData, int i) {
        this.action = i;
        this.listener = paymentActivityItemListener;
        this.data = moduleData;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                PaymentActivityItemAdapterDelegate.MyAdapterDelegateModule.onFirstViewClick(this.listener, this.data, view);
                return;
            // Only 0 selects the first handler; any other code, negatives included, selects the
            // second.
            default:
                PaymentActivityItemAdapterDelegate.MyAdapterDelegateModule.onSecondViewClick(this.listener, this.data, view);
                return;
        }
    }
}
