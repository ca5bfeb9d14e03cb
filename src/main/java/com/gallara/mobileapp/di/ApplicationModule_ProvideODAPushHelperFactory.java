package com.gallara.mobileapp.di;

import provider.FragmentClickListener2;

import android.support.v4.media.session.a_2;

import com.gallara.mobileapp.util.ODAPrefs;
import com.gallara.mobileapp.util.ODAPush;
import com.google.gson.Gson;

/**
 * Provider of ODAPush built from the ODAPrefs and Gson providers. Both parameters share one static
 * type, so the order in create() must match the constructor. Otherwise get() fails with a
 * ClassCastException.
 */
@SuppressWarnings({
		"unchecked",
		"rawtypes"
})
public final class ApplicationModule_ProvideODAPushHelperFactory implements FragmentClickListener2 {
	private final ApplicationModule module;

	private final FragmentClickListener2 odaPrefsProvider;

	private final FragmentClickListener2 gsonProvider;

	public ApplicationModule_ProvideODAPushHelperFactory(ApplicationModule module,
			FragmentClickListener2 odaPrefsProvider, FragmentClickListener2 gsonProvider) {
		this.module = module;
		this.odaPrefsProvider = odaPrefsProvider;
		this.gsonProvider = gsonProvider;
	}

	@Override
	public ODAPush get() {
		// Both upstream providers are queried on every call.
		return provideODAPushHelper(module, (ODAPrefs) odaPrefsProvider.get(), (Gson) gsonProvider.get());
	}

	public static ApplicationModule_ProvideODAPushHelperFactory create(ApplicationModule module,
			FragmentClickListener2 odaPrefsProvider, FragmentClickListener2 gsonProvider) {
		return new ApplicationModule_ProvideODAPushHelperFactory(module, odaPrefsProvider, gsonProvider);
	}

	public static ODAPush provideODAPushHelper(ApplicationModule instance, ODAPrefs odaPrefs,
			Gson gson) {
		ODAPush push = instance.provideODAPushHelper(odaPrefs, gson);
		a_2.o(push);
		return push;
	}
}
