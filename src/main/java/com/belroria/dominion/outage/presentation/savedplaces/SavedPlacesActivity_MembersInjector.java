/*
 * Injects presenter, remote config and analytics into a SavedPlacesActivity. The constructor or
 * create stores the three providers. injectMembers draws one value from each and routes it through
 * a static setter that assigns the matching activity field. Unlike the other activity injectors,
 * the presenter here is set before remote config.
 */
package com.belroria.dominion.outage.presentation.savedplaces;

import com.belroria.dominion.outage.domain.repository.RemoteConfig;
import com.belroria.dominion.outage.presentation.analytics.Analytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SavedPlacesActivity_MembersInjector implements MembersInjector<SavedPlacesActivity> {
  private final Provider<SavedPlacesPresenter> presenterProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<Analytics> analyticsProvider;

  public SavedPlacesActivity_MembersInjector(Provider<SavedPlacesPresenter> presenterProvider,
      Provider<RemoteConfig> remoteConfigProvider, Provider<Analytics> analyticsProvider) {
    this.presenterProvider = presenterProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<SavedPlacesActivity> create(
      Provider<SavedPlacesPresenter> presenterProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<Analytics> analyticsProvider) {
    return new SavedPlacesActivity_MembersInjector(presenterProvider, remoteConfigProvider, analyticsProvider);
  }

  /**
   * The order is presenter, remote config, then analytics. If a provider throws, the fields after
   * it stay unset.
   */
  @Override
  public void injectMembers(SavedPlacesActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Writes the activity field directly, so it must be visible to this package. A null value is
   * stored unchanged.
   */
  public static void injectPresenter(SavedPlacesActivity instance, SavedPlacesPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectRemoteConfig(SavedPlacesActivity instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void injectAnalytics(SavedPlacesActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
