package com.gallara.mobileapp.util;

import com.google.gson.Gson;

/**
 * The prefs supplier comes first and gson second. Both share one declared type, so swapping them
 * compiles but fails as a ClassCastException in get().
 */
public final class ODAPushImpl_Factory implements inject.FragmentClickListener2 {
    private final inject.FragmentClickListener2 gsonProvider;
    private final inject.FragmentClickListener2 odaPrefsProvider;

    public ODAPushImpl_Factory(inject.FragmentClickListener2 odaPrefsProvider, inject.FragmentClickListener2 gsonProvider) {
        this.odaPrefsProvider = odaPrefsProvider;
        this.gsonProvider = gsonProvider;
    }

    public static ODAPushImpl_Factory create(inject.FragmentClickListener2 odaPrefsProvider, inject.FragmentClickListener2 gsonProvider) {
        return new ODAPushImpl_Factory(odaPrefsProvider, gsonProvider);
    }

    public static ODAPushImpl newInstance(ODAPrefs prefs, Gson gson) {
        return new ODAPushImpl(prefs, gson);
    }

    /**
     * Returns a new ODAPushImpl on each call.
     */
    @Override // inject.FragmentClickListener2
    public ODAPushImpl get() {
        return newInstance((ODAPrefs) this.odaPrefsProvider.get(), (Gson) this.gsonProvider.get());
    }
}
