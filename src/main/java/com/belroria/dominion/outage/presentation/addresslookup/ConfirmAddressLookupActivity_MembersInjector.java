/*
 * Fills the presenter and remote-config fields of an existing ConfirmAddressLookupActivity.
 * injectMembers takes one value from each stored provider and writes it through a static setter,
 * and each setter can also be used alone in tests.
 */
package com.belroria.dominion.outage.presentation.addresslookup;

import com.belroria.dominion.outage.domain.repository.RemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the field-injected members of ConfirmAddressLookupActivity; each provider is queried once per injectMembers call.
 */
public final class ConfirmAddressLookupActivity_MembersInjector implements MembersInjector<ConfirmAddressLookupActivity> {
  private final Provider<ConfirmAddressLookupPresenter> presenterProvider;

  private final Provider<RemoteConfig> mRemoteConfigProvider;

  public ConfirmAddressLookupActivity_MembersInjector(Provider<ConfirmAddressLookupPresenter> presenterProvider, Provider<RemoteConfig> mRemoteConfigProvider) {
    this.presenterProvider = presenterProvider;
    this.mRemoteConfigProvider = mRemoteConfigProvider;
  }

  public static MembersInjector<ConfirmAddressLookupActivity> create(Provider<ConfirmAddressLookupPresenter> presenterProvider, Provider<RemoteConfig> mRemoteConfigProvider) {
    return new ConfirmAddressLookupActivity_MembersInjector(presenterProvider, mRemoteConfigProvider);
  }

  @Override
  public void injectMembers(ConfirmAddressLookupActivity instance) {
    // The presenter is set before the remote config, so if the presenter provider throws,
    // mRemoteConfig keeps its old value.
    injectPresenter(instance, presenterProvider.get());
    injectMRemoteConfig(instance, mRemoteConfigProvider.get());
  }

  /**
   * Writes the field directly, so it must stay visible from this package; a null argument is
   * stored as given.
   */
  public static void injectPresenter(ConfirmAddressLookupActivity instance, ConfirmAddressLookupPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectMRemoteConfig(ConfirmAddressLookupActivity instance, RemoteConfig mRemoteConfig) {
    instance.mRemoteConfig = mRemoteConfig;
  }
}
