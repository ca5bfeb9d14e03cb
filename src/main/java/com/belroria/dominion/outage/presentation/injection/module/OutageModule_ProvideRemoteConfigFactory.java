/*
 * Adapts a RemoteConfigImpl into the RemoteConfig interface by passing it through
 * OutageModule.provideRemoteConfig(). Each get() first takes a RemoteConfigImpl from
 * remoteConfigProvider, then hands the module and that value to the static provideRemoteConfig,
 * which turns a null result into a NullPointerException.
 */
package com.belroria.dominion.outage.presentation.injection.module;

import com.belroria.dominion.outage.domain.repository.RemoteConfig;
import com.belroria.dominion.outage.presentation.remoteconfig.RemoteConfigImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies RemoteConfig through OutageModule.provideRemoteConfig(). Nothing is kept here, so every get() calls the
 * module method again.
 */
public final class OutageModule_ProvideRemoteConfigFactory implements Factory<RemoteConfig> {
  private final OutageModule module;

  /**
   * Queried once per get(). Whether it returns the same RemoteConfigImpl each time depends on the
   * binding behind it, not on this class.
   */
  private final Provider<RemoteConfigImpl> remoteConfigProvider;

  public OutageModule_ProvideRemoteConfigFactory(OutageModule module, Provider<RemoteConfigImpl> remoteConfigProvider) {
    this.module = module;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public RemoteConfig get() {
    return provideRemoteConfig(module, remoteConfigProvider.get());
  }

  public static OutageModule_ProvideRemoteConfigFactory create(OutageModule module, Provider<RemoteConfigImpl> remoteConfigProvider) {
    return new OutageModule_ProvideRemoteConfigFactory(module, remoteConfigProvider);
  }

  public static RemoteConfig provideRemoteConfig(OutageModule instance, RemoteConfigImpl remoteConfig) {
    return Preconditions.checkNotNull(instance.provideRemoteConfig(remoteConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
