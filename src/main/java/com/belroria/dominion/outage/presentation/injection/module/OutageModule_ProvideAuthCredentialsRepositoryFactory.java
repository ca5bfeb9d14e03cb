/*
 * Adapts OutageModule.provideAuthCredentialsRepository to Dagger's Factory interface. get() takes
 * an AuthCredentialsDataRepository from its provider, passes it to the module method, and returns
 * the result typed as the AuthCredentialsRepository interface, rejecting null.
 */
package com.belroria.dominion.outage.presentation.injection.module;

import com.belroria.dominion.outage.data.repository.AuthCredentialsDataRepository;
import com.belroria.dominion.outage.domain.repository.AuthCredentialsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies AuthCredentialsRepository through OutageModule.provideAuthCredentialsRepository(). Nothing is kept here, so every get() calls the
 * module method again.
 */
public final class OutageModule_ProvideAuthCredentialsRepositoryFactory implements Factory<AuthCredentialsRepository> {
  private final OutageModule module;

  /**
   * Held as a provider, so the data repository is requested only when get() runs, once per call.
   */
  private final Provider<AuthCredentialsDataRepository> authCredentialsDataRepositoryProvider;

  /**
   * Only stores the references; nothing is called or checked when the factory is built.
   */
  public OutageModule_ProvideAuthCredentialsRepositoryFactory(OutageModule module, Provider<AuthCredentialsDataRepository> authCredentialsDataRepositoryProvider) {
    this.module = module;
    this.authCredentialsDataRepositoryProvider = authCredentialsDataRepositoryProvider;
  }

  @Override
  public AuthCredentialsRepository get() {
    // For example, three get() calls make three provider requests and three module calls; whether
    // they yield a single repository depends on that provider and the module.
    return provideAuthCredentialsRepository(module, authCredentialsDataRepositoryProvider.get());
  }

  public static OutageModule_ProvideAuthCredentialsRepositoryFactory create(OutageModule module, Provider<AuthCredentialsDataRepository> authCredentialsDataRepositoryProvider) {
    return new OutageModule_ProvideAuthCredentialsRepositoryFactory(module, authCredentialsDataRepositoryProvider);
  }

  /**
   * Rejects a null from the module with a NullPointerException before it can reach an injection
   * point.
   */
  public static AuthCredentialsRepository provideAuthCredentialsRepository(OutageModule instance, AuthCredentialsDataRepository authCredentialsDataRepository) {
    return Preconditions.checkNotNull(instance.provideAuthCredentialsRepository(authCredentialsDataRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
