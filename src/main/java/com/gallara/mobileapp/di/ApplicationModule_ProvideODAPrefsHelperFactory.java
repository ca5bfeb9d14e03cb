/*
 * Turns ApplicationModule.provideODAPrefsHelper into a Provider of ODAPrefs. Each get fetches
 * SharedPreferences, Gson and RemoteConfig from three upstream providers, casts them and passes
 * them to the module method. The result is checked for null before it is returned.
 */
package com.gallara.mobileapp.di;

import javax.inject.Provider;

import android.content.SharedPreferences;
import dagger.internal.Preconditions;

import com.gallara.mobileapp.util.ODAPrefs;
import com.google.gson.Gson;
import com.belroria.dominion.outage.domain.repository.RemoteConfig;

@SuppressWarnings({
		"unchecked",
		"rawtypes"
})
public final class ApplicationModule_ProvideODAPrefsHelperFactory implements Provider {
	private final ApplicationModule module;

	// The three upstream providers are stored untyped; only the casts in get fix what each one
	// must yield.
	private final Provider sharedPreferencesProvider;

	private final Provider gsonProvider;

	private final Provider remoteConfigProvider;

	public ApplicationModule_ProvideODAPrefsHelperFactory(ApplicationModule module,
			Provider sharedPreferencesProvider,
			Provider gsonProvider, Provider remoteConfigProvider) {
		this.module = module;
		this.sharedPreferencesProvider = sharedPreferencesProvider;
		this.gsonProvider = gsonProvider;
		this.remoteConfigProvider = remoteConfigProvider;
	}

	@Override
	public ODAPrefs get() {
		// Java evaluates arguments left to right, so SharedPreferences is requested first, then
		// Gson, then RemoteConfig. If one of these throws, the later ones are never requested.
		return provideODAPrefsHelper(module, (SharedPreferences) sharedPreferencesProvider.get(), (Gson) gsonProvider.get(), (RemoteConfig) remoteConfigProvider.get());
	}

	public static ApplicationModule_ProvideODAPrefsHelperFactory create(ApplicationModule module,
			Provider sharedPreferencesProvider,
			Provider gsonProvider, Provider remoteConfigProvider) {
		return new ApplicationModule_ProvideODAPrefsHelperFactory(module, sharedPreferencesProvider, gsonProvider, remoteConfigProvider);
	}

	public static ODAPrefs provideODAPrefsHelper(ApplicationModule instance,
			SharedPreferences sharedPreferences, Gson gson, RemoteConfig remoteConfig) {
		ODAPrefs prefs = instance.provideODAPrefsHelper(sharedPreferences, gson, remoteConfig);
		Preconditions.checkNotNullFromProvides(prefs);
		return prefs;
	}
}
