/*
 * Fills the injected fields of an NearbyPlacesActivity that already exists, rather than
 * constructing one. injectMembers pulls one value from each of four providers and writes them, in
 * order, to presenter, mSharedPreferences, remoteConfig and analytics. The static inject methods
 * let each field be set on its own. Because these fields are written after the activity exists,
 * any activity code that reads them must run only after injectMembers has been called.
 */
package com.belroria.dominion.outage.presentation.nearbyplaces;

import android.content.SharedPreferences;

import com.belroria.dominion.outage.domain.repository.RemoteConfig;
import com.belroria.dominion.outage.presentation.analytics.Analytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NearbyPlacesActivity_MembersInjector implements MembersInjector<NearbyPlacesActivity> {
  /**
   * Each provider is queried once per injectMembers call. A scoped provider therefore gives
   * activities a shared object, and an unscoped one gives each activity a fresh object.
   */
  private final Provider<NearbyPlacesPresenter> presenterProvider;

  private final Provider<SharedPreferences> mSharedPreferencesProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<Analytics> analyticsProvider;

  public NearbyPlacesActivity_MembersInjector(Provider<NearbyPlacesPresenter> presenterProvider,
      Provider<SharedPreferences> mSharedPreferencesProvider,
      Provider<RemoteConfig> remoteConfigProvider, Provider<Analytics> analyticsProvider) {
    this.presenterProvider = presenterProvider;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<NearbyPlacesActivity> create(
      Provider<NearbyPlacesPresenter> presenterProvider,
      Provider<SharedPreferences> mSharedPreferencesProvider,
      Provider<RemoteConfig> remoteConfigProvider, Provider<Analytics> analyticsProvider) {
    return new NearbyPlacesActivity_MembersInjector(presenterProvider, mSharedPreferencesProvider, remoteConfigProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(NearbyPlacesActivity instance) {
    // The four providers are called in this order. If one throws, the fields before it are already
    // set and the remaining fields keep their previous values.
    injectPresenter(instance, presenterProvider.get());
    injectMSharedPreferences(instance, mSharedPreferencesProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectPresenter(NearbyPlacesActivity instance,
      NearbyPlacesPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectMSharedPreferences(NearbyPlacesActivity instance,
      SharedPreferences mSharedPreferences) {
    instance.mSharedPreferences = mSharedPreferences;
  }

  public static void injectRemoteConfig(NearbyPlacesActivity instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void injectAnalytics(NearbyPlacesActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
