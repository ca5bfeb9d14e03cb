/*
 * Builds UserFusedLocationProvider objects from an Android Context. The factory keeps a Context
 * provider, and each get() fetches a Context and constructs a new location provider through
 * newInstance.
 */
package com.belroria.dominion.outage.presentation.location;

import android.content.Context;

import javax.inject.Provider;

public final class UserFusedLocationProvider_Factory implements Provider {
  private final Provider contextProvider;

  public UserFusedLocationProvider_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UserFusedLocationProvider get() {
    return newInstance((Context) contextProvider.get());
  }

  public static UserFusedLocationProvider_Factory create(Provider contextProvider) {
    return new UserFusedLocationProvider_Factory(contextProvider);
  }

  /**
   * Direct construction path for callers that already hold a Context.
   */
  public static UserFusedLocationProvider newInstance(Context context) {
    return new UserFusedLocationProvider(context);
  }
}
