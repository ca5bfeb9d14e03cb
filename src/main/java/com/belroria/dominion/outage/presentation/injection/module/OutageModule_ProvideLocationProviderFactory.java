/*
 * Adapts OutageModule.provideLocationProvider to Dagger's Factory interface. get() takes a
 * UserFusedLocationProvider from its provider, passes it to the module method, and returns the
 * result as the LocationProvider interface, rejecting null. LocationProvider is the same interface
 * type that HomePresenter_Factory takes for its getUserLocation argument.
 */
package com.belroria.dominion.outage.presentation.injection.module;

import com.belroria.dominion.outage.data.LocationProvider;
import com.belroria.dominion.outage.presentation.location.UserFusedLocationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies LocationProvider through OutageModule.provideLocationProvider(). Nothing is kept here, so every get() calls the
 * module method again.
 */
public final class OutageModule_ProvideLocationProviderFactory implements Factory<LocationProvider> {
  private final OutageModule module;

  private final Provider<UserFusedLocationProvider> locationProviderProvider;

  public OutageModule_ProvideLocationProviderFactory(OutageModule module, Provider<UserFusedLocationProvider> locationProviderProvider) {
    this.module = module;
    this.locationProviderProvider = locationProviderProvider;
  }

  @Override
  public LocationProvider get() {
    // The concrete provider is requested on each get() before the module runs; if it throws, the
    // module method is not reached.
    return provideLocationProvider(module, locationProviderProvider.get());
  }

  public static OutageModule_ProvideLocationProviderFactory create(OutageModule module, Provider<UserFusedLocationProvider> locationProviderProvider) {
    return new OutageModule_ProvideLocationProviderFactory(module, locationProviderProvider);
  }

  /**
   * A null from the module throws a NullPointerException with the message below.
   */
  public static LocationProvider provideLocationProvider(OutageModule instance, UserFusedLocationProvider locationProvider) {
    return Preconditions.checkNotNull(instance.provideLocationProvider(locationProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
