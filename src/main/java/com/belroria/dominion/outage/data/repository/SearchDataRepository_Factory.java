/*
 * Builds SearchDataRepository objects for Dagger from a SearchCache, a SearchDataMapper, the
 * BelroriaApi client and an ApiRepository. The constructor or create stores the four providers;
 * get resolves them in parameter order and forwards the values to newInstance, so each call yields
 * a new repository.
 */
package com.belroria.dominion.outage.data.repository;

import com.belroria.dominion.outage.data.BelroriaApi;
import com.belroria.dominion.outage.data.cache.SearchCache;
import com.belroria.dominion.outage.data.entity.mapper.SearchDataMapper;
import com.belroria.dominion.outage.domain.repository.ApiRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchDataRepository_Factory implements Factory<SearchDataRepository> {
  /**
   * Typed as the SearchCache interface, so the concrete cache is chosen by the binding rather than
   * here.
   */
  private final Provider<SearchCache> searchCacheProvider;

  /**
   * The field is named searchMapper while its type is SearchDataMapper; get passes it as the
   * second argument.
   */
  private final Provider<SearchDataMapper> searchMapperProvider;

  private final Provider<BelroriaApi> belroriaApiProvider;

  private final Provider<ApiRepository> apiRepositoryProvider;

  public SearchDataRepository_Factory(Provider<SearchCache> searchCacheProvider,
      Provider<SearchDataMapper> searchMapperProvider, Provider<BelroriaApi> belroriaApiProvider,
      Provider<ApiRepository> apiRepositoryProvider) {
    this.searchCacheProvider = searchCacheProvider;
    this.searchMapperProvider = searchMapperProvider;
    this.belroriaApiProvider = belroriaApiProvider;
    this.apiRepositoryProvider = apiRepositoryProvider;
  }

  @Override
  public SearchDataRepository get() {
    // A provider that throws stops resolution, and no repository is created.
    return newInstance(searchCacheProvider.get(), searchMapperProvider.get(),
        belroriaApiProvider.get(), apiRepositoryProvider.get());
  }

  public static SearchDataRepository_Factory create(Provider<SearchCache> searchCacheProvider,
      Provider<SearchDataMapper> searchMapperProvider, Provider<BelroriaApi> belroriaApiProvider,
      Provider<ApiRepository> apiRepositoryProvider) {
    return new SearchDataRepository_Factory(searchCacheProvider, searchMapperProvider,
        belroriaApiProvider, apiRepositoryProvider);
  }

  /**
   * Takes the four values directly, in the same order as the repository constructor.
   */
  public static SearchDataRepository newInstance(SearchCache searchCache,
      SearchDataMapper searchMapper, BelroriaApi belroriaApi, ApiRepository apiRepository) {
    return new SearchDataRepository(searchCache, searchMapper, belroriaApi, apiRepository);
  }
}
