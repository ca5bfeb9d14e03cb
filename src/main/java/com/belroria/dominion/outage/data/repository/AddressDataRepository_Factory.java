/*
 * Assembles AddressDataRepository objects for Dagger from nine providers: the DominionApi and
 * BelroriaApi clients, an ApiRepository, three mappers, the auth and address caches, and the
 * GetAuthCredentials interactor. The constructor and create only store the providers; each one is
 * first resolved when get runs, which passes the values in a fixed order to newInstance and from
 * there to the repository constructor. The factory keeps no instance of its own, so each get
 * builds a new repository.
 */
package com.belroria.dominion.outage.data.repository;

import com.belroria.dominion.outage.data.DominionApi;
import com.belroria.dominion.outage.data.BelroriaApi;
import com.belroria.dominion.outage.data.cache.AddressCache;
import com.belroria.dominion.outage.data.cache.AuthCache;
import com.belroria.dominion.outage.data.entity.mapper.AddressMapper;
import com.belroria.dominion.outage.data.entity.mapper.LoginMapper;
import com.belroria.dominion.outage.data.entity.mapper.OutageStatusMapper;
import com.belroria.dominion.outage.domain.interactor.GetAuthCredentials;
import com.belroria.dominion.outage.domain.repository.ApiRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddressDataRepository_Factory implements Factory<AddressDataRepository> {
  /**
   * Each provider field is final and read only inside get; none is resolved at construction, so a
   * binding that fails surfaces on the first get rather than here.
   */
  private final Provider<DominionApi> dominionApiProvider;

  /**
   * Typed as the ApiRepository interface, so the repository receives whichever implementation the
   * graph binds to that type, whatever this field's name suggests.
   */
  private final Provider<ApiRepository> apiDataRepositoryProvider;

  private final Provider<AddressMapper> addressMapperProvider;

  private final Provider<AuthCache> authCacheProvider;

  private final Provider<LoginMapper> loginMapperProvider;

  private final Provider<BelroriaApi> belroriaApiProvider;

  /**
   * The repository takes a domain interactor alongside its data sources, so GetAuthCredentials has
   * to be resolvable in the same graph for get to succeed.
   */
  private final Provider<GetAuthCredentials> getAuthCredentialsProvider;

  private final Provider<OutageStatusMapper> outageStatusMapperProvider;

  private final Provider<AddressCache> addressCacheProvider;

  /**
   * Stores the nine providers as given without calling any of them.
   */
  public AddressDataRepository_Factory(Provider<DominionApi> dominionApiProvider,
      Provider<ApiRepository> apiDataRepositoryProvider,
      Provider<AddressMapper> addressMapperProvider, Provider<AuthCache> authCacheProvider,
      Provider<LoginMapper> loginMapperProvider, Provider<BelroriaApi> belroriaApiProvider,
      Provider<GetAuthCredentials> getAuthCredentialsProvider,
      Provider<OutageStatusMapper> outageStatusMapperProvider,
      Provider<AddressCache> addressCacheProvider) {
    this.dominionApiProvider = dominionApiProvider;
    this.apiDataRepositoryProvider = apiDataRepositoryProvider;
    this.addressMapperProvider = addressMapperProvider;
    this.authCacheProvider = authCacheProvider;
    this.loginMapperProvider = loginMapperProvider;
    this.belroriaApiProvider = belroriaApiProvider;
    this.getAuthCredentialsProvider = getAuthCredentialsProvider;
    this.outageStatusMapperProvider = outageStatusMapperProvider;
    this.addressCacheProvider = addressCacheProvider;
  }

  @Override
  public AddressDataRepository get() {
    // Providers are resolved left to right in newInstance's parameter order; if one throws, the
    // later ones are not resolved and no repository is built.
    return newInstance(dominionApiProvider.get(), apiDataRepositoryProvider.get(),
        addressMapperProvider.get(), authCacheProvider.get(), loginMapperProvider.get(),
        belroriaApiProvider.get(), getAuthCredentialsProvider.get(), outageStatusMapperProvider.get(),
        addressCacheProvider.get());
  }

  /**
   * Equivalent to calling the constructor; the providers are stored unchanged and first used in
   * get.
   */
  public static AddressDataRepository_Factory create(Provider<DominionApi> dominionApiProvider,
      Provider<ApiRepository> apiDataRepositoryProvider,
      Provider<AddressMapper> addressMapperProvider, Provider<AuthCache> authCacheProvider,
      Provider<LoginMapper> loginMapperProvider, Provider<BelroriaApi> belroriaApiProvider,
      Provider<GetAuthCredentials> getAuthCredentialsProvider,
      Provider<OutageStatusMapper> outageStatusMapperProvider,
      Provider<AddressCache> addressCacheProvider) {
    return new AddressDataRepository_Factory(dominionApiProvider, apiDataRepositoryProvider,
        addressMapperProvider, authCacheProvider, loginMapperProvider, belroriaApiProvider,
        getAuthCredentialsProvider, outageStatusMapperProvider, addressCacheProvider);
  }

  /**
   * Direct construction path for callers that already hold all nine dependencies; the argument
   * order mirrors the AddressDataRepository constructor.
   */
  public static AddressDataRepository newInstance(DominionApi dominionApi,
      ApiRepository apiDataRepository, AddressMapper addressMapper, AuthCache authCache,
      LoginMapper loginMapper, BelroriaApi belroriaApi, GetAuthCredentials getAuthCredentials,
      OutageStatusMapper outageStatusMapper, AddressCache addressCache) {
    return new AddressDataRepository(dominionApi, apiDataRepository, addressMapper, authCache,
        loginMapper, belroriaApi, getAuthCredentials, outageStatusMapper, addressCache);
  }
}
