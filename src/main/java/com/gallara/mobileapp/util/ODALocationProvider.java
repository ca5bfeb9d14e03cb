/*
 * Defines a callback-based location source: getLocation registers a listener that receives a
 * non-null ODALocation, and removeListener takes no argument.
 */
package com.gallara.mobileapp.util;

import com.gallara.mobileapp.model.ODALocation;

import org.jetbrains.annotations.NotNull;

public interface ODALocationProvider {

    public interface UserLocationListener {
        void onLocationReceived(@NotNull ODALocation location);
    }

    void getLocation(@NotNull UserLocationListener userLocationListener);

    void removeListener();
}
