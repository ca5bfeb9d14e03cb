package com.gallara.mobileapp.geocoder;

import android.content.Context;

/**
 * Builds a DomGeocoder from the Context its supplier returns.
 */
public final class DomGeocoder_Factory implements inject.FragmentClickListener2 {
    private final inject.FragmentClickListener2 contextProvider;

    public DomGeocoder_Factory(inject.FragmentClickListener2 contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static DomGeocoder_Factory create(inject.FragmentClickListener2 contextProvider) {
        return new DomGeocoder_Factory(contextProvider);
    }

    public static DomGeocoder newInstance(Context context) {
        return new DomGeocoder(context);
    }

    /**
     * Each call creates a new DomGeocoder; a supplier returning anything other than a Context
     * fails here with ClassCastException.
     */
    @Override // inject.FragmentClickListener2
    public DomGeocoder get() {
        return newInstance((Context) this.contextProvider.get());
    }
}
