/*
 * Builds a NearbyPlacesMapper from a Context and a RemoteConfig. Both are drawn from their
 * providers when get() runs, not when the factory is made. No mapper is kept, so each get() yields
 * a new one.
 */
package com.belroria.dominion.outage.presentation.mapper;

import android.content.Context;

import com.belroria.dominion.outage.domain.repository.RemoteConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NearbyPlacesMapper_Factory implements Factory<NearbyPlacesMapper> {
  private final Provider<Context> contextProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  public NearbyPlacesMapper_Factory(Provider<Context> contextProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    this.contextProvider = contextProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public NearbyPlacesMapper get() {
    return newInstance(contextProvider.get(), remoteConfigProvider.get());
  }

  public static NearbyPlacesMapper_Factory create(Provider<Context> contextProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    return new NearbyPlacesMapper_Factory(contextProvider, remoteConfigProvider);
  }

  /**
   * Takes its arguments in the same order as the NearbyPlacesMapper constructor, and get() relies
   * on that order when it passes the provider values.
   */
  public static NearbyPlacesMapper newInstance(Context context, RemoteConfig remoteConfig) {
    return new NearbyPlacesMapper(context, remoteConfig);
  }
}
