/*
 * Supplies HomePresenter instances to a javax.inject.Provider graph. The factory keeps one
 * provider per presenter dependency, and the constructor and create take them in the same order.
 * get() pulls one value from each provider and passes them to newInstance, which calls the
 * HomePresenter constructor directly. Every provider is raw, so the types are checked only by the
 * casts in get().
 */
package com.gallara.mobileapp.presentation;

import android.content.SharedPreferences;

import com.gallara.mobileapp.util.ODAPrefs;
import com.google.gson.Gson;
import com.belroria.dominion.outage.domain.repository.RemoteConfig;
import com.belroria.dominion.outage.presentation.analytics.Analytics;

public final class HomePresenter_Factory implements javax.inject.Provider {
    private final javax.inject.Provider analyticsProvider;
    private final javax.inject.Provider gsonProvider;
    private final javax.inject.Provider odaPrefsProvider;
    private final javax.inject.Provider remoteConfigProvider;
    private final javax.inject.Provider sharedPreferencesProvider;

    /**
     * Parameter order matters: all five are the same raw type, so swapping two compiles but fails
     * at the casts in get().
     */
    public HomePresenter_Factory(javax.inject.Provider odaPrefsProvider, javax.inject.Provider gsonProvider, javax.inject.Provider remoteConfigProvider, javax.inject.Provider sharedPreferencesProvider, javax.inject.Provider analyticsProvider) {
        this.odaPrefsProvider = odaPrefsProvider;
        this.gsonProvider = gsonProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static HomePresenter_Factory create(javax.inject.Provider odaPrefsProvider, javax.inject.Provider gsonProvider, javax.inject.Provider remoteConfigProvider, javax.inject.Provider sharedPreferencesProvider, javax.inject.Provider analyticsProvider) {
        return new HomePresenter_Factory(odaPrefsProvider, gsonProvider, remoteConfigProvider, sharedPreferencesProvider, analyticsProvider);
    }

    public static HomePresenter newInstance(ODAPrefs prefs, Gson gson, RemoteConfig remoteConfig, SharedPreferences sharedPreferences, Analytics analytics) {
        return new HomePresenter(prefs, gson, remoteConfig, sharedPreferences, analytics);
    }

    @Override // javax.inject.Provider
    public HomePresenter get() {
        // Arguments are evaluated left to right, so the prefs provider is queried first and
        // analytics last; each call builds a new HomePresenter.
        return newInstance((ODAPrefs) this.odaPrefsProvider.get(), (Gson) this.gsonProvider.get(), (RemoteConfig) this.remoteConfigProvider.get(), (SharedPreferences) this.sharedPreferencesProvider.get(), (Analytics) this.analyticsProvider.get());
    }
}
