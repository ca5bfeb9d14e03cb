/*
 * Sets the single remoteConfig field of an AddSavedPlaceFragment. injectMembers pulls one
 * RemoteConfig from its provider and hands it to the public static injectRemoteConfig.
 */
package com.belroria.dominion.outage.presentation.savedplaces.addsavedplace;

import com.belroria.dominion.outage.domain.repository.RemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the field-injected members of AddSavedPlaceFragment; each provider is queried once per injectMembers call.
 */
public final class AddSavedPlaceFragment_MembersInjector implements MembersInjector<AddSavedPlaceFragment> {
  /**
   * Queried once per injectMembers call.
   */
  private final Provider<RemoteConfig> remoteConfigProvider;

  public AddSavedPlaceFragment_MembersInjector(Provider<RemoteConfig> remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  public static MembersInjector<AddSavedPlaceFragment> create(Provider<RemoteConfig> remoteConfigProvider) {
    return new AddSavedPlaceFragment_MembersInjector(remoteConfigProvider);
  }

  @Override
  public void injectMembers(AddSavedPlaceFragment instance) {
    injectRemoteConfig(instance, remoteConfigProvider.get());
  }

  public static void injectRemoteConfig(AddSavedPlaceFragment instance, RemoteConfig remoteConfig) {
    // Writes the field directly, replacing any earlier value and storing null unchecked. The field
    // must remain accessible from this package.
    instance.remoteConfig = remoteConfig;
  }
}
