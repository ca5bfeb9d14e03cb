/*
 * Supplies HostSelectionInterceptor objects, which take no dependencies. create() always returns
 * the one shared factory, while get() and newInstance() build a new interceptor on every call.
 */
package com.belroria.dominion.outage.presentation.http;

import javax.inject.Provider;

public final class HostSelectionInterceptor_Factory implements Provider {
  private static final HostSelectionInterceptor_Factory INSTANCE = new HostSelectionInterceptor_Factory();

  @Override
  public HostSelectionInterceptor get() {
    return newInstance();
  }

  public static HostSelectionInterceptor_Factory create() {
    return INSTANCE;
  }

  public static HostSelectionInterceptor newInstance() {
    return new HostSelectionInterceptor();
  }
}
