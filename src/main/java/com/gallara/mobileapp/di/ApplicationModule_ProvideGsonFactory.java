/*
 * Supplies a Gson to the dependency graph. get() forwards to the static provideGson, which calls
 * the held module and rejects a null result.
 */
package com.gallara.mobileapp.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import com.google.gson.Gson;

/**
 * Provider of Gson that delegates to ApplicationModule.provideGson. Each get() call builds a new
 * Gson.
 */
@SuppressWarnings({
		"unchecked",
		"rawtypes"
})
public final class ApplicationModule_ProvideGsonFactory implements Provider {
	private final ApplicationModule module;

	public ApplicationModule_ProvideGsonFactory(ApplicationModule module) {
		this.module = module;
	}

	@Override
	public Gson get() {
		return provideGson(module);
	}

	public static ApplicationModule_ProvideGsonFactory create(ApplicationModule module) {
		return new ApplicationModule_ProvideGsonFactory(module);
	}

	public static Gson provideGson(ApplicationModule instance) {
		Gson gson = instance.provideGson();
		// A null Gson from the module fails here with NullPointerException rather than later at a
		// use site.
		Preconditions.checkNotNullFromProvides(gson);
		return gson;
	}
}
