/*
 * Builds a NearbyPlacesPresenter from seven collaborators: remote config, the places mapper,
 * shared preferences, the search and saved-place interactors, a LocationProvider and a Context.
 * Each is held as a Provider, and none is obtained until get() runs. Each get() then resolves all
 * seven and constructs a new presenter. newInstance is the one place the constructor is called,
 * shared by get() and by any caller that already holds the values.
 */
package com.belroria.dominion.outage.presentation.nearbyplaces;

import android.content.Context;
import android.content.SharedPreferences;

import com.belroria.dominion.outage.data.LocationProvider;
import com.belroria.dominion.outage.domain.interactor.AddSavedPlace;
import com.belroria.dominion.outage.domain.interactor.PerformSearch;
import com.belroria.dominion.outage.domain.repository.RemoteConfig;
import com.belroria.dominion.outage.presentation.mapper.NearbyPlacesMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NearbyPlacesPresenter_Factory implements Factory<NearbyPlacesPresenter> {
  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<NearbyPlacesMapper> mapperProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<PerformSearch> performSearchProvider;

  private final Provider<LocationProvider> locationProvider;

  private final Provider<AddSavedPlace> addSavedPlaceProvider;

  private final Provider<Context> contextProvider;

  /**
   * Only stores the providers without calling them, so creating the factory performs no dependency
   * lookups.
   */
  public NearbyPlacesPresenter_Factory(Provider<RemoteConfig> remoteConfigProvider,
      Provider<NearbyPlacesMapper> mapperProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<PerformSearch> performSearchProvider,
      Provider<LocationProvider> locationProvider,
      Provider<AddSavedPlace> addSavedPlaceProvider, Provider<Context> contextProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
    this.mapperProvider = mapperProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.performSearchProvider = performSearchProvider;
    this.locationProvider = locationProvider;
    this.addSavedPlaceProvider = addSavedPlaceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public NearbyPlacesPresenter get() {
    // Providers are called left to right in constructor order. An exception from any of them stops
    // the call before the presenter is built.
    return newInstance(remoteConfigProvider.get(), mapperProvider.get(), sharedPreferencesProvider.get(), performSearchProvider.get(), locationProvider.get(), addSavedPlaceProvider.get(), contextProvider.get());
  }

  public static NearbyPlacesPresenter_Factory create(Provider<RemoteConfig> remoteConfigProvider,
      Provider<NearbyPlacesMapper> mapperProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<PerformSearch> performSearchProvider,
      Provider<LocationProvider> locationProvider,
      Provider<AddSavedPlace> addSavedPlaceProvider, Provider<Context> contextProvider) {
    return new NearbyPlacesPresenter_Factory(remoteConfigProvider, mapperProvider, sharedPreferencesProvider, performSearchProvider, locationProvider, addSavedPlaceProvider, contextProvider);
  }

  /**
   * Argument order matches the NearbyPlacesPresenter constructor exactly. Adding or removing a
   * dependency means changing this call, the call in get(), the fields, the constructor and
   * create() together.
   */
  public static NearbyPlacesPresenter newInstance(RemoteConfig remoteConfig,
      NearbyPlacesMapper mapper, SharedPreferences sharedPreferences,
      PerformSearch performSearch, LocationProvider locationProvider,
      AddSavedPlace addSavedPlace, Context context) {
    return new NearbyPlacesPresenter(remoteConfig, mapper, sharedPreferences, performSearch, locationProvider, addSavedPlace, context);
  }
}
