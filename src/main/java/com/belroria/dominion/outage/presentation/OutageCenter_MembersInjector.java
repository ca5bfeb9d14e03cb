/*
 * Injects a ClearAddressCache into an OutageCenter that already exists by calling its setter, so
 * OutageCenter receives this dependency through a method, not its constructor. injectMembers
 * resolves the provider once per call and passes the result to the static setter helper.
 */
package com.belroria.dominion.outage.presentation;

import com.belroria.dominion.outage.domain.interactor.ClearAddressCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OutageCenter_MembersInjector implements MembersInjector<OutageCenter> {
  private final Provider<ClearAddressCache> clearAddressCacheProvider;

  public OutageCenter_MembersInjector(Provider<ClearAddressCache> clearAddressCacheProvider) {
    this.clearAddressCacheProvider = clearAddressCacheProvider;
  }

  public static MembersInjector<OutageCenter> create(
      Provider<ClearAddressCache> clearAddressCacheProvider) {
    return new OutageCenter_MembersInjector(clearAddressCacheProvider);
  }

  @Override
  public void injectMembers(OutageCenter instance) {
    injectSetClearAddressCache(instance, clearAddressCacheProvider.get());
  }

  /**
   * Static, so callers holding a resolved ClearAddressCache can set it without a provider.
   */
  public static void injectSetClearAddressCache(OutageCenter instance,
      ClearAddressCache clearAddressCache) {
    instance.setClearAddressCache(clearAddressCache);
  }
}
