/*
 * Declares the bill actions a view can hand back to its host: payBill and viewBill each take the
 * non-null bill summary they act on, and the other three take no argument.
 */
package com.pelnelio.scm.module.billing.view.adapterdeligates;

import com.pelnelio.scm.module.billing.model.BillSummary;

import org.jetbrains.annotations.NotNull;

public interface BillingCallback {
    void payBill(@NotNull BillSummary billSummary);
    void viewBill(@NotNull BillSummary billSummary);
    void enrollInAutoPay();
    void editPaymentActivity();
    void editAutoPay();
}
