/*
 * Exposes SearchCacheImpl to the graph as SearchCache by routing it through
 * OutageModule.provideSearchCache(). get() takes an implementation from searchCacheProvider and
 * passes it, with the module, to the static provideSearchCache, which refuses a null result.
 */
package com.belroria.dominion.outage.presentation.injection.module;

import com.belroria.dominion.outage.data.cache.SearchCache;
import com.belroria.dominion.outage.data.cache.SearchCacheImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies SearchCache through OutageModule.provideSearchCache(). Nothing is kept here, so every get() calls the
 * module method again.
 */
public final class OutageModule_ProvideSearchCacheFactory implements Factory<SearchCache> {
  private final OutageModule module;

  /**
   * One get() on this factory means exactly one get() on this provider.
   */
  private final Provider<SearchCacheImpl> searchCacheProvider;

  public OutageModule_ProvideSearchCacheFactory(OutageModule module, Provider<SearchCacheImpl> searchCacheProvider) {
    this.module = module;
    this.searchCacheProvider = searchCacheProvider;
  }

  @Override
  public SearchCache get() {
    // Provider first, module second: a failure while obtaining the SearchCacheImpl surfaces before
    // the module method is reached.
    return provideSearchCache(module, searchCacheProvider.get());
  }

  public static OutageModule_ProvideSearchCacheFactory create(OutageModule module, Provider<SearchCacheImpl> searchCacheProvider) {
    return new OutageModule_ProvideSearchCacheFactory(module, searchCacheProvider);
  }

  public static SearchCache provideSearchCache(OutageModule instance, SearchCacheImpl searchCache) {
    return Preconditions.checkNotNull(instance.provideSearchCache(searchCache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
