/*
 * Binds SavedPlaceRepository to OutageModule.provideSavedPlacesRepository(), feeding it the
 * SavedPlaceDataRepository its provider yields. get() resolves that dependency first and then
 * delegates to the static provideSavedPlacesRepository, the only place the null check happens.
 */
package com.belroria.dominion.outage.presentation.injection.module;

import com.belroria.dominion.outage.data.repository.SavedPlaceDataRepository;
import com.belroria.dominion.outage.domain.repository.SavedPlaceRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies SavedPlaceRepository through OutageModule.provideSavedPlacesRepository(). Nothing is kept here, so every get() calls the
 * module method again.
 */
public final class OutageModule_ProvideSavedPlacesRepositoryFactory implements Factory<SavedPlaceRepository> {
  private final OutageModule module;

  /**
   * Held as a Provider rather than a value, so the dependency is resolved at each get() and not
   * when the factory is built.
   */
  private final Provider<SavedPlaceDataRepository> savedPlaceDataRepositoryProvider;

  public OutageModule_ProvideSavedPlacesRepositoryFactory(OutageModule module, Provider<SavedPlaceDataRepository> savedPlaceDataRepositoryProvider) {
    this.module = module;
    this.savedPlaceDataRepositoryProvider = savedPlaceDataRepositoryProvider;
  }

  @Override
  public SavedPlaceRepository get() {
    return provideSavedPlacesRepository(module, savedPlaceDataRepositoryProvider.get());
  }

  public static OutageModule_ProvideSavedPlacesRepositoryFactory create(OutageModule module, Provider<SavedPlaceDataRepository> savedPlaceDataRepositoryProvider) {
    return new OutageModule_ProvideSavedPlacesRepositoryFactory(module, savedPlaceDataRepositoryProvider);
  }

  public static SavedPlaceRepository provideSavedPlacesRepository(OutageModule instance, SavedPlaceDataRepository savedPlaceDataRepository) {
    // Example: a module method that returns null makes this throw NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(instance.provideSavedPlacesRepository(savedPlaceDataRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
