/*
 * Builds AddressCacheImpl objects for Dagger from a RemoteConfig provider: create and the
 * constructor only store the provider, get resolves it and hands the value to newInstance, and
 * newInstance calls the cache constructor directly.
 */
package com.belroria.dominion.outage.data.cache;

import com.belroria.dominion.outage.domain.repository.RemoteConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddressCacheImpl_Factory implements Factory<AddressCacheImpl> {
  private final Provider<RemoteConfig> remoteConfigProvider;

  public AddressCacheImpl_Factory(Provider<RemoteConfig> remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public AddressCacheImpl get() {
    // The provider is resolved again on every call and nothing is kept, so each get returns a new
    // cache.
    return newInstance(remoteConfigProvider.get());
  }

  public static AddressCacheImpl_Factory create(Provider<RemoteConfig> remoteConfigProvider) {
    return new AddressCacheImpl_Factory(remoteConfigProvider);
  }

  public static AddressCacheImpl newInstance(RemoteConfig remoteConfig) {
    return new AddressCacheImpl(remoteConfig);
  }
}
