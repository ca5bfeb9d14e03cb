/*
 * Injects a single RemoteConfig into a SavedPlaceFragment. The provider is stored once, and
 * injectMembers passes its current value to injectRemoteConfig, which assigns the fragment field.
 */
package com.belroria.dominion.outage.presentation.savedplaces;

import com.belroria.dominion.outage.domain.repository.RemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SavedPlaceFragment_MembersInjector implements MembersInjector<SavedPlaceFragment> {
  private final Provider<RemoteConfig> remoteConfigProvider;

  public SavedPlaceFragment_MembersInjector(Provider<RemoteConfig> remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  public static MembersInjector<SavedPlaceFragment> create(
      Provider<RemoteConfig> remoteConfigProvider) {
    return new SavedPlaceFragment_MembersInjector(remoteConfigProvider);
  }

  @Override
  public void injectMembers(SavedPlaceFragment instance) {
    injectRemoteConfig(instance, remoteConfigProvider.get());
  }

  /**
   * Plain assignment with no null check. It can be called directly to set the field without a
   * provider.
   */
  public static void injectRemoteConfig(SavedPlaceFragment instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }
}
