/*
 * Sets three fields of an AddressLookupFragment: its presenter, its RemoteConfig and its
 * Analytics. injectMembers asks each provider in turn and hands each value to a static setter. The
 * setters are public, so one field can be set without building the injector.
 */
package com.belroria.dominion.outage.presentation.onboarding;

import com.belroria.dominion.outage.domain.repository.RemoteConfig;
import com.belroria.dominion.outage.presentation.analytics.Analytics;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the field-injected members of AddressLookupFragment; each provider is queried once per injectMembers call.
 */
public final class AddressLookupFragment_MembersInjector implements MembersInjector<AddressLookupFragment> {
  private final Provider<AddressLookupPresenter> presenterProvider;

  private final Provider<RemoteConfig> mRemoteConfigProvider;

  private final Provider<Analytics> analyticsProvider;

  public AddressLookupFragment_MembersInjector(Provider<AddressLookupPresenter> presenterProvider, Provider<RemoteConfig> mRemoteConfigProvider, Provider<Analytics> analyticsProvider) {
    this.presenterProvider = presenterProvider;
    this.mRemoteConfigProvider = mRemoteConfigProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<AddressLookupFragment> create(Provider<AddressLookupPresenter> presenterProvider, Provider<RemoteConfig> mRemoteConfigProvider, Provider<Analytics> analyticsProvider) {
    return new AddressLookupFragment_MembersInjector(presenterProvider, mRemoteConfigProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(AddressLookupFragment instance) {
    // Fields are set one after another in this order. If a later provider throws, the earlier
    // fields already hold their new values.
    injectPresenter(instance, presenterProvider.get());
    injectMRemoteConfig(instance, mRemoteConfigProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectPresenter(AddressLookupFragment instance, AddressLookupPresenter presenter) {
    // Each setter writes the field directly and stores whatever it is given, null included,
    // replacing any earlier value.
    instance.presenter = presenter;
  }

  public static void injectMRemoteConfig(AddressLookupFragment instance, RemoteConfig mRemoteConfig) {
    // Needs mRemoteConfig to be visible from this package, as every field written here does.
    instance.mRemoteConfig = mRemoteConfig;
  }

  public static void injectAnalytics(AddressLookupFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
