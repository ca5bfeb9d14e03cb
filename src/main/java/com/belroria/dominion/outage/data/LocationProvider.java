/*
 * Callers pass a listener to receive a Location through onLocationReceived, and call
 * removeListener to detach it.
 */
package com.belroria.dominion.outage.data;

import org.jetbrains.annotations.NotNull;

public interface LocationProvider {

    void getUserLocation(@NotNull UserLocationListener listener);

    void removeListener();

    interface UserLocationListener {

        void onLocationReceived(@NotNull Location location);
    }
}
