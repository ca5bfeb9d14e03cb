package com.belroria.dominion.outage.presentation.http;

import Z1.a_2;

import com.belroria.dominion.outage.presentation.analytics.Analytics;

public final class AnalyticsInterceptor_Factory implements a_2 {
  private final a_2 analyticsProvider;

  public AnalyticsInterceptor_Factory(a_2 analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public AnalyticsInterceptor get() {
    // Each call builds a new interceptor. The provider's result is cast to Analytics, so a
    // provider of another type throws ClassCastException here.
    return newInstance((Analytics) analyticsProvider.get());
  }

  public static AnalyticsInterceptor_Factory create(a_2 analyticsProvider) {
    return new AnalyticsInterceptor_Factory(analyticsProvider);
  }

  public static AnalyticsInterceptor newInstance(Analytics analytics) {
    return new AnalyticsInterceptor(analytics);
  }
}
