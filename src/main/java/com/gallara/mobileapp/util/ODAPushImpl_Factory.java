/*
 * Supplies ODAPushImpl objects through javax.inject.Provider, reading an ODAPrefs and a Gson from
 * two raw providers in get() and passing them to newInstance.
 */
package com.gallara.mobileapp.util;

import com.google.gson.Gson;

public final class ODAPushImpl_Factory implements javax.inject.Provider {
    private final javax.inject.Provider gsonProvider;
    private final javax.inject.Provider odaPrefsProvider;

    /**
     * Prefs comes before Gson here and in newInstance; swapping the raw providers compiles but
     * fails at the casts in get().
     */
    public ODAPushImpl_Factory(javax.inject.Provider odaPrefsProvider, javax.inject.Provider gsonProvider) {
        this.odaPrefsProvider = odaPrefsProvider;
        this.gsonProvider = gsonProvider;
    }

    public static ODAPushImpl_Factory create(javax.inject.Provider odaPrefsProvider, javax.inject.Provider gsonProvider) {
        return new ODAPushImpl_Factory(odaPrefsProvider, gsonProvider);
    }

    public static ODAPushImpl newInstance(ODAPrefs prefs, Gson gson) {
        return new ODAPushImpl(prefs, gson);
    }

    @Override // javax.inject.Provider
    public ODAPushImpl get() {
        return newInstance((ODAPrefs) this.odaPrefsProvider.get(), (Gson) this.gsonProvider.get());
    }
}
