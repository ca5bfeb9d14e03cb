/*
 * Builds SavedPlaceDataRepository objects whose only dependency is a SavedPlaceMapper; get pulls
 * the mapper from the stored provider and passes it to newInstance, which calls the constructor.
 */
package com.belroria.dominion.outage.data.repository;

import com.belroria.dominion.outage.data.entity.mapper.SavedPlaceMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SavedPlaceDataRepository_Factory implements Factory<SavedPlaceDataRepository> {
  private final Provider<SavedPlaceMapper> savedPlaceMapperProvider;

  public SavedPlaceDataRepository_Factory(Provider<SavedPlaceMapper> savedPlaceMapperProvider) {
    this.savedPlaceMapperProvider = savedPlaceMapperProvider;
  }

  @Override
  public SavedPlaceDataRepository get() {
    // Whether the mapper is shared or new depends on its binding; the repository itself is new on
    // each call.
    return newInstance(savedPlaceMapperProvider.get());
  }

  public static SavedPlaceDataRepository_Factory create(
      Provider<SavedPlaceMapper> savedPlaceMapperProvider) {
    return new SavedPlaceDataRepository_Factory(savedPlaceMapperProvider);
  }

  public static SavedPlaceDataRepository newInstance(SavedPlaceMapper savedPlaceMapper) {
    return new SavedPlaceDataRepository(savedPlaceMapper);
  }
}
