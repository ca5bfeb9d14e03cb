/*
 * Routes clicks inside HistoryTypeBottomSheet to one of its four static handlers. The index chosen
 * when the listener is built selects the handler, and the held sheet is passed along.
 */
package com.pelnelio.scm.module.billing.view.history;

public final class HistoryTypeClickListener implements android.view.View.OnClickListener {
    public final int index;
    public final HistoryTypeBottomSheet sheet;

    public HistoryTypeClickListener(HistoryTypeBottomSheet historyTypeBottomSheet, int i) {
        this.index = i;
        this.sheet = historyTypeBottomSheet;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (this.index) {
            case 0:
                HistoryTypeBottomSheet.onFirstViewClick(this.sheet, view);
                return;
            case 1:
                HistoryTypeBottomSheet.onSecondViewClick(this.sheet, view);
                return;
            case 2:
                HistoryTypeBottomSheet.onThirdViewClick(this.sheet, view);
                return;
            // Index 3 and any value outside 0 to 2 call onFourthViewClick.
            default:
                HistoryTypeBottomSheet.onFourthViewClick(this.sheet, view);
                return;
        }
    }
}
