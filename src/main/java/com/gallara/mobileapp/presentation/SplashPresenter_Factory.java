/*
 * Supplies SplashPresenter instances through javax.inject.Provider. The constructor stores five
 * raw providers in the order remote config, prefs, push, analytics, Gson, which is also the order
 * of newInstance's parameters. get() reads each provider, casts its value and passes the values to
 * newInstance, which calls the presenter constructor.
 */
package com.gallara.mobileapp.presentation;

import com.gallara.mobileapp.util.ODAPrefs;
import com.gallara.mobileapp.util.ODAPush;
import com.google.gson.Gson;
import com.belroria.dominion.outage.domain.repository.RemoteConfig;
import com.belroria.dominion.outage.presentation.analytics.Analytics;

public final class SplashPresenter_Factory implements javax.inject.Provider {
    private final javax.inject.Provider analyticsProvider;
    private final javax.inject.Provider gsonProvider;
    private final javax.inject.Provider odaPrefsProvider;
    private final javax.inject.Provider odaPushProvider;
    private final javax.inject.Provider remoteConfigProvider;

    /**
     * Keep this parameter order in step with newInstance: all the providers share one raw type, so
     * a swap is caught only by the casts in get().
     */
    public SplashPresenter_Factory(javax.inject.Provider remoteConfigProvider, javax.inject.Provider odaPrefsProvider, javax.inject.Provider odaPushProvider, javax.inject.Provider analyticsProvider, javax.inject.Provider gsonProvider) {
        this.remoteConfigProvider = remoteConfigProvider;
        this.odaPrefsProvider = odaPrefsProvider;
        this.odaPushProvider = odaPushProvider;
        this.analyticsProvider = analyticsProvider;
        this.gsonProvider = gsonProvider;
    }

    public static SplashPresenter_Factory create(javax.inject.Provider remoteConfigProvider, javax.inject.Provider odaPrefsProvider, javax.inject.Provider odaPushProvider, javax.inject.Provider analyticsProvider, javax.inject.Provider gsonProvider) {
        return new SplashPresenter_Factory(remoteConfigProvider, odaPrefsProvider, odaPushProvider, analyticsProvider, gsonProvider);
    }

    public static SplashPresenter newInstance(RemoteConfig remoteConfig, ODAPrefs prefs, ODAPush push, Analytics analytics, Gson gson) {
        return new SplashPresenter(remoteConfig, prefs, push, analytics, gson);
    }

    @Override // javax.inject.Provider
    public SplashPresenter get() {
        // Providers are queried left to right, remote config first and Gson last, and each call
        // builds a new presenter.
        SplashPresenter presenter = newInstance((RemoteConfig) this.remoteConfigProvider.get(), (ODAPrefs) this.odaPrefsProvider.get(), (ODAPush) this.odaPushProvider.get(), (Analytics) this.analyticsProvider.get(), (Gson) this.gsonProvider.get());
        return presenter;
    }
}
