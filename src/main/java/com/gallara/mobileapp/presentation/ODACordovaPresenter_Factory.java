/*
 * Supplies ODACordovaPresenter instances through javax.inject.Provider: the factory keeps a
 * SharedPreferences provider and a RemoteConfig provider, and get() reads both and hands them to
 * newInstance, which calls the presenter constructor.
 */
package com.gallara.mobileapp.presentation;

import android.content.SharedPreferences;

import com.belroria.dominion.outage.domain.repository.RemoteConfig;

public final class ODACordovaPresenter_Factory implements javax.inject.Provider {
    private final javax.inject.Provider remoteConfigProvider;
    private final javax.inject.Provider sharedPreferencesProvider;

    /**
     * SharedPreferences comes first here and in create; both providers are raw, so a swapped pair
     * fails only at the casts in get().
     */
    public ODACordovaPresenter_Factory(javax.inject.Provider sharedPreferencesProvider, javax.inject.Provider remoteConfigProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.remoteConfigProvider = remoteConfigProvider;
    }

    public static ODACordovaPresenter_Factory create(javax.inject.Provider sharedPreferencesProvider, javax.inject.Provider remoteConfigProvider) {
        return new ODACordovaPresenter_Factory(sharedPreferencesProvider, remoteConfigProvider);
    }

    public static ODACordovaPresenter newInstance(SharedPreferences sharedPreferences, RemoteConfig remoteConfig) {
        return new ODACordovaPresenter(sharedPreferences, remoteConfig);
    }

    @Override // javax.inject.Provider
    public ODACordovaPresenter get() {
        // Each call builds a new presenter.
        return newInstance((SharedPreferences) this.sharedPreferencesProvider.get(), (RemoteConfig) this.remoteConfigProvider.get());
    }
}
