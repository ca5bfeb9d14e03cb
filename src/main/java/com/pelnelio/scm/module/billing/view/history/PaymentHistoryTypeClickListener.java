/*
 * Routes clicks inside PaymentHistoryTypeBottomSheet to one of two static handlers, chosen by the
 * index given at construction.
 */
package com.pelnelio.scm.module.billing.view.history;

public final class PaymentHistoryTypeClickListener implements android.view.View.OnClickListener {
    public final int index;
    public final PaymentHistoryTypeBottomSheet sheet;

    public PaymentHistoryTypeClickListener(PaymentHistoryTypeBottomSheet paymentHistoryTypeBottomSheet, int i) {
        this.index = i;
        this.sheet = paymentHistoryTypeBottomSheet;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (this.index) {
            case 0:
                PaymentHistoryTypeBottomSheet.onFirstViewClick(this.sheet, view);
                return;
            // Every index except 0, negatives included, calls onSecondViewClick.
            default:
                PaymentHistoryTypeBottomSheet.onSecondViewClick(this.sheet, view);
                return;
        }
    }
}
