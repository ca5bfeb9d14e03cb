/*
 * Callback reporting a payment method added, updated, removed or canceled; only add-or-update
 * receives the method's data, never null.
 */
package com.pelnelio.scm.module.payment_method.callback;

import com.pelnelio.scm.module.payment_method.model.PaymentMethodData;

import org.jetbrains.annotations.NotNull;

public interface PaymentMethodActionListener {
    void onPaymentMethodAddedOrUpdated(@NotNull PaymentMethodData paymentMethodData);

    void onPaymentMethodRemoved();

    void onPaymentMethodCanceled();
}
