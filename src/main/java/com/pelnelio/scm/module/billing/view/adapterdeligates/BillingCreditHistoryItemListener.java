/*
 * Declares one callback that receives the credit history entry the user selected, which must not
 * be null.
 */
package com.pelnelio.scm.module.billing.view.adapterdeligates;

import com.pelnelio.scm.module.billing.model.BillCreditHistoryData;

import org.jetbrains.annotations.NotNull;

public interface BillingCreditHistoryItemListener {
    void onBillCreditHistoryItemSelected(@NotNull BillCreditHistoryData historyData);
}
