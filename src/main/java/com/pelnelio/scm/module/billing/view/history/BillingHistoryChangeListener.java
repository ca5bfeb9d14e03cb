/*
 * Forwards androidx.lifecycle.Observer updates to BillingHistoryFragment's static handlers, using
 * one listener per observed stream. The index chooses both the handler and the cast applied to the
 * raw value. The streams carry errors, several history lists, two FileData exports, a cancellation
 * Boolean, a PaymentToken and a payment activity list.
 */
package com.pelnelio.scm.module.billing.view.history;

public final class BillingHistoryChangeListener implements androidx.lifecycle.Observer {
    public final int index;
    public final BillingHistoryFragment fragment;

    public BillingHistoryChangeListener(BillingHistoryFragment billingHistoryFragment, int index) {
        this.index = index;
        this.fragment = billingHistoryFragment;
    }

    @Override
    public final void onChanged(java.lang.Object obj) {
        // Indexes 1 to 5 and the default all cast to a raw ArrayList. A list stream wired to the
        // wrong list index is therefore not caught by the cast, and the wrong handler simply
        // receives it.
        switch (this.index) {
            case 0:
                BillingHistoryFragment.onErrorChanged(this.fragment, (com.pelnelio.scm.application.base_network.baseParser.ErrorObserver) obj);
                return;
            case 1:
                BillingHistoryFragment.onBillingHistoryChanged(this.fragment, (java.util.ArrayList) obj);
                return;
            case 2:
                BillingHistoryFragment.onPaymentHistoryChanged(this.fragment, (java.util.ArrayList) obj);
                return;
            case 3:
                BillingHistoryFragment.onAccountOverviewHistoryChanged(this.fragment, (java.util.ArrayList) obj);
                return;
            case 4:
                BillingHistoryFragment.onUsageHistoryChanged(this.fragment, (java.util.ArrayList) obj);
                return;
            case 5:
                BillingHistoryFragment.onTaxesHistoryChanged(this.fragment, (java.util.ArrayList) obj);
                return;
            case 6:
                BillingHistoryFragment.onBillingHistoryExcelChanged(this.fragment, (com.pelnelio.scm.module.common.model.FileData) obj);
                return;
            case 7:
                BillingHistoryFragment.onPaymentHistoryExcelChanged(this.fragment, (com.pelnelio.scm.module.common.model.FileData) obj);
                return;
            // A null update passes through the cast unchanged, so onPaymentCanceledChanged can
            // receive a null Boolean.
            case 8:
                BillingHistoryFragment.onPaymentCanceledChanged(this.fragment, (java.lang.Boolean) obj);
                return;
            case 9:
                BillingHistoryFragment.onPaymentTokenChanged(this.fragment, (com.pelnelio.scm.module.payment_method.model.PaymentToken) obj);
                return;
            // Index 10 and any value outside 0 to 9 run onPaymentActivityChanged with an ArrayList
            // cast.
            default:
                BillingHistoryFragment.onPaymentActivityChanged(this.fragment, (java.util.ArrayList) obj);
                return;
        }
    }
}
