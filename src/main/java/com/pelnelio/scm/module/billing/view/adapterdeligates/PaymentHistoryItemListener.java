/*
 * Declares one callback that receives the non-null payment history entry the user selected.
 */
package com.pelnelio.scm.module.billing.view.adapterdeligates;

import com.pelnelio.scm.module.billing.model.PaymentHistory;

import org.jetbrains.annotations.NotNull;

public interface PaymentHistoryItemListener {
     void onPaymentHistorySelected(@NotNull PaymentHistory paymentHistory);
}
