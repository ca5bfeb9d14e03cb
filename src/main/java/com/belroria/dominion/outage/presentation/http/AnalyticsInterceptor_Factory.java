/*
 * Builds AnalyticsInterceptor objects for dependency injection. get() asks the held provider for
 * an Analytics and passes it to newInstance, so each call makes a new interceptor.
 */
package com.belroria.dominion.outage.presentation.http;

import javax.inject.Provider;

import com.belroria.dominion.outage.presentation.analytics.Analytics;

public final class AnalyticsInterceptor_Factory implements Provider {
  private final Provider analyticsProvider;

  public AnalyticsInterceptor_Factory(Provider analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public AnalyticsInterceptor get() {
    // The provider is raw, so its value is cast, and any other type throws ClassCastException.
    return newInstance((Analytics) analyticsProvider.get());
  }

  public static AnalyticsInterceptor_Factory create(Provider analyticsProvider) {
    return new AnalyticsInterceptor_Factory(analyticsProvider);
  }

  public static AnalyticsInterceptor newInstance(Analytics analytics) {
    return new AnalyticsInterceptor(analytics);
  }
}
