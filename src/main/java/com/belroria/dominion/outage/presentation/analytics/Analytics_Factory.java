/*
 * Dagger factory that builds Analytics from a Context provider. get pulls a Context on each call
 * and passes it to newInstance. Each get therefore constructs a new Analytics, and create and
 * newInstance are the static ways to obtain a factory or an instance.
 */
package com.belroria.dominion.outage.presentation.analytics;

import javax.inject.Provider;

import android.content.Context;

public final class Analytics_Factory implements Provider<Analytics> {
  private final Provider<Context> contextProvider;

  public Analytics_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Analytics get() {
    return newInstance(contextProvider.get());
  }

  public static Analytics_Factory create(Provider<Context> contextProvider) {
    return new Analytics_Factory(contextProvider);
  }

  public static Analytics newInstance(Context context) {
    return new Analytics(context);
  }
}
