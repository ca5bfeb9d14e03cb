/*
 * Adapts ApplicationModule.provideRemoteConfig to a Provider. get takes a RemoteConfigImpl from
 * upstream and returns what the module maps it to, typed as RemoteConfig.
 */
package com.gallara.mobileapp.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import com.belroria.dominion.outage.domain.repository.RemoteConfig;
import com.belroria.dominion.outage.presentation.remoteconfig.RemoteConfigImpl;

@SuppressWarnings({
		"unchecked",
		"rawtypes"
})
public final class ApplicationModule_ProvideRemoteConfigFactory implements Provider {
	private final ApplicationModule module;

	private final Provider remoteConfigProvider;

	public ApplicationModule_ProvideRemoteConfigFactory(ApplicationModule module,
			Provider remoteConfigProvider) {
		this.module = module;
		this.remoteConfigProvider = remoteConfigProvider;
	}

	@Override
	public RemoteConfig get() {
		// Each call reaches upstream and the module anew. DaggerApplicationComponent places this
		// factory inside DoubleCheck, so one RemoteConfig is shared by all its consumers.
		return provideRemoteConfig(module, (RemoteConfigImpl) remoteConfigProvider.get());
	}

	public static ApplicationModule_ProvideRemoteConfigFactory create(ApplicationModule module,
			Provider remoteConfigProvider) {
		return new ApplicationModule_ProvideRemoteConfigFactory(module, remoteConfigProvider);
	}

	public static RemoteConfig provideRemoteConfig(ApplicationModule instance,
			RemoteConfigImpl remoteConfig) {
		RemoteConfig config = instance.provideRemoteConfig(remoteConfig);
		// A null result is rejected with NullPointerException.
		Preconditions.checkNotNullFromProvides(config);
		return config;
	}
}
