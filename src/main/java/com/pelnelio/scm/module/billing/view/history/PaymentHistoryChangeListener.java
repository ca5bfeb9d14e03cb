/*
 * Forwards androidx.lifecycle.Observer updates to PaymentHistoryFragment's static handlers, using
 * one listener per observed stream. The index fixes both the handler and the type the raw value is
 * cast to: lists, two FileData streams, a Boolean, a PaymentToken or an error.
 */
package com.pelnelio.scm.module.billing.view.history;

public final class PaymentHistoryChangeListener implements androidx.lifecycle.Observer {
    public final int index;
    public final PaymentHistoryFragment fragment;

    public PaymentHistoryChangeListener(PaymentHistoryFragment paymentHistoryFragment, int i) {
        this.index = i;
        this.fragment = paymentHistoryFragment;
    }

    @Override
    public final void onChanged(java.lang.Object obj) {
        // Indexes 0, 6 and the default all cast to a raw ArrayList. A list stream bound to another
        // list index therefore reaches the wrong handler without any cast error.
        switch (this.index) {
            case 0:
                PaymentHistoryFragment.onFirstListChanged(this.fragment, (java.util.ArrayList) obj);
                return;
            case 1:
                PaymentHistoryFragment.onFirstFileDataChanged(this.fragment, (com.pelnelio.scm.module.common.model.FileData) obj);
                return;
            case 2:
                PaymentHistoryFragment.onSecondFileDataChanged(this.fragment, (com.pelnelio.scm.module.common.model.FileData) obj);
                return;
            case 3:
                PaymentHistoryFragment.onFlagChanged(this.fragment, (java.lang.Boolean) obj);
                return;
            case 4:
                PaymentHistoryFragment.onPaymentTokenChanged(this.fragment, (com.pelnelio.scm.module.payment_method.model.PaymentToken) obj);
                return;
            case 5:
                PaymentHistoryFragment.onErrorChanged(this.fragment, (com.pelnelio.scm.application.base_network.baseParser.ErrorObserver) obj);
                return;
            case 6:
                PaymentHistoryFragment.onSecondListChanged(this.fragment, (java.util.ArrayList) obj);
                return;
            // Index 7 and any value outside 0 to 6 run onThirdListChanged.
            default:
                PaymentHistoryFragment.onThirdListChanged(this.fragment, (java.util.ArrayList) obj);
                return;
        }
    }
}
