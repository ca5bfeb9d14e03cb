/*
 * Sends a tap to one of six static handlers on HomeBillingAdapterDelegate.MyAdapterDelegateModule,
 * passing the stored DashboardBillingCallback and the clicked view. The type given at construction
 * picks the handler, so this single class stands in for six separate listeners, one for each
 * billing action on the card.
 */
package com.pelnelio.scm.module.home.view.adapterdeligates;

import android.view.View;

public final class BillingCallbackClickListener implements View.OnClickListener {
    public final int type;
    public final HomeBillingAdapterDelegate.DashboardBillingCallback callback;

    public BillingCallbackClickListener(HomeBillingAdapterDelegate.DashboardBillingCallback dashboardBillingCallback, int type) {
        this.type = type;
        this.callback = dashboardBillingCallback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Types 0 to 4 map in order to pay bill, view bill, installment plan, bill history and
        // auto pay; every other value, for example 5 or 9, goes to the paperless handler.
        switch (this.type) {
            case 0:
                HomeBillingAdapterDelegate.MyAdapterDelegateModule.onPayBillClick(this.callback, view);
                return;
            case 1:
                HomeBillingAdapterDelegate.MyAdapterDelegateModule.onViewBillClick(this.callback, view);
                return;
            case 2:
                HomeBillingAdapterDelegate.MyAdapterDelegateModule.onInstallmentPlanClick(this.callback, view);
                return;
            case 3:
                HomeBillingAdapterDelegate.MyAdapterDelegateModule.onBillHistoryClick(this.callback, view);
                return;
            case 4:
                HomeBillingAdapterDelegate.MyAdapterDelegateModule.onAutoPayClick(this.callback, view);
                return;
            default:
                HomeBillingAdapterDelegate.MyAdapterDelegateModule.onPaperlessClick(this.callback, view);
                return;
        }
    }
}
