package com.gallara.mobileapp.presentation;

import com.gallara.mobileapp.util.ODAPrefs;
import com.gallara.mobileapp.util.ODAPush;
import com.google.gson.Gson;
import com.belroria.dominion.outage.domain.repository.RemoteConfig;
import com.belroria.dominion.outage.presentation.analytics.Analytics;

/**
 * All five suppliers share one declared type, so a swap compiles and fails only as a
 * ClassCastException inside get().
 */
public final class SplashPresenter_Factory implements inject.FragmentClickListener2 {
    private final inject.FragmentClickListener2 analyticsProvider;
    private final inject.FragmentClickListener2 gsonProvider;
    private final inject.FragmentClickListener2 odaPrefsProvider;
    private final inject.FragmentClickListener2 odaPushProvider;
    private final inject.FragmentClickListener2 remoteConfigProvider;

    /**
     * Order is remote config, prefs, push, analytics, gson, which is not field order; create and
     * newInstance follow it too.
     */
    public SplashPresenter_Factory(inject.FragmentClickListener2 remoteConfigProvider, inject.FragmentClickListener2 odaPrefsProvider, inject.FragmentClickListener2 odaPushProvider, inject.FragmentClickListener2 analyticsProvider, inject.FragmentClickListener2 gsonProvider) {
        this.remoteConfigProvider = remoteConfigProvider;
        this.odaPrefsProvider = odaPrefsProvider;
        this.odaPushProvider = odaPushProvider;
        this.analyticsProvider = analyticsProvider;
        this.gsonProvider = gsonProvider;
    }

    public static SplashPresenter_Factory create(inject.FragmentClickListener2 remoteConfigProvider, inject.FragmentClickListener2 odaPrefsProvider, inject.FragmentClickListener2 odaPushProvider, inject.FragmentClickListener2 analyticsProvider, inject.FragmentClickListener2 gsonProvider) {
        return new SplashPresenter_Factory(remoteConfigProvider, odaPrefsProvider, odaPushProvider, analyticsProvider, gsonProvider);
    }

    public static SplashPresenter newInstance(RemoteConfig remoteConfig, ODAPrefs prefs, ODAPush push, Analytics analytics, Gson gson) {
        return new SplashPresenter(remoteConfig, prefs, push, analytics, gson);
    }

    /**
     * Returns a new presenter on each call. Suppliers are called left to right, and each result is
     * cast to the type its position expects.
     */
    @Override // inject.FragmentClickListener2
    public SplashPresenter get() {
        SplashPresenter presenter = newInstance((RemoteConfig) this.remoteConfigProvider.get(), (ODAPrefs) this.odaPrefsProvider.get(), (ODAPush) this.odaPushProvider.get(), (Analytics) this.analyticsProvider.get(), (Gson) this.gsonProvider.get());
        return presenter;
    }
}
