/*
 * Supplies a ThreadExecutor by calling OutageModule.provideThreadExecutor with no inputs. get()
 * and the static provideThreadExecutor share that one path, and no result is cached here.
 */
package com.belroria.dominion.outage.presentation.injection.module;

import com.belroria.dominion.outage.domain.executor.ThreadExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OutageModule_ProvideThreadExecutorFactory implements Factory<ThreadExecutor> {
  private final OutageModule module;

  public OutageModule_ProvideThreadExecutorFactory(OutageModule module) {
    this.module = module;
  }

  @Override
  public ThreadExecutor get() {
    return provideThreadExecutor(module);
  }

  public static OutageModule_ProvideThreadExecutorFactory create(OutageModule module) {
    return new OutageModule_ProvideThreadExecutorFactory(module);
  }

  /**
   * Static so a caller holding an OutageModule can get the executor without building a factory; a
   * null from the module throws NullPointerException.
   */
  public static ThreadExecutor provideThreadExecutor(OutageModule instance) {
    return Preconditions.checkNotNull(instance.provideThreadExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
