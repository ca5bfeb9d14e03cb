/*
 * Builds StartupLifecycleObserver objects for dependency injection from two providers, one for
 * ClearAddressCache and one for RemoteConfig. Each get() asks both providers and hands their
 * values to newInstance, which calls the constructor. The factory itself stores only the providers
 * and keeps no instances.
 */
package com.belroria.dominion.outage.presentation.lifecycle;

import javax.inject.Provider;

import com.belroria.dominion.outage.domain.interactor.ClearAddressCache;
import com.belroria.dominion.outage.domain.repository.RemoteConfig;

public final class StartupLifecycleObserver_Factory implements Provider {
  private final Provider clearAddressCacheProvider;

  private final Provider remoteConfigProvider;

  public StartupLifecycleObserver_Factory(Provider clearAddressCacheProvider,
      Provider remoteConfigProvider) {
    this.clearAddressCacheProvider = clearAddressCacheProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public StartupLifecycleObserver get() {
    // Providers are read in constructor-argument order, the ClearAddressCache provider first, and
    // each value is cast from its raw type.
    return newInstance((ClearAddressCache) clearAddressCacheProvider.get(),
        (RemoteConfig) remoteConfigProvider.get());
  }

  public static StartupLifecycleObserver_Factory create(
      Provider clearAddressCacheProvider,
      Provider remoteConfigProvider) {
    return new StartupLifecycleObserver_Factory(clearAddressCacheProvider, remoteConfigProvider);
  }

  public static StartupLifecycleObserver newInstance(ClearAddressCache clearAddressCache,
      RemoteConfig remoteConfig) {
    return new StartupLifecycleObserver(clearAddressCache, remoteConfig);
  }
}
