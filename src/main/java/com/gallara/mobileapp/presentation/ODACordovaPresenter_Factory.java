package com.gallara.mobileapp.presentation;

import android.content.SharedPreferences;

import com.belroria.dominion.outage.domain.repository.RemoteConfig;

/**
 * Both suppliers have the same declared type, so passing them in reverse order compiles but fails
 * with ClassCastException in get().
 */
public final class ODACordovaPresenter_Factory implements inject.FragmentClickListener2 {
    private final inject.FragmentClickListener2 remoteConfigProvider;
    private final inject.FragmentClickListener2 sharedPreferencesProvider;

    public ODACordovaPresenter_Factory(inject.FragmentClickListener2 sharedPreferencesProvider, inject.FragmentClickListener2 remoteConfigProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.remoteConfigProvider = remoteConfigProvider;
    }

    public static ODACordovaPresenter_Factory create(inject.FragmentClickListener2 sharedPreferencesProvider, inject.FragmentClickListener2 remoteConfigProvider) {
        return new ODACordovaPresenter_Factory(sharedPreferencesProvider, remoteConfigProvider);
    }

    public static ODACordovaPresenter newInstance(SharedPreferences sharedPreferences, RemoteConfig remoteConfig) {
        return new ODACordovaPresenter(sharedPreferences, remoteConfig);
    }

    /**
     * Returns a new presenter on every call, fetching shared preferences first and then remote
     * config.
     */
    @Override // inject.FragmentClickListener2
    public ODACordovaPresenter get() {
        return newInstance((SharedPreferences) this.sharedPreferencesProvider.get(), (RemoteConfig) this.remoteConfigProvider.get());
    }
}
