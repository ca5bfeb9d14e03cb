/*
 * Provides ODAPush by fetching ODAPrefs and Gson from upstream providers, passing both to
 * ApplicationModule.provideODAPushHelper and rejecting a null result.
 */
package com.gallara.mobileapp.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import com.gallara.mobileapp.util.ODAPrefs;
import com.gallara.mobileapp.util.ODAPush;
import com.google.gson.Gson;

@SuppressWarnings({
		"unchecked",
		"rawtypes"
})
public final class ApplicationModule_ProvideODAPushHelperFactory implements Provider {
	private final ApplicationModule module;

	private final Provider odaPrefsProvider;

	private final Provider gsonProvider;

	public ApplicationModule_ProvideODAPushHelperFactory(ApplicationModule module,
			Provider odaPrefsProvider, Provider gsonProvider) {
		this.module = module;
		this.odaPrefsProvider = odaPrefsProvider;
		this.gsonProvider = gsonProvider;
	}

	@Override
	public ODAPush get() {
		// ODAPrefs is requested before Gson because arguments are evaluated left to right. Either
		// cast fails with ClassCastException if its upstream yields another type.
		return provideODAPushHelper(module, (ODAPrefs) odaPrefsProvider.get(), (Gson) gsonProvider.get());
	}

	public static ApplicationModule_ProvideODAPushHelperFactory create(ApplicationModule module,
			Provider odaPrefsProvider, Provider gsonProvider) {
		return new ApplicationModule_ProvideODAPushHelperFactory(module, odaPrefsProvider, gsonProvider);
	}

	public static ODAPush provideODAPushHelper(ApplicationModule instance, ODAPrefs odaPrefs,
			Gson gson) {
		ODAPush push = instance.provideODAPushHelper(odaPrefs, gson);
		// A NullPointerException here means the module method returned null.
		Preconditions.checkNotNullFromProvides(push);
		return push;
	}
}
