/*
 * Builds LoginDataRepository objects for Dagger from a DominionApi client, an ApiRepository, a
 * LoginMapper and the auth and address caches. The constructor and create store the providers, and
 * they are resolved only inside get, which hands the values in constructor order to newInstance.
 * Each get call returns a new repository.
 */
package com.belroria.dominion.outage.data.repository;

import com.belroria.dominion.outage.data.DominionApi;
import com.belroria.dominion.outage.data.cache.AddressCache;
import com.belroria.dominion.outage.data.cache.AuthCache;
import com.belroria.dominion.outage.data.entity.mapper.LoginMapper;
import com.belroria.dominion.outage.domain.repository.ApiRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginDataRepository_Factory implements Factory<LoginDataRepository> {
  /**
   * Provider for the DominionApi client; it is the first one resolved in get.
   */
  private final Provider<DominionApi> dominionApiProvider;

  /**
   * Named apiRepositoryProvider here, while the address and auth-credentials factories name their
   * ApiRepository provider apiDataRepositoryProvider; only the name differs.
   */
  private final Provider<ApiRepository> apiRepositoryProvider;

  private final Provider<LoginMapper> loginMapperProvider;

  private final Provider<AuthCache> authCacheProvider;

  private final Provider<AddressCache> addressCacheProvider;

  public LoginDataRepository_Factory(Provider<DominionApi> dominionApiProvider,
      Provider<ApiRepository> apiRepositoryProvider, Provider<LoginMapper> loginMapperProvider,
      Provider<AuthCache> authCacheProvider, Provider<AddressCache> addressCacheProvider) {
    this.dominionApiProvider = dominionApiProvider;
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.loginMapperProvider = loginMapperProvider;
    this.authCacheProvider = authCacheProvider;
    this.addressCacheProvider = addressCacheProvider;
  }

  @Override
  public LoginDataRepository get() {
    // If any provider throws, the later ones are not resolved and no repository is built.
    return newInstance(dominionApiProvider.get(), apiRepositoryProvider.get(),
        loginMapperProvider.get(), authCacheProvider.get(), addressCacheProvider.get());
  }

  public static LoginDataRepository_Factory create(Provider<DominionApi> dominionApiProvider,
      Provider<ApiRepository> apiRepositoryProvider, Provider<LoginMapper> loginMapperProvider,
      Provider<AuthCache> authCacheProvider, Provider<AddressCache> addressCacheProvider) {
    return new LoginDataRepository_Factory(dominionApiProvider, apiRepositoryProvider,
        loginMapperProvider, authCacheProvider, addressCacheProvider);
  }

  /**
   * All five parameter types differ, so an argument order that no longer matches the repository
   * constructor fails to compile.
   */
  public static LoginDataRepository newInstance(DominionApi dominionApi,
      ApiRepository apiRepository, LoginMapper loginMapper, AuthCache authCache,
      AddressCache addressCache) {
    return new LoginDataRepository(dominionApi, apiRepository, loginMapper, authCache,
        addressCache);
  }
}
