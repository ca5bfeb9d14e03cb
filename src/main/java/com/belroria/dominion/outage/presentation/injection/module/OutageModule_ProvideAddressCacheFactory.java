/*
 * Adapts OutageModule.provideAddressCache to Dagger's Factory interface. get() takes an
 * AddressCacheImpl from its provider, passes it to the module method, and returns the result typed
 * as the AddressCache interface, rejecting null.
 */
package com.belroria.dominion.outage.presentation.injection.module;

import com.belroria.dominion.outage.data.cache.AddressCache;
import com.belroria.dominion.outage.data.cache.AddressCacheImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies AddressCache through OutageModule.provideAddressCache(). Nothing is kept here, so every get() calls the
 * module method again.
 */
public final class OutageModule_ProvideAddressCacheFactory implements Factory<AddressCache> {
  private final OutageModule module;

  private final Provider<AddressCacheImpl> addressCacheProvider;

  public OutageModule_ProvideAddressCacheFactory(OutageModule module, Provider<AddressCacheImpl> addressCacheProvider) {
    this.module = module;
    this.addressCacheProvider = addressCacheProvider;
  }

  @Override
  public AddressCache get() {
    // The AddressCacheImpl provider is asked on every call before the module method runs; if it
    // throws, the module is not called.
    return provideAddressCache(module, addressCacheProvider.get());
  }

  public static OutageModule_ProvideAddressCacheFactory create(OutageModule module, Provider<AddressCacheImpl> addressCacheProvider) {
    return new OutageModule_ProvideAddressCacheFactory(module, addressCacheProvider);
  }

  /**
   * Throws a NullPointerException with the message below when the module returns null, so get()
   * never hands out a null cache.
   */
  public static AddressCache provideAddressCache(OutageModule instance, AddressCacheImpl addressCache) {
    return Preconditions.checkNotNull(instance.provideAddressCache(addressCache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
