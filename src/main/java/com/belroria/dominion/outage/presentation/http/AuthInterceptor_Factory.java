package com.belroria.dominion.outage.presentation.http;

import Z1.a_2;

import com.belroria.dominion.outage.domain.repository.AuthCredentialsRepository;

public final class AuthInterceptor_Factory implements a_2 {
  private final a_2 authCredentialsRepositoryProvider;

  public AuthInterceptor_Factory(
      a_2 authCredentialsRepositoryProvider) {
    this.authCredentialsRepositoryProvider = authCredentialsRepositoryProvider;
  }

  @Override
  public AuthInterceptor get() {
    // A new interceptor is built on every get(). The provider is read each time, and a result that
    // is not an AuthCredentialsRepository throws ClassCastException.
    return newInstance((AuthCredentialsRepository) authCredentialsRepositoryProvider.get());
  }

  public static AuthInterceptor_Factory create(
      a_2 authCredentialsRepositoryProvider) {
    return new AuthInterceptor_Factory(authCredentialsRepositoryProvider);
  }

  /**
   * Static so callers can build an interceptor from an existing repository without going through a
   * provider.
   */
  public static AuthInterceptor newInstance(AuthCredentialsRepository authCredentialsRepository) {
    return new AuthInterceptor(authCredentialsRepository);
  }
}
