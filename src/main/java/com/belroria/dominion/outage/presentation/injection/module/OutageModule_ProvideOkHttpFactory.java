/*
 * Adapts OutageModule.provideOkHttp to Dagger's Factory interface. get() takes an AuthInterceptor,
 * a HostSelectionInterceptor, an AnalyticsInterceptor and a Context from their providers, in that
 * order, passes all four to the module method, and returns the OkHttpClient it builds, rejecting
 * null. Each of the four inputs is requested again on every call.
 */
package com.belroria.dominion.outage.presentation.injection.module;

import android.content.Context;

import com.belroria.dominion.outage.presentation.http.AnalyticsInterceptor;
import com.belroria.dominion.outage.presentation.http.AuthInterceptor;
import com.belroria.dominion.outage.presentation.http.HostSelectionInterceptor;
import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies OkHttpClient through OutageModule.provideOkHttp(). Nothing is kept here, so every get() calls the
 * module method again.
 */
public final class OutageModule_ProvideOkHttpFactory implements Factory<OkHttpClient> {
  private final OutageModule module;

  private final Provider<AuthInterceptor> authInterceptorProvider;

  /**
   * HostSelectionInterceptor keeps its host in a volatile field, so a setHost call affects
   * requests through this client only when the code calling setHost holds the same interceptor
   * instance this provider returns.
   */
  private final Provider<HostSelectionInterceptor> hostSelectionInterceptorProvider;

  private final Provider<AnalyticsInterceptor> analyticsInterceptorProvider;

  private final Provider<Context> contextProvider;

  /**
   * Keeps the five references without calling or checking them.
   */
  public OutageModule_ProvideOkHttpFactory(OutageModule module, Provider<AuthInterceptor> authInterceptorProvider, Provider<HostSelectionInterceptor> hostSelectionInterceptorProvider, Provider<AnalyticsInterceptor> analyticsInterceptorProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.authInterceptorProvider = authInterceptorProvider;
    this.hostSelectionInterceptorProvider = hostSelectionInterceptorProvider;
    this.analyticsInterceptorProvider = analyticsInterceptorProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    // Providers are asked left to right. If the host-selection provider throws, the auth
    // interceptor has already been fetched, and the analytics and context providers are not asked.
    return provideOkHttp(module, authInterceptorProvider.get(), hostSelectionInterceptorProvider.get(), analyticsInterceptorProvider.get(), contextProvider.get());
  }

  public static OutageModule_ProvideOkHttpFactory create(OutageModule module, Provider<AuthInterceptor> authInterceptorProvider, Provider<HostSelectionInterceptor> hostSelectionInterceptorProvider, Provider<AnalyticsInterceptor> analyticsInterceptorProvider, Provider<Context> contextProvider) {
    return new OutageModule_ProvideOkHttpFactory(module, authInterceptorProvider, hostSelectionInterceptorProvider, analyticsInterceptorProvider, contextProvider);
  }

  /**
   * A null from the module becomes a NullPointerException with the message below, so get() never
   * returns a null client.
   */
  public static OkHttpClient provideOkHttp(OutageModule instance, AuthInterceptor authInterceptor, HostSelectionInterceptor hostSelectionInterceptor, AnalyticsInterceptor analyticsInterceptor, Context context) {
    return Preconditions.checkNotNull(instance.provideOkHttp(authInterceptor, hostSelectionInterceptor, analyticsInterceptor, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
