package com.belroria.dominion.outage.presentation.analytics;

import Z1.a_2;

import android.content.Context;

public final class Analytics_Factory implements a_2<Analytics> {
  private final a_2<Context> contextProvider;

  public Analytics_Factory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Analytics get() {
    // Builds a new Analytics on every get(), fetching the context from the provider each time.
    return newInstance(contextProvider.get());
  }

  public static Analytics_Factory create(a_2<Context> contextProvider) {
    return new Analytics_Factory(contextProvider);
  }

  public static Analytics newInstance(Context context) {
    return new Analytics(context);
  }
}
