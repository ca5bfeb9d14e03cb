/*
 * Exposes OutageModule.providePostExecutionThread(), which takes no arguments, as a Factory for
 * the object graph. get() only forwards the held module to the static providePostExecutionThread,
 * which checks the result for null.
 */
package com.belroria.dominion.outage.presentation.injection.module;

import com.belroria.dominion.outage.domain.executor.PostExecutionThread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies PostExecutionThread through OutageModule.providePostExecutionThread(). Nothing is kept here, so every get() calls the
 * module method again.
 */
public final class OutageModule_ProvidePostExecutionThreadFactory implements Factory<PostExecutionThread> {
  private final OutageModule module;

  public OutageModule_ProvidePostExecutionThreadFactory(OutageModule module) {
    this.module = module;
  }

  @Override
  public PostExecutionThread get() {
    return providePostExecutionThread(module);
  }

  public static OutageModule_ProvidePostExecutionThreadFactory create(OutageModule module) {
    return new OutageModule_ProvidePostExecutionThreadFactory(module);
  }

  public static PostExecutionThread providePostExecutionThread(OutageModule instance) {
    // A null from the module method becomes a NullPointerException with this message, so callers
    // of get() never receive null.
    return Preconditions.checkNotNull(instance.providePostExecutionThread(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
