/*
 * Builds ReportOutageDataRepository objects for Dagger from seven providers: the DominionApi and
 * BelroriaApi clients, the auth and address caches, an ApiRepository, the OutageStatusMapper and
 * Android SharedPreferences. The constructor and create store the providers unchanged; get
 * resolves each in turn and passes the values through newInstance to the repository constructor.
 * No instance is retained, so every get produces a new repository.
 */
package com.belroria.dominion.outage.data.repository;

import android.content.SharedPreferences;

import com.belroria.dominion.outage.data.DominionApi;
import com.belroria.dominion.outage.data.BelroriaApi;
import com.belroria.dominion.outage.data.cache.AddressCache;
import com.belroria.dominion.outage.data.cache.AuthCache;
import com.belroria.dominion.outage.data.entity.mapper.OutageStatusMapper;
import com.belroria.dominion.outage.domain.repository.ApiRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportOutageDataRepository_Factory implements Factory<ReportOutageDataRepository> {
  private final Provider<DominionApi> dominionApiProvider;

  private final Provider<AuthCache> authCacheProvider;

  private final Provider<ApiRepository> apiRepositoryProvider;

  /**
   * BelroriaApi is a second API client kept apart from DominionApi; both are required, and because
   * the two types differ they cannot be swapped in the argument list.
   */
  private final Provider<BelroriaApi> belroriaApiProvider;

  private final Provider<AddressCache> addressCacheProvider;

  private final Provider<OutageStatusMapper> outageStatusMapperProvider;

  /**
   * SharedPreferences comes from the graph, so the store this repository receives is set by that
   * binding.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ReportOutageDataRepository_Factory(Provider<DominionApi> dominionApiProvider,
      Provider<AuthCache> authCacheProvider, Provider<ApiRepository> apiRepositoryProvider,
      Provider<BelroriaApi> belroriaApiProvider, Provider<AddressCache> addressCacheProvider,
      Provider<OutageStatusMapper> outageStatusMapperProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.dominionApiProvider = dominionApiProvider;
    this.authCacheProvider = authCacheProvider;
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.belroriaApiProvider = belroriaApiProvider;
    this.addressCacheProvider = addressCacheProvider;
    this.outageStatusMapperProvider = outageStatusMapperProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public ReportOutageDataRepository get() {
    // Resolution follows newInstance's parameters: DominionApi, auth cache, ApiRepository,
    // BelroriaApi, address cache, mapper, then preferences.
    return newInstance(dominionApiProvider.get(), authCacheProvider.get(),
        apiRepositoryProvider.get(), belroriaApiProvider.get(), addressCacheProvider.get(),
        outageStatusMapperProvider.get(), sharedPreferencesProvider.get());
  }

  /**
   * Same as the constructor; none of the seven providers is called until get runs.
   */
  public static ReportOutageDataRepository_Factory create(
      Provider<DominionApi> dominionApiProvider, Provider<AuthCache> authCacheProvider,
      Provider<ApiRepository> apiRepositoryProvider, Provider<BelroriaApi> belroriaApiProvider,
      Provider<AddressCache> addressCacheProvider,
      Provider<OutageStatusMapper> outageStatusMapperProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ReportOutageDataRepository_Factory(dominionApiProvider, authCacheProvider,
        apiRepositoryProvider, belroriaApiProvider, addressCacheProvider, outageStatusMapperProvider,
        sharedPreferencesProvider);
  }

  /**
   * Seven distinct parameter types mirror the repository constructor, so callers holding the
   * values can build a repository without any providers.
   */
  public static ReportOutageDataRepository newInstance(DominionApi dominionApi,
      AuthCache authCache, ApiRepository apiRepository, BelroriaApi belroriaApi,
      AddressCache addressCache, OutageStatusMapper outageStatusMapper,
      SharedPreferences sharedPreferences) {
    return new ReportOutageDataRepository(dominionApi, authCache, apiRepository, belroriaApi,
        addressCache, outageStatusMapper, sharedPreferences);
  }
}
