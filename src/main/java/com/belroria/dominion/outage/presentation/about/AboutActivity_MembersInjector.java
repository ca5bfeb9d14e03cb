/*
 * Dagger members injector that sets the mRemoteConfig field of AboutActivity from a RemoteConfig
 * provider. injectMembers asks the provider for an instance on every call and hands it to the
 * static injectMRemoteConfig. That method writes the field directly from this class, so Java
 * requires the field to be visible within the package.
 */
package com.belroria.dominion.outage.presentation.about;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.belroria.dominion.outage.domain.repository.RemoteConfig;

public final class AboutActivity_MembersInjector implements MembersInjector<AboutActivity> {
  private final Provider<RemoteConfig> mRemoteConfigProvider;

  public AboutActivity_MembersInjector(Provider<RemoteConfig> mRemoteConfigProvider) {
    this.mRemoteConfigProvider = mRemoteConfigProvider;
  }

  public static MembersInjector<AboutActivity> create(Provider<RemoteConfig> mRemoteConfigProvider) {
    return new AboutActivity_MembersInjector(mRemoteConfigProvider);
  }

  @Override
  public void injectMembers(AboutActivity instance) {
    // Whether repeated calls share one RemoteConfig depends on the provider's scoping.
    injectMRemoteConfig(instance, mRemoteConfigProvider.get());
  }

  public static void injectMRemoteConfig(AboutActivity instance, RemoteConfig mRemoteConfig) {
    instance.mRemoteConfig = mRemoteConfig;
  }
}
