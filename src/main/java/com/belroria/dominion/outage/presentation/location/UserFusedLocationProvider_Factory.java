package com.belroria.dominion.outage.presentation.location;

import android.content.Context;

import Z1.a_2;

public final class UserFusedLocationProvider_Factory implements a_2 {
  private final a_2 contextProvider;

  public UserFusedLocationProvider_Factory(a_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UserFusedLocationProvider get() {
    // Reads the context provider on each call and returns a new location provider. A non-Context
    // result throws ClassCastException.
    return newInstance((Context) contextProvider.get());
  }

  public static UserFusedLocationProvider_Factory create(a_2 contextProvider) {
    return new UserFusedLocationProvider_Factory(contextProvider);
  }

  public static UserFusedLocationProvider newInstance(Context context) {
    return new UserFusedLocationProvider(context);
  }
}
