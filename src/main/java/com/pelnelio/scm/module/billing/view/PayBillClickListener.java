/*
 * Dispatches clicks across two fragments: id 0 calls the pay bill fragment's first handler and any
 * other id calls the payment detail fragment's seventh handler, both receiving the host held here.
 */
package com.pelnelio.scm.module.billing.view;

import android.view.View;

public final class PayBillClickListener implements View.OnClickListener {
    public final int actionId;
    public final androidx.fragment.app.B_2 host;

    public PayBillClickListener(androidx.fragment.app.B_2 host, int i) {
        this.actionId = i;
        this.host = host;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                PayBillFragment.onFirstClick(this.host, view);
                return;
            default:
                PayBillPaymentDetailFragment.onSeventhClick(this.host, view);
                return;
        }
    }
}
