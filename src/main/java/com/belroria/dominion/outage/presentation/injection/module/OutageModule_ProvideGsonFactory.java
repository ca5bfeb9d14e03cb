/*
 * Adapts OutageModule.provideGson to Dagger's Factory interface: get() calls the module method
 * with no inputs and returns its Gson, rejecting null.
 */
package com.belroria.dominion.outage.presentation.injection.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies Gson through OutageModule.provideGson(). Nothing is kept here, so every get() calls the
 * module method again.
 */
public final class OutageModule_ProvideGsonFactory implements Factory<Gson> {
  private final OutageModule module;

  public OutageModule_ProvideGsonFactory(OutageModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }

  public static OutageModule_ProvideGsonFactory create(OutageModule module) {
    return new OutageModule_ProvideGsonFactory(module);
  }

  /**
   * Static form of get() for callers that already hold the module; a null result throws a
   * NullPointerException.
   */
  public static Gson provideGson(OutageModule instance) {
    return Preconditions.checkNotNull(instance.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
