/*
 * Receives a picked payment method as non-null data, or a bare request to add a new method or
 * manage existing ones.
 */
package com.pelnelio.scm.module.payment_method.callback;

import com.pelnelio.scm.module.payment_method.model.PaymentMethodData;

import org.jetbrains.annotations.NotNull;

public interface PaymentMethodListener {

    void onPaymentMethodSelected(@NotNull PaymentMethodData paymentMethodData);

    void onAddNewPaymentMethod();

    void onManagePaymentMethod();
}
