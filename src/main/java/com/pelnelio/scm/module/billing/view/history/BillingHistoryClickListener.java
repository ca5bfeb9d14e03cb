/*
 * Routes clicks on BillingHistoryFragment's views to its static handlers. The index fixed at
 * construction selects among applying filters, picking the history type, downloading Excel, the
 * navigation targets, bills, payments and more.
 */
package com.pelnelio.scm.module.billing.view.history;

public final class BillingHistoryClickListener implements android.view.View.OnClickListener {
    public final int index;
    public final BillingHistoryFragment fragment;

    public BillingHistoryClickListener(BillingHistoryFragment billingHistoryFragment, int index) {
        this.index = index;
        this.fragment = billingHistoryFragment;
    }

    @Override
    public final void onClick(android.view.View view) {
        // Each case maps one index to one handler. For example, a listener built with index 2
        // calls onDownloadExcelClick on the same fragment it holds.
        switch (this.index) {
            case 0:
                BillingHistoryFragment.onApplyFiltersClick(this.fragment, view);
                return;
            case 1:
                BillingHistoryFragment.onHistoryTypeClick(this.fragment, view);
                return;
            case 2:
                BillingHistoryFragment.onDownloadExcelClick(this.fragment, view);
                return;
            case 3:
                BillingHistoryFragment.onHomePageClick(this.fragment, view);
                return;
            case 4:
                BillingHistoryFragment.onCommunityClick(this.fragment, view);
                return;
            case 5:
                BillingHistoryFragment.onBillsClick(this.fragment, view);
                return;
            case 6:
                BillingHistoryFragment.onPaymentsClick(this.fragment, view);
                return;
            // Index 7 and any value outside 0 to 6 run onMoreClick, so a wrong index fails
            // silently.
            default:
                BillingHistoryFragment.onMoreClick(this.fragment, view);
                return;
        }
    }
}
