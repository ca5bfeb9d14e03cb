/*
 * Callback that hands a non-null Android Location to its implementer.
 */
package com.pelnelio.scm.module.billing.view.payment_location;

import android.location.Location;

import org.jetbrains.annotations.NotNull;

public interface CurrentLocationCallback {
    void enableCurrentLocation(@NotNull Location location);
}
