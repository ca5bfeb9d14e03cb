/*
 * Builds ApiDataRepository objects from a RemoteConfig and an Android SharedPreferences, both
 * fetched from their providers each time get runs; create and the constructor only store the two
 * providers, and newInstance is the direct constructor path.
 */
package com.belroria.dominion.outage.data.repository;

import android.content.SharedPreferences;

import com.belroria.dominion.outage.domain.repository.RemoteConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiDataRepository_Factory implements Factory<ApiDataRepository> {
  private final Provider<RemoteConfig> remoteConfigProvider;

  /**
   * Which preferences store backs this is decided by the SharedPreferences binding, not here.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ApiDataRepository_Factory(Provider<RemoteConfig> remoteConfigProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public ApiDataRepository get() {
    // RemoteConfig is resolved before SharedPreferences, and every call yields a distinct
    // repository.
    return newInstance(remoteConfigProvider.get(), sharedPreferencesProvider.get());
  }

  public static ApiDataRepository_Factory create(Provider<RemoteConfig> remoteConfigProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ApiDataRepository_Factory(remoteConfigProvider, sharedPreferencesProvider);
  }

  public static ApiDataRepository newInstance(RemoteConfig remoteConfig,
      SharedPreferences sharedPreferences) {
    return new ApiDataRepository(remoteConfig, sharedPreferences);
  }
}
