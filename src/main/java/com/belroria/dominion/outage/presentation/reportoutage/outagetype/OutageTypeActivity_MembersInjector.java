/*
 * Injects remote config, presenter and analytics into an OutageTypeActivity. The three providers
 * are stored at construction. injectMembers takes one value from each, in the same order as the
 * fields, and passes it to a static setter that assigns the activity field. The setters can also
 * be used alone to replace a single dependency.
 */
package com.belroria.dominion.outage.presentation.reportoutage.outagetype;

import com.belroria.dominion.outage.domain.repository.RemoteConfig;
import com.belroria.dominion.outage.presentation.analytics.Analytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OutageTypeActivity_MembersInjector implements MembersInjector<OutageTypeActivity> {
  private final Provider<RemoteConfig> mRemoteConfigProvider;

  private final Provider<OutageTypePresenter> presenterProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Keeps providers rather than values, so each injection gets whatever the providers return at
   * that moment.
   */
  public OutageTypeActivity_MembersInjector(Provider<RemoteConfig> mRemoteConfigProvider,
      Provider<OutageTypePresenter> presenterProvider, Provider<Analytics> analyticsProvider) {
    this.mRemoteConfigProvider = mRemoteConfigProvider;
    this.presenterProvider = presenterProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<OutageTypeActivity> create(
      Provider<RemoteConfig> mRemoteConfigProvider,
      Provider<OutageTypePresenter> presenterProvider,
      Provider<Analytics> analyticsProvider) {
    return new OutageTypeActivity_MembersInjector(mRemoteConfigProvider, presenterProvider, analyticsProvider);
  }

  /**
   * The order is remote config, then presenter, then analytics. An exception from one provider
   * leaves the later fields unset.
   */
  @Override
  public void injectMembers(OutageTypeActivity instance) {
    injectMRemoteConfig(instance, mRemoteConfigProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Direct field write with no null check, so the field must be reachable from this package.
   */
  public static void injectMRemoteConfig(OutageTypeActivity instance, RemoteConfig mRemoteConfig) {
    instance.mRemoteConfig = mRemoteConfig;
  }

  public static void injectPresenter(OutageTypeActivity instance, OutageTypePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAnalytics(OutageTypeActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
