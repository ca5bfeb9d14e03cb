package com.pelnelio.scm.module.billing.view.history;

/**
 * Routes clicks to eight BillingHistoryFragment handlers. The constructor index picks one, and it
 * cannot change later.
 */
public final class BillingHistoryClickListener implements android.view.View.OnClickListener {
    public final int index;
    public final BillingHistoryFragment fragment;

    public BillingHistoryClickListener(BillingHistoryFragment billingHistoryFragment, int i) {
        this.index = i;
        this.fragment = billingHistoryFragment;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (this.index) {
            case 0:
                BillingHistoryFragment.onFirstViewClick(this.fragment, view);
                return;
            case 1:
                BillingHistoryFragment.onSecondViewClick(this.fragment, view);
                return;
            case 2:
                BillingHistoryFragment.onThirdViewClick(this.fragment, view);
                return;
            case 3:
                BillingHistoryFragment.onFourthViewClick(this.fragment, view);
                return;
            case 4:
                BillingHistoryFragment.onFifthViewClick(this.fragment, view);
                return;
            case 5:
                BillingHistoryFragment.onSixthViewClick(this.fragment, view);
                return;
            case 6:
                BillingHistoryFragment.onSeventhViewClick(this.fragment, view);
                return;
            // Index 7 and any value outside 0 to 6 run the eighth handler, so a wrong index fails
            // silently.
            default:
                BillingHistoryFragment.onEighthViewClick(this.fragment, view);
                return;
        }
    }
}
