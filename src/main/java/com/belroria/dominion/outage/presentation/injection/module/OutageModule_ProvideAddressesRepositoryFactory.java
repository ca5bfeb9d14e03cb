/*
 * Adapts OutageModule.provideAddressesRepository to Dagger's Factory interface. get() obtains an
 * AddressDataRepository from its provider, hands it to the module method, and returns the result
 * typed as the AddressRepository interface, rejecting null.
 */
package com.belroria.dominion.outage.presentation.injection.module;

import com.belroria.dominion.outage.data.repository.AddressDataRepository;
import com.belroria.dominion.outage.domain.repository.AddressRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies AddressRepository through OutageModule.provideAddressesRepository(). Nothing is kept here, so every get() calls the
 * module method again.
 */
public final class OutageModule_ProvideAddressesRepositoryFactory implements Factory<AddressRepository> {
  private final OutageModule module;

  /**
   * Asked once on each get(); the module method receives whatever this provider returns.
   */
  private final Provider<AddressDataRepository> addresDataRepositoryProvider;

  /**
   * Neither argument is checked for null here, so a null module or provider fails only when get()
   * runs.
   */
  public OutageModule_ProvideAddressesRepositoryFactory(OutageModule module, Provider<AddressDataRepository> addresDataRepositoryProvider) {
    this.module = module;
    this.addresDataRepositoryProvider = addresDataRepositoryProvider;
  }

  @Override
  public AddressRepository get() {
    return provideAddressesRepository(module, addresDataRepositoryProvider.get());
  }

  public static OutageModule_ProvideAddressesRepositoryFactory create(OutageModule module, Provider<AddressDataRepository> addresDataRepositoryProvider) {
    return new OutageModule_ProvideAddressesRepositoryFactory(module, addresDataRepositoryProvider);
  }

  /**
   * A null from the module method becomes a NullPointerException carrying the message below,
   * rather than a null AddressRepository reaching the caller.
   */
  public static AddressRepository provideAddressesRepository(OutageModule instance, AddressDataRepository addresDataRepository) {
    return Preconditions.checkNotNull(instance.provideAddressesRepository(addresDataRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
