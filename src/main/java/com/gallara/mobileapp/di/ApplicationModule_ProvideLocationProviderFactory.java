/*
 * Exposes ApplicationModule.provideLocationProvider as a Provider. Each get takes an
 * ODAFusedLocationProvider from upstream and passes it through the module method, which returns an
 * ODALocationProvider.
 */
package com.gallara.mobileapp.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import com.gallara.mobileapp.util.ODAFusedLocationProvider;
import com.gallara.mobileapp.util.ODALocationProvider;

@SuppressWarnings({
		"unchecked",
		"rawtypes"
})
public final class ApplicationModule_ProvideLocationProviderFactory implements Provider {
	private final ApplicationModule module;

	private final Provider locationProvider;

	public ApplicationModule_ProvideLocationProviderFactory(ApplicationModule module, Provider locationProvider) {
		this.module = module;
		this.locationProvider = locationProvider;
	}

	@Override
	public ODALocationProvider get() {
		// Nothing is cached here: every get calls upstream and the module again.
		// DaggerApplicationComponent wraps this factory in DoubleCheck, so there it happens once.
		return provideLocationProvider(module, (ODAFusedLocationProvider) locationProvider.get());
	}

	public static ApplicationModule_ProvideLocationProviderFactory create(ApplicationModule module,
			Provider odaFusedLocationProvider) {
		return new ApplicationModule_ProvideLocationProviderFactory(module, odaFusedLocationProvider);
	}

	public static ODALocationProvider provideLocationProvider(ApplicationModule instance,
			ODAFusedLocationProvider locationProvider) {
		ODALocationProvider provider = instance.provideLocationProvider(locationProvider);
		// Throws NullPointerException when the module returns null.
		Preconditions.checkNotNullFromProvides(provider);
		return provider;
	}
}
