/*
 * Supplies a Context to the dependency graph. Each get() call asks the held ApplicationModule
 * through provideContext and refuses a null result.
 */
package com.gallara.mobileapp.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import android.content.Context;

/**
 * Provider of Context that delegates to ApplicationModule.provideContext, which hands out the
 * application object.
 */
@SuppressWarnings({
		"unchecked",
		"rawtypes"
})
public final class ApplicationModule_ProvideContextFactory implements Provider {
	private final ApplicationModule module;

	public ApplicationModule_ProvideContextFactory(ApplicationModule module) {
		this.module = module;
	}

	@Override
	public Context get() {
		return provideContext(module);
	}

	public static ApplicationModule_ProvideContextFactory create(ApplicationModule module) {
		return new ApplicationModule_ProvideContextFactory(module);
	}

	public static Context provideContext(ApplicationModule instance) {
		Context context = instance.provideContext();
		// Throws NullPointerException if the module returned null, so a null Context never reaches
		// an injected class.
		Preconditions.checkNotNullFromProvides(context);
		return context;
	}
}
