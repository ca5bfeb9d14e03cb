package com.gallara.mobileapp.util;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.belroria.dominion.outage.domain.repository.RemoteConfig;

/**
 * Three suppliers of one declared type: a swapped order compiles but throws ClassCastException
 * when get() casts.
 */
public final class ODAPrefsImpl_Factory implements inject.FragmentClickListener2 {
    private final inject.FragmentClickListener2 gsonProvider;
    private final inject.FragmentClickListener2 remoteConfigProvider;
    private final inject.FragmentClickListener2 sharedPreferencesProvider;

    /**
     * Order is shared preferences, gson, remote config; create and newInstance use the same order.
     */
    public ODAPrefsImpl_Factory(inject.FragmentClickListener2 sharedPreferencesProvider, inject.FragmentClickListener2 gsonProvider, inject.FragmentClickListener2 remoteConfigProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.gsonProvider = gsonProvider;
        this.remoteConfigProvider = remoteConfigProvider;
    }

    public static ODAPrefsImpl_Factory create(inject.FragmentClickListener2 sharedPreferencesProvider, inject.FragmentClickListener2 gsonProvider, inject.FragmentClickListener2 remoteConfigProvider) {
        return new ODAPrefsImpl_Factory(sharedPreferencesProvider, gsonProvider, remoteConfigProvider);
    }

    public static ODAPrefsImpl newInstance(SharedPreferences sharedPreferences, Gson gson, RemoteConfig remoteConfig) {
        return new ODAPrefsImpl(sharedPreferences, gson, remoteConfig);
    }

    /**
     * Builds a new ODAPrefsImpl on every call.
     */
    @Override // inject.FragmentClickListener2
    public ODAPrefsImpl get() {
        return newInstance((SharedPreferences) this.sharedPreferencesProvider.get(), (Gson) this.gsonProvider.get(), (RemoteConfig) this.remoteConfigProvider.get());
    }
}
