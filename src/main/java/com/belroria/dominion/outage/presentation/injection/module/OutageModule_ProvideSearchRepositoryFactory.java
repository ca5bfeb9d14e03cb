/*
 * Supplies a SearchRepository by handing a SearchDataRepository to
 * OutageModule.provideSearchRepository. The SearchDataRepository comes from its provider each
 * time. Nothing is cached here, so every get() asks both the provider and the module again.
 */
package com.belroria.dominion.outage.presentation.injection.module;

import com.belroria.dominion.outage.data.repository.SearchDataRepository;
import com.belroria.dominion.outage.domain.repository.SearchRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OutageModule_ProvideSearchRepositoryFactory implements Factory<SearchRepository> {
  private final OutageModule module;

  /**
   * Read only inside get(), so this provider's scope decides whether the same SearchDataRepository
   * is reused across calls.
   */
  private final Provider<SearchDataRepository> searchDataRepositoryProvider;

  public OutageModule_ProvideSearchRepositoryFactory(OutageModule module,
      Provider<SearchDataRepository> searchDataRepositoryProvider) {
    this.module = module;
    this.searchDataRepositoryProvider = searchDataRepositoryProvider;
  }

  @Override
  public SearchRepository get() {
    return provideSearchRepository(module, searchDataRepositoryProvider.get());
  }

  public static OutageModule_ProvideSearchRepositoryFactory create(OutageModule module,
      Provider<SearchDataRepository> searchDataRepositoryProvider) {
    return new OutageModule_ProvideSearchRepositoryFactory(module, searchDataRepositoryProvider);
  }

  public static SearchRepository provideSearchRepository(OutageModule instance,
      SearchDataRepository searchDataRepository) {
    // If the module returns null, this throws a NullPointerException with this message instead of
    // handing null to callers.
    return Preconditions.checkNotNull(instance.provideSearchRepository(searchDataRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
