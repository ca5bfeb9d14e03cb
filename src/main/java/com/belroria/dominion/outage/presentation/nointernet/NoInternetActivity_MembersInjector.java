/*
 * Sets the remoteConfig field on an already created NoInternetActivity. injectMembers takes a
 * RemoteConfig from the held provider and passes it to injectRemoteConfig, which assigns the field
 * directly.
 */
package com.belroria.dominion.outage.presentation.nointernet;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.belroria.dominion.outage.domain.repository.RemoteConfig;

public final class NoInternetActivity_MembersInjector implements MembersInjector {
  private final Provider remoteConfigProvider;

  public NoInternetActivity_MembersInjector(Provider remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  public static MembersInjector create(
      Provider remoteConfigProvider) {
    return new NoInternetActivity_MembersInjector(remoteConfigProvider);
  }

  /**
   * Untyped entry point, where an argument that is not a NoInternetActivity fails the cast with
   * ClassCastException.
   */
  public void injectMembers(Object instance) {
    injectMembers((NoInternetActivity) instance);
  }

  public void injectMembers(NoInternetActivity instance) {
    injectRemoteConfig(instance, (RemoteConfig) remoteConfigProvider.get());
  }

  public static void injectRemoteConfig(NoInternetActivity instance, RemoteConfig remoteConfig) {
    // Plain assignment, so injecting again replaces the earlier value.
    instance.remoteConfig = remoteConfig;
  }
}
