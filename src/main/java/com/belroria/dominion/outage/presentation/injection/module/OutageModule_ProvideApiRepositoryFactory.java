/*
 * Adapts OutageModule.provideApiRepository to Dagger's Factory interface. get() takes an
 * ApiDataRepository from its provider, passes it to the module method, and returns the result as
 * the ApiRepository interface, rejecting null.
 */
package com.belroria.dominion.outage.presentation.injection.module;

import com.belroria.dominion.outage.data.repository.ApiDataRepository;
import com.belroria.dominion.outage.domain.repository.ApiRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies ApiRepository through OutageModule.provideApiRepository(). Nothing is kept here, so every get() calls the
 * module method again.
 */
public final class OutageModule_ProvideApiRepositoryFactory implements Factory<ApiRepository> {
  private final OutageModule module;

  private final Provider<ApiDataRepository> apiDataRepositoryProvider;

  public OutageModule_ProvideApiRepositoryFactory(OutageModule module, Provider<ApiDataRepository> apiDataRepositoryProvider) {
    this.module = module;
    this.apiDataRepositoryProvider = apiDataRepositoryProvider;
  }

  @Override
  public ApiRepository get() {
    // The concrete repository is fetched first and then handed to the module; if its provider
    // throws, the module method is not called.
    return provideApiRepository(module, apiDataRepositoryProvider.get());
  }

  public static OutageModule_ProvideApiRepositoryFactory create(OutageModule module, Provider<ApiDataRepository> apiDataRepositoryProvider) {
    return new OutageModule_ProvideApiRepositoryFactory(module, apiDataRepositoryProvider);
  }

  /**
   * Static, so a caller holding a module and an ApiDataRepository can use it without a factory; it
   * still rejects a null result with a NullPointerException.
   */
  public static ApiRepository provideApiRepository(OutageModule instance, ApiDataRepository apiDataRepository) {
    return Preconditions.checkNotNull(instance.provideApiRepository(apiDataRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
