/*
 * Callback that passes a possibly null PlaceDetail for a searched location to its implementer.
 */
package com.pelnelio.scm.module.billing.view.payment_location;

import com.pelnelio.scm.module.outage.model.PlaceDetail;

import org.jetbrains.annotations.Nullable;

public interface PaymentLocationMapCallback {
    void updateSearchLocation(@Nullable PlaceDetail placeDetail);
}
