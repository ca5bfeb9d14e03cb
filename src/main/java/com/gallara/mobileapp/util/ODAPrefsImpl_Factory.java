/*
 * Supplies ODAPrefsImpl objects through javax.inject.Provider from raw providers for
 * SharedPreferences, Gson and RemoteConfig. get() reads the three, casts them and passes them to
 * newInstance, which calls the ODAPrefsImpl constructor.
 */
package com.gallara.mobileapp.util;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.belroria.dominion.outage.domain.repository.RemoteConfig;

public final class ODAPrefsImpl_Factory implements javax.inject.Provider {
    private final javax.inject.Provider gsonProvider;
    private final javax.inject.Provider remoteConfigProvider;
    private final javax.inject.Provider sharedPreferencesProvider;

    /**
     * The parameter order SharedPreferences, Gson, RemoteConfig must stay aligned with
     * newInstance. The compiler sees the raw providers as interchangeable, so a mix-up shows up
     * only as a ClassCastException in get().
     */
    public ODAPrefsImpl_Factory(javax.inject.Provider sharedPreferencesProvider, javax.inject.Provider gsonProvider, javax.inject.Provider remoteConfigProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.gsonProvider = gsonProvider;
        this.remoteConfigProvider = remoteConfigProvider;
    }

    public static ODAPrefsImpl_Factory create(javax.inject.Provider sharedPreferencesProvider, javax.inject.Provider gsonProvider, javax.inject.Provider remoteConfigProvider) {
        return new ODAPrefsImpl_Factory(sharedPreferencesProvider, gsonProvider, remoteConfigProvider);
    }

    public static ODAPrefsImpl newInstance(SharedPreferences sharedPreferences, Gson gson, RemoteConfig remoteConfig) {
        return new ODAPrefsImpl(sharedPreferences, gson, remoteConfig);
    }

    @Override // javax.inject.Provider
    public ODAPrefsImpl get() {
        // Each call builds a new ODAPrefsImpl.
        return newInstance((SharedPreferences) this.sharedPreferencesProvider.get(), (Gson) this.gsonProvider.get(), (RemoteConfig) this.remoteConfigProvider.get());
    }
}
