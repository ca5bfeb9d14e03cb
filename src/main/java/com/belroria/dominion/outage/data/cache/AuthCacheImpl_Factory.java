/*
 * Builds AuthCacheImpl objects for Dagger, each wired to an AddressCache taken from the stored
 * provider when get runs; newInstance lets a caller pass the AddressCache itself.
 */
package com.belroria.dominion.outage.data.cache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthCacheImpl_Factory implements Factory<AuthCacheImpl> {
  private final Provider<AddressCache> addressCacheProvider;

  public AuthCacheImpl_Factory(Provider<AddressCache> addressCacheProvider) {
    this.addressCacheProvider = addressCacheProvider;
  }

  @Override
  public AuthCacheImpl get() {
    // No result is retained, so two calls give two separate caches.
    return newInstance(addressCacheProvider.get());
  }

  public static AuthCacheImpl_Factory create(Provider<AddressCache> addressCacheProvider) {
    return new AuthCacheImpl_Factory(addressCacheProvider);
  }

  public static AuthCacheImpl newInstance(AddressCache addressCache) {
    return new AuthCacheImpl(addressCache);
  }
}
