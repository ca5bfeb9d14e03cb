/*
 * Routes clicks on HistoryDateRangeDialogFragment's views to one of its four static handlers. The
 * index fixed at construction picks the handler, and the held dialog instance is passed along with
 * the clicked view.
 */
package com.pelnelio.scm.module.billing.view.history;

public final class HistoryDateRangeClickListener implements android.view.View.OnClickListener {
    public final int index;
    public final HistoryDateRangeDialogFragment fragment;

    public HistoryDateRangeClickListener(HistoryDateRangeDialogFragment historyDateRangeDialogFragment, int i) {
        this.index = i;
        this.fragment = historyDateRangeDialogFragment;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (this.index) {
            case 0:
                HistoryDateRangeDialogFragment.onFirstViewClick(this.fragment, view);
                return;
            case 1:
                HistoryDateRangeDialogFragment.onSecondViewClick(this.fragment, view);
                return;
            case 2:
                HistoryDateRangeDialogFragment.onThirdViewClick(this.fragment, view);
                return;
            // Index 3 and any value outside 0 to 2 call onFourthViewClick.
            default:
                HistoryDateRangeDialogFragment.onFourthViewClick(this.fragment, view);
                return;
        }
    }
}
