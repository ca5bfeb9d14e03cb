/*
 * Callback with an argument-free refresh request and a push of a possibly null list of payment
 * locations.
 */
package com.pelnelio.scm.module.billing.view.payment_location;

import com.pelnelio.scm.module.billing.model.PaymentLocation;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

public interface PaymentLocationDataCallback {
    void refreshData();

    void updatePaymentLocationData(@Nullable ArrayList<PaymentLocation> arrayList);
}
