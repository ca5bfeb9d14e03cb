/*
 * Builds DomGeocoder objects for a javax.inject.Provider graph, reading a Context from the wrapped
 * provider on each get() call.
 */
package com.gallara.mobileapp.geocoder;

import android.content.Context;

public final class DomGeocoder_Factory implements javax.inject.Provider {
    private final javax.inject.Provider contextProvider;

    public DomGeocoder_Factory(javax.inject.Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static DomGeocoder_Factory create(javax.inject.Provider contextProvider) {
        return new DomGeocoder_Factory(contextProvider);
    }

    public static DomGeocoder newInstance(Context context) {
        return new DomGeocoder(context);
    }

    @Override // javax.inject.Provider
    public DomGeocoder get() {
        // The provider is raw, so its result is cast here; a provider that yields something other
        // than a Context throws ClassCastException at this point.
        return newInstance((Context) this.contextProvider.get());
    }
}
