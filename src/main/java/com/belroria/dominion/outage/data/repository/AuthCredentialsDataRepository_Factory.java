/*
 * Builds AuthCredentialsDataRepository objects for Dagger from five providers: the auth and
 * address caches, the LoginMapper, an ApiRepository and a Gson instance. The constructor and
 * create only store the providers; get resolves all five and forwards them through newInstance to
 * the repository constructor. Nothing is cached, so every get call produces a new repository.
 */
package com.belroria.dominion.outage.data.repository;

import com.google.gson.Gson;
import com.belroria.dominion.outage.data.cache.AddressCache;
import com.belroria.dominion.outage.data.cache.AuthCache;
import com.belroria.dominion.outage.data.entity.mapper.LoginMapper;
import com.belroria.dominion.outage.domain.repository.ApiRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthCredentialsDataRepository_Factory implements Factory<AuthCredentialsDataRepository> {
  private final Provider<AuthCache> authCacheProvider;

  private final Provider<LoginMapper> loginMapperProvider;

  /**
   * Holds an ApiRepository interface provider; the concrete repository is chosen by the graph's
   * binding.
   */
  private final Provider<ApiRepository> apiDataRepositoryProvider;

  /**
   * Gson is taken from the graph rather than built here, so its type adapters and settings are
   * whatever the Gson binding configures.
   */
  private final Provider<Gson> gsonProvider;

  private final Provider<AddressCache> addressCacheProvider;

  public AuthCredentialsDataRepository_Factory(Provider<AuthCache> authCacheProvider,
      Provider<LoginMapper> loginMapperProvider,
      Provider<ApiRepository> apiDataRepositoryProvider, Provider<Gson> gsonProvider,
      Provider<AddressCache> addressCacheProvider) {
    this.authCacheProvider = authCacheProvider;
    this.loginMapperProvider = loginMapperProvider;
    this.apiDataRepositoryProvider = apiDataRepositoryProvider;
    this.gsonProvider = gsonProvider;
    this.addressCacheProvider = addressCacheProvider;
  }

  @Override
  public AuthCredentialsDataRepository get() {
    // Resolution order is auth cache, mapper, ApiRepository, Gson, address cache, matching
    // newInstance's parameters.
    return newInstance(authCacheProvider.get(), loginMapperProvider.get(),
        apiDataRepositoryProvider.get(), gsonProvider.get(), addressCacheProvider.get());
  }

  public static AuthCredentialsDataRepository_Factory create(
      Provider<AuthCache> authCacheProvider, Provider<LoginMapper> loginMapperProvider,
      Provider<ApiRepository> apiDataRepositoryProvider, Provider<Gson> gsonProvider,
      Provider<AddressCache> addressCacheProvider) {
    return new AuthCredentialsDataRepository_Factory(authCacheProvider, loginMapperProvider,
        apiDataRepositoryProvider, gsonProvider, addressCacheProvider);
  }

  /**
   * Direct construction path for callers that already hold all five values; nothing is checked or
   * cached.
   */
  public static AuthCredentialsDataRepository newInstance(AuthCache authCache,
      LoginMapper loginMapper, ApiRepository apiDataRepository, Gson gson,
      AddressCache addressCache) {
    return new AuthCredentialsDataRepository(authCache, loginMapper, apiDataRepository, gson,
        addressCache);
  }
}
