package com.belroria.dominion.outage.presentation.nointernet;

import X1.a_2;

import com.belroria.dominion.outage.domain.repository.RemoteConfig;

/**
 * The provider is held rather than its value, so every injection gets a fresh get().
 */
public final class NoInternetActivity_MembersInjector implements a_2 {
  private final Z1.a_2 remoteConfigProvider;

  public NoInternetActivity_MembersInjector(Z1.a_2 remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  public static a_2 create(
      Z1.a_2 remoteConfigProvider) {
    return new NoInternetActivity_MembersInjector(remoteConfigProvider);
  }

  /**
   * Untyped entry point. Any instance that is not a NoInternetActivity throws ClassCastException.
   */
  public void injectMembers(Object instance) {
    injectMembers((NoInternetActivity) instance);
  }

  public void injectMembers(NoInternetActivity instance) {
    injectRemoteConfig(instance, (RemoteConfig) remoteConfigProvider.get());
  }

  public static void injectRemoteConfig(NoInternetActivity instance, RemoteConfig remoteConfig) {
    // Assigns the field directly, so remoteConfig must stay visible to this package.
    instance.remoteConfig = remoteConfig;
  }
}
