package com.gallara.mobileapp.di;

import provider.FragmentClickListener2;

import android.support.v4.media.session.a_2;

import com.gallara.mobileapp.util.ODAFusedLocationProvider;
import com.gallara.mobileapp.util.ODALocationProvider;

/**
 * Provider of ODALocationProvider that delegates to ApplicationModule.provideLocationProvider.
 * Each get() call asks the wrapped provider again.
 */
@SuppressWarnings({
		"unchecked",
		"rawtypes"
})
public final class ApplicationModule_ProvideLocationProviderFactory implements FragmentClickListener2 {
	private final ApplicationModule module;

	private final FragmentClickListener2 locationProvider;

	public ApplicationModule_ProvideLocationProviderFactory(ApplicationModule module, FragmentClickListener2 locationProvider) {
		this.module = module;
		this.locationProvider = locationProvider;
	}

	@Override
	public ODALocationProvider get() {
		// Assumes the wrapped provider yields an ODAFusedLocationProvider. Any other type throws
		// ClassCastException here.
		return provideLocationProvider(module, (ODAFusedLocationProvider) locationProvider.get());
	}

	public static ApplicationModule_ProvideLocationProviderFactory create(ApplicationModule module,
			FragmentClickListener2 odaFusedLocationProvider) {
		return new ApplicationModule_ProvideLocationProviderFactory(module, odaFusedLocationProvider);
	}

	public static ODALocationProvider provideLocationProvider(ApplicationModule instance,
			ODAFusedLocationProvider locationProvider) {
		ODALocationProvider provider = instance.provideLocationProvider(locationProvider);
		a_2.o(provider);
		return provider;
	}
}
