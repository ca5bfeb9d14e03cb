package com.pelnelio.scm.module.billing.view.payment_location;

import com.pelnelio.scm.module.billing.model.PaymentLocation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Callback pair for reading the current payment location selection, which may be null, and
 * reporting a new non-null selection.
 */
public interface PaymentLocationSelectionCallback {
    @Nullable
    PaymentLocation getSelectedPaymentLocation();

    void onPaymentLocationSelected(@NotNull PaymentLocation paymentLocation);
}
