/*
 * Adapts OutageModule.provideContext to Dagger's Factory interface with no inputs: get() calls the
 * module method and returns its Context, rejecting null.
 */
package com.belroria.dominion.outage.presentation.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies Context through OutageModule.provideContext(). Nothing is kept here, so every get() calls the
 * module method again.
 */
public final class OutageModule_ProvideContextFactory implements Factory<Context> {
  private final OutageModule module;

  public OutageModule_ProvideContextFactory(OutageModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static OutageModule_ProvideContextFactory create(OutageModule module) {
    return new OutageModule_ProvideContextFactory(module);
  }

  /**
   * A null result from the module throws a NullPointerException with the message below.
   */
  public static Context provideContext(OutageModule instance) {
    return Preconditions.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
