/*
 * Adapts OutageModule.provideLoginRepository to Dagger's Factory interface. get() takes a
 * LoginDataRepository from its provider, passes it to the module method, and returns the result as
 * the LoginRepository interface, rejecting null.
 */
package com.belroria.dominion.outage.presentation.injection.module;

import com.belroria.dominion.outage.data.repository.LoginDataRepository;
import com.belroria.dominion.outage.domain.repository.LoginRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies LoginRepository through OutageModule.provideLoginRepository(). Nothing is kept here, so every get() calls the
 * module method again.
 */
public final class OutageModule_ProvideLoginRepositoryFactory implements Factory<LoginRepository> {
  private final OutageModule module;

  private final Provider<LoginDataRepository> loginDataRepositoryProvider;

  /**
   * Stores both references without checking them, so a null module or provider fails only on the
   * first get().
   */
  public OutageModule_ProvideLoginRepositoryFactory(OutageModule module, Provider<LoginDataRepository> loginDataRepositoryProvider) {
    this.module = module;
    this.loginDataRepositoryProvider = loginDataRepositoryProvider;
  }

  @Override
  public LoginRepository get() {
    // The data repository is fetched before the module method runs, once per call; if its provider
    // throws, the module is not called.
    return provideLoginRepository(module, loginDataRepositoryProvider.get());
  }

  public static OutageModule_ProvideLoginRepositoryFactory create(OutageModule module, Provider<LoginDataRepository> loginDataRepositoryProvider) {
    return new OutageModule_ProvideLoginRepositoryFactory(module, loginDataRepositoryProvider);
  }

  /**
   * A null from the module becomes a NullPointerException with the message below instead of
   * reaching the caller.
   */
  public static LoginRepository provideLoginRepository(OutageModule instance, LoginDataRepository loginDataRepository) {
    return Preconditions.checkNotNull(instance.provideLoginRepository(loginDataRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
