/*
 * Adapts OutageModule.provideDominionApi to Dagger's Factory interface. get() takes a Context, an
 * OkHttpClient and a Gson from their providers, in that order, passes all three to the module
 * method, and returns the DominionApi it produces, rejecting null.
 */
package com.belroria.dominion.outage.presentation.injection.module;

import android.content.Context;

import com.belroria.dominion.outage.data.DominionApi;
import com.google.gson.Gson;
import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies DominionApi through OutageModule.provideDominionApi(). Nothing is kept here, so every get() calls the
 * module method again.
 */
public final class OutageModule_ProvideDominionApiFactory implements Factory<DominionApi> {
  private final OutageModule module;

  private final Provider<Context> contextProvider;

  /**
   * OutageModule_ProvideOkHttpFactory is one source of OkHttpClient, built from the auth,
   * host-selection and analytics interceptors; this field holds whichever provider the constructor
   * receives.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  public OutageModule_ProvideDominionApiFactory(OutageModule module, Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public DominionApi get() {
    // Providers are asked left to right; if the client provider throws, the context has already
    // been fetched and the Gson provider is never asked.
    return provideDominionApi(module, contextProvider.get(), okHttpClientProvider.get(), gsonProvider.get());
  }

  public static OutageModule_ProvideDominionApiFactory create(OutageModule module, Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    return new OutageModule_ProvideDominionApiFactory(module, contextProvider, okHttpClientProvider, gsonProvider);
  }

  /**
   * A null from the module becomes a NullPointerException with the message below, so get() never
   * returns a null DominionApi.
   */
  public static DominionApi provideDominionApi(OutageModule instance, Context context, OkHttpClient okHttpClient, Gson gson) {
    return Preconditions.checkNotNull(instance.provideDominionApi(context, okHttpClient, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
