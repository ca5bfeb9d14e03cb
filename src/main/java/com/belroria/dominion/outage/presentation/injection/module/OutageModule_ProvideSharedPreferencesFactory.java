/*
 * Builds SharedPreferences from an Android Context by calling
 * OutageModule.provideSharedPreferences(context). get() requests a Context from contextProvider
 * and passes it, with the module, to the static provideSharedPreferences, which throws
 * NullPointerException if the module returns null.
 */
package com.belroria.dominion.outage.presentation.injection.module;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies SharedPreferences through OutageModule.provideSharedPreferences(). Nothing is kept here, so every get() calls the
 * module method again.
 */
public final class OutageModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final OutageModule module;

  /**
   * The Context binding behind this provider decides which Context reaches the module method; this
   * factory passes it on unchanged.
   */
  private final Provider<Context> contextProvider;

  public OutageModule_ProvideSharedPreferencesFactory(OutageModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(module, contextProvider.get());
  }

  public static OutageModule_ProvideSharedPreferencesFactory create(OutageModule module, Provider<Context> contextProvider) {
    return new OutageModule_ProvideSharedPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences provideSharedPreferences(OutageModule instance, Context context) {
    // Null is checked only on the result; a null Context is passed to the module as is.
    return Preconditions.checkNotNull(instance.provideSharedPreferences(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
