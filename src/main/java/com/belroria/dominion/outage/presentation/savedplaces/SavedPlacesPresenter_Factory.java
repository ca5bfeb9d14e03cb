/*
 * Builds SavedPlacesPresenter objects from a saved-places query, a location source, an Android
 * Context, and interactors for adding and deleting saved places. The five providers are stored
 * once. get fetches a value from each and passes them to newInstance, which calls the presenter
 * constructor in a fixed order. create, get and newInstance all depend on that order, so they must
 * change together if the constructor does.
 */
package com.belroria.dominion.outage.presentation.savedplaces;

import android.content.Context;

import com.belroria.dominion.outage.data.LocationProvider;
import com.belroria.dominion.outage.domain.interactor.AddSavedPlace;
import com.belroria.dominion.outage.domain.interactor.DeleteSavedPlace;
import com.belroria.dominion.outage.domain.interactor.GetSavedPlaces;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SavedPlacesPresenter_Factory implements Factory<SavedPlacesPresenter> {
  private final Provider<GetSavedPlaces> getSavedPlacesProvider;

  private final Provider<LocationProvider> locationProvider;

  /**
   * The Context comes from whatever binding Dagger provides. This factory does not choose between
   * an application context and an activity context.
   */
  private final Provider<Context> contextProvider;

  private final Provider<AddSavedPlace> addSavedPlaceProvider;

  private final Provider<DeleteSavedPlace> deleteSavedPlaceProvider;

  public SavedPlacesPresenter_Factory(Provider<GetSavedPlaces> getSavedPlacesProvider,
      Provider<LocationProvider> locationProvider, Provider<Context> contextProvider,
      Provider<AddSavedPlace> addSavedPlaceProvider,
      Provider<DeleteSavedPlace> deleteSavedPlaceProvider) {
    this.getSavedPlacesProvider = getSavedPlacesProvider;
    this.locationProvider = locationProvider;
    this.contextProvider = contextProvider;
    this.addSavedPlaceProvider = addSavedPlaceProvider;
    this.deleteSavedPlaceProvider = deleteSavedPlaceProvider;
  }

  /**
   * Each call produces a new presenter from fresh provider values. No presenter is cached in this
   * factory.
   */
  @Override
  public SavedPlacesPresenter get() {
    return newInstance(getSavedPlacesProvider.get(), locationProvider.get(), contextProvider.get(), addSavedPlaceProvider.get(), deleteSavedPlaceProvider.get());
  }

  public static SavedPlacesPresenter_Factory create(
      Provider<GetSavedPlaces> getSavedPlacesProvider,
      Provider<LocationProvider> locationProvider, Provider<Context> contextProvider,
      Provider<AddSavedPlace> addSavedPlaceProvider,
      Provider<DeleteSavedPlace> deleteSavedPlaceProvider) {
    return new SavedPlacesPresenter_Factory(getSavedPlacesProvider, locationProvider, contextProvider, addSavedPlaceProvider, deleteSavedPlaceProvider);
  }

  /**
   * Takes plain values, which lets a caller build a presenter without providers.
   */
  public static SavedPlacesPresenter newInstance(GetSavedPlaces getSavedPlaces,
      LocationProvider locationProvider, Context context,
      AddSavedPlace addSavedPlace, DeleteSavedPlace deleteSavedPlace) {
    return new SavedPlacesPresenter(getSavedPlaces, locationProvider, context, addSavedPlace, deleteSavedPlace);
  }
}
