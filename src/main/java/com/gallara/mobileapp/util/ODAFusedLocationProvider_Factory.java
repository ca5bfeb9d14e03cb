package com.gallara.mobileapp.util;

import android.content.Context;

/**
 * Builds ODAFusedLocationProvider from the supplied Context; a supplier of any other type fails
 * with ClassCastException in get().
 */
public final class ODAFusedLocationProvider_Factory implements inject.FragmentClickListener2 {
    private final inject.FragmentClickListener2 contextProvider;

    public ODAFusedLocationProvider_Factory(inject.FragmentClickListener2 contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ODAFusedLocationProvider_Factory create(inject.FragmentClickListener2 contextProvider) {
        return new ODAFusedLocationProvider_Factory(contextProvider);
    }

    public static ODAFusedLocationProvider newInstance(Context context) {
        return new ODAFusedLocationProvider(context);
    }

    /**
     * Returns a new provider object on every call.
     */
    @Override // inject.FragmentClickListener2
    public ODAFusedLocationProvider get() {
        return newInstance((Context) this.contextProvider.get());
    }
}
