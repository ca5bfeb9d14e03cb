package com.belroria.dominion.outage.presentation.about;

import X1.MembersInjector;

import Z1.a_2;

import com.belroria.dominion.outage.domain.repository.RemoteConfig;

public final class AboutActivity_MembersInjector implements MembersInjector<AboutActivity> {
  private final a_2<RemoteConfig> mRemoteConfigProvider;

  public AboutActivity_MembersInjector(a_2<RemoteConfig> mRemoteConfigProvider) {
    this.mRemoteConfigProvider = mRemoteConfigProvider;
  }

  public static MembersInjector<AboutActivity> create(a_2<RemoteConfig> mRemoteConfigProvider) {
    return new AboutActivity_MembersInjector(mRemoteConfigProvider);
  }

  @Override
  public void injectMembers(AboutActivity instance) {
    // The provider is queried once per injectMembers call.
    injectMRemoteConfig(instance, mRemoteConfigProvider.get());
  }

  public static void injectMRemoteConfig(AboutActivity instance, RemoteConfig mRemoteConfig) {
    // Assigns the field directly, so AboutActivity.mRemoteConfig must stay visible to this package
    // and not become private.
    instance.mRemoteConfig = mRemoteConfig;
  }
}
