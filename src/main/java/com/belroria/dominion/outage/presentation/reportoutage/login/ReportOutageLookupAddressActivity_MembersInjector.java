/*
 * Fills the remote-config, presenter and analytics fields of a ReportOutageLookupAddressActivity
 * through Dagger's MembersInjector contract. The constructor, or create, stores three providers
 * once. injectMembers then takes one value from each and passes it to a static inject method that
 * assigns the matching field. Those static methods can also be called on their own to set a single
 * field without going through the providers.
 */
package com.belroria.dominion.outage.presentation.reportoutage.login;

import com.belroria.dominion.outage.domain.repository.RemoteConfig;
import com.belroria.dominion.outage.presentation.analytics.Analytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportOutageLookupAddressActivity_MembersInjector implements MembersInjector<ReportOutageLookupAddressActivity> {
  private final Provider<RemoteConfig> mRemoteConfigProvider;

  private final Provider<ReportOutageLookupAddressPresenter> presenterProvider;

  private final Provider<Analytics> analyticsProvider;

  public ReportOutageLookupAddressActivity_MembersInjector(
      Provider<RemoteConfig> mRemoteConfigProvider,
      Provider<ReportOutageLookupAddressPresenter> presenterProvider,
      Provider<Analytics> analyticsProvider) {
    this.mRemoteConfigProvider = mRemoteConfigProvider;
    this.presenterProvider = presenterProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<ReportOutageLookupAddressActivity> create(
      Provider<RemoteConfig> mRemoteConfigProvider,
      Provider<ReportOutageLookupAddressPresenter> presenterProvider,
      Provider<Analytics> analyticsProvider) {
    return new ReportOutageLookupAddressActivity_MembersInjector(
        mRemoteConfigProvider, presenterProvider, analyticsProvider);
  }

  /**
   * Fields are filled in a fixed order: remote config, then presenter, then analytics. If a
   * provider throws, the fields after it are left unset.
   */
  @Override
  public void injectMembers(ReportOutageLookupAddressActivity instance) {
    injectMRemoteConfig(instance, mRemoteConfigProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Writes the activity field directly, so that field must stay visible to this package. There is
   * no null check, so whatever is passed in is stored.
   */
  public static void injectMRemoteConfig(ReportOutageLookupAddressActivity instance,
      RemoteConfig mRemoteConfig) {
    instance.mRemoteConfig = mRemoteConfig;
  }

  public static void injectPresenter(ReportOutageLookupAddressActivity instance,
      ReportOutageLookupAddressPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAnalytics(ReportOutageLookupAddressActivity instance,
      Analytics analytics) {
    instance.analytics = analytics;
  }
}
