/*
 * Adapts OutageModule.provideLoginCache to Dagger's Factory interface. get() takes an
 * AuthCacheImpl from its provider, hands it to the module method, and returns the result typed as
 * AuthCache, rejecting null.
 */
package com.belroria.dominion.outage.presentation.injection.module;

import com.belroria.dominion.outage.data.cache.AuthCache;
import com.belroria.dominion.outage.data.cache.AuthCacheImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies AuthCache through OutageModule.provideLoginCache(). Nothing is kept here, so every get() calls the
 * module method again.
 */
public final class OutageModule_ProvideLoginCacheFactory implements Factory<AuthCache> {
  private final OutageModule module;

  private final Provider<AuthCacheImpl> authCacheProvider;

  public OutageModule_ProvideLoginCacheFactory(OutageModule module, Provider<AuthCacheImpl> authCacheProvider) {
    this.module = module;
    this.authCacheProvider = authCacheProvider;
  }

  @Override
  public AuthCache get() {
    // Asks the AuthCacheImpl provider once per call; reusing one cache across calls has to come
    // from that provider or from the module.
    return provideLoginCache(module, authCacheProvider.get());
  }

  public static OutageModule_ProvideLoginCacheFactory create(OutageModule module, Provider<AuthCacheImpl> authCacheProvider) {
    return new OutageModule_ProvideLoginCacheFactory(module, authCacheProvider);
  }

  /**
   * A null from the module method throws a NullPointerException carrying the message below.
   */
  public static AuthCache provideLoginCache(OutageModule instance, AuthCacheImpl authCache) {
    return Preconditions.checkNotNull(instance.provideLoginCache(authCache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
