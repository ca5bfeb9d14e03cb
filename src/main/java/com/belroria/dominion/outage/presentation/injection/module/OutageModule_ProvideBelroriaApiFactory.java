package com.belroria.dominion.outage.presentation.injection.module;

import android.content.Context;

import com.google.gson.Gson;
import com.belroria.dominion.outage.data.BelroriaApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies BelroriaApi through OutageModule. No instance is kept, so each get() returns whatever
 * the module builds on that call.
 */
public final class OutageModule_ProvideBelroriaApiFactory implements Factory<BelroriaApi> {
  private final OutageModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public OutageModule_ProvideBelroriaApiFactory(OutageModule module,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public BelroriaApi get() {
    // Context is resolved before Gson, matching the module method's parameter order.
    return provideBelroriaApi(module, contextProvider.get(), gsonProvider.get());
  }

  public static OutageModule_ProvideBelroriaApiFactory create(OutageModule module,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new OutageModule_ProvideBelroriaApiFactory(module, contextProvider, gsonProvider);
  }

  public static BelroriaApi provideBelroriaApi(OutageModule instance, Context context, Gson gson) {
    // A null BelroriaApi from the module is rejected here with a NullPointerException.
    return Preconditions.checkNotNull(instance.provideBelroriaApi(context, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
