/*
 * Declares one callback that receives the selected account overview tax and usage history entry,
 * never null.
 */
package com.pelnelio.scm.module.billing.view.adapterdeligates;

import com.pelnelio.scm.module.billing.model.AccountOverviewTaxUsageHistory;

import org.jetbrains.annotations.NotNull;

public interface OverviewUsageTaxesHistoryListener {
    void onOverviewUsageTaxesHistoryItemSelected(@NotNull AccountOverviewTaxUsageHistory historyData);
}
