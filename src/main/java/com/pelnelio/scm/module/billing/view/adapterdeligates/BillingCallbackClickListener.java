/*
 * Turns a bill callback into a click listener. Each instance holds an action code and a callback,
 * and on click passes the callback and the clicked view to one of four static handlers in
 * CurrentBillAdapterDelegate.MyAdapterDelegateModule. Both fields are final, so a listener keeps
 * the route it was built with.
 */
package com.pelnelio.scm.module.billing.view.adapterdeligates;

import android.view.View;

/* Routes a click to the current bill handler chosen by action. */
public final class BillingCallbackClickListener implements View.OnClickListener {
    public final int action;
    public final BillingCallback callback;

    /**
     * The callback comes first and the action code second.
     */
    public BillingCallbackClickListener(BillingCallback billingCallback, int i) {
        this.action = i;
        this.callback = billingCallback;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                CurrentBillAdapterDelegate.MyAdapterDelegateModule.onFirstViewClick(this.callback, view);
                return;
            case 1:
                CurrentBillAdapterDelegate.MyAdapterDelegateModule.onSecondViewClick(this.callback, view);
                return;
            case 2:
                CurrentBillAdapterDelegate.MyAdapterDelegateModule.onThirdViewClick(this.callback, view);
                return;
            // Any code other than 0, 1 or 2, including negative ones, reaches the fourth handler,
            // so an unexpected code is routed here rather than throwing.
            default:
                CurrentBillAdapterDelegate.MyAdapterDelegateModule.onFourthViewClick(this.callback, view);
                return;
        }
    }
}
