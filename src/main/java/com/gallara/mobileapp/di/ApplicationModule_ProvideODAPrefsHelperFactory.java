package com.gallara.mobileapp.di;

import provider.FragmentClickListener2;

import android.content.SharedPreferences;
import android.support.v4.media.session.a_2;

import com.gallara.mobileapp.util.ODAPrefs;
import com.google.gson.Gson;
import com.belroria.dominion.outage.domain.repository.RemoteConfig;

/**
 * Provider of ODAPrefs built from three upstream providers. All three parameters have the same
 * static type, so swapping two of them still compiles. The mistake only shows at runtime, as a
 * ClassCastException in get().
 */
@SuppressWarnings({
		"unchecked",
		"rawtypes"
})
public final class ApplicationModule_ProvideODAPrefsHelperFactory implements FragmentClickListener2 {
	private final ApplicationModule module;

	private final FragmentClickListener2 sharedPreferencesProvider;

	private final FragmentClickListener2 gsonProvider;

	private final FragmentClickListener2 remoteConfigProvider;

	public ApplicationModule_ProvideODAPrefsHelperFactory(ApplicationModule module,
			FragmentClickListener2 sharedPreferencesProvider,
			FragmentClickListener2 gsonProvider, FragmentClickListener2 remoteConfigProvider) {
		this.module = module;
		this.sharedPreferencesProvider = sharedPreferencesProvider;
		this.gsonProvider = gsonProvider;
		this.remoteConfigProvider = remoteConfigProvider;
	}

	@Override
	public ODAPrefs get() {
		// The three upstream providers are queried in argument order, once per call. Each result
		// is cast to the type provideODAPrefsHelper expects.
		return provideODAPrefsHelper(module, (SharedPreferences) sharedPreferencesProvider.get(), (Gson) gsonProvider.get(), (RemoteConfig) remoteConfigProvider.get());
	}

	public static ApplicationModule_ProvideODAPrefsHelperFactory create(ApplicationModule module,
			FragmentClickListener2 sharedPreferencesProvider,
			FragmentClickListener2 gsonProvider, FragmentClickListener2 remoteConfigProvider) {
		return new ApplicationModule_ProvideODAPrefsHelperFactory(module, sharedPreferencesProvider, gsonProvider, remoteConfigProvider);
	}

	public static ODAPrefs provideODAPrefsHelper(ApplicationModule instance,
			SharedPreferences sharedPreferences, Gson gson, RemoteConfig remoteConfig) {
		ODAPrefs prefs = instance.provideODAPrefsHelper(sharedPreferences, gson, remoteConfig);
		a_2.o(prefs);
		return prefs;
	}
}
