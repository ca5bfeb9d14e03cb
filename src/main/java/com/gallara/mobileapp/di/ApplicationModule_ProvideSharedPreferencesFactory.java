/*
 * Supplies SharedPreferences to the dependency graph. Each get() first pulls a Context from
 * contextProvider, then passes it with the held ApplicationModule to the static
 * provideSharedPreferences, which refuses a null result. Whether the Context is fresh or reused
 * depends only on the provider that was passed in.
 */
package com.gallara.mobileapp.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Provider of SharedPreferences that delegates to ApplicationModule.provideSharedPreferences.
 * Each get() call asks the wrapped context provider again.
 */
@SuppressWarnings({
		"unchecked",
		"rawtypes"
})
public final class ApplicationModule_ProvideSharedPreferencesFactory implements Provider {
	private final ApplicationModule module;

	// A raw Provider, so its value is cast to Context in get(). Any other type fails with
	// ClassCastException at that point.
	private final Provider contextProvider;

	public ApplicationModule_ProvideSharedPreferencesFactory(ApplicationModule module,
			Provider contextProvider) {
		this.module = module;
		this.contextProvider = contextProvider;
	}

	@Override
	public SharedPreferences get() {
		return provideSharedPreferences(module, (Context) contextProvider.get());
	}

	public static ApplicationModule_ProvideSharedPreferencesFactory create(ApplicationModule module,
			Provider contextProvider) {
		return new ApplicationModule_ProvideSharedPreferencesFactory(module, contextProvider);
	}

	public static SharedPreferences provideSharedPreferences(ApplicationModule instance,
			Context context) {
		SharedPreferences sharedPreferences = instance.provideSharedPreferences(context);
		// Throws NullPointerException when the module returns null, stopping a null
		// SharedPreferences from being injected.
		Preconditions.checkNotNullFromProvides(sharedPreferences);
		return sharedPreferences;
	}
}
