/*
 * Declares two callbacks that each receive a non-null billing history entry: one for selecting the
 * entry and onRevisedClick.
 */
package com.pelnelio.scm.module.billing.view.adapterdeligates;

import com.pelnelio.scm.module.billing.model.BillingHistory;

import org.jetbrains.annotations.NotNull;

public interface BillingHistoryItemListener {
    void onBillHistoryItemSelected(@NotNull BillingHistory historyData);
    void onRevisedClick(@NotNull BillingHistory historyData);
}
