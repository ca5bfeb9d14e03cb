/*
 * Supplies ODAFusedLocationProvider objects through javax.inject.Provider, reading a Context from
 * the wrapped provider and passing it to newInstance on every get() call.
 */
package com.gallara.mobileapp.util;

import android.content.Context;

public final class ODAFusedLocationProvider_Factory implements javax.inject.Provider {
    private final javax.inject.Provider contextProvider;

    public ODAFusedLocationProvider_Factory(javax.inject.Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ODAFusedLocationProvider_Factory create(javax.inject.Provider contextProvider) {
        return new ODAFusedLocationProvider_Factory(contextProvider);
    }

    public static ODAFusedLocationProvider newInstance(Context context) {
        return new ODAFusedLocationProvider(context);
    }

    @Override // javax.inject.Provider
    public ODAFusedLocationProvider get() {
        // The raw provider's result is cast, so anything other than a Context throws
        // ClassCastException here; each call makes a new object.
        return newInstance((Context) this.contextProvider.get());
    }
}
