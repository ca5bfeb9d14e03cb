/*
 * Builds AuthInterceptor objects for dependency injection. create() wraps a provider of the
 * credentials repository, and each get() fetches a repository from it and constructs a new
 * interceptor through newInstance.
 */
package com.belroria.dominion.outage.presentation.http;

import javax.inject.Provider;

import com.belroria.dominion.outage.domain.repository.AuthCredentialsRepository;

public final class AuthInterceptor_Factory implements Provider {
  private final Provider authCredentialsRepositoryProvider;

  public AuthInterceptor_Factory(
      Provider authCredentialsRepositoryProvider) {
    this.authCredentialsRepositoryProvider = authCredentialsRepositoryProvider;
  }

  @Override
  public AuthInterceptor get() {
    return newInstance((AuthCredentialsRepository) authCredentialsRepositoryProvider.get());
  }

  public static AuthInterceptor_Factory create(
      Provider authCredentialsRepositoryProvider) {
    return new AuthInterceptor_Factory(authCredentialsRepositoryProvider);
  }

  /**
   * Static entry that skips the provider, for callers that already hold a repository.
   */
  public static AuthInterceptor newInstance(AuthCredentialsRepository authCredentialsRepository) {
    return new AuthInterceptor(authCredentialsRepository);
  }
}
