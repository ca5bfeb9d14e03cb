/*
 * Wraps ApplicationModule.provideDeviceRegistration as a Provider. get pulls a
 * DeviceRegistrationImpl from the upstream provider, hands it to the module method and returns the
 * result typed as DeviceRegistration. The static method runs the same step without a factory
 * instance.
 */
package com.gallara.mobileapp.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import com.gallara.mobileapp.util.DeviceRegistration;
import com.gallara.mobileapp.util.DeviceRegistrationImpl;

@SuppressWarnings({
		"unchecked",
		"rawtypes"
})
public final class ApplicationModule_ProvideDeviceRegistrationFactory implements Provider {
	private final ApplicationModule module;

	private final Provider deviceRegistrationProvider;

	public ApplicationModule_ProvideDeviceRegistrationFactory(ApplicationModule module, Provider deviceRegistrationProvider) {
		this.module = module;
		this.deviceRegistrationProvider = deviceRegistrationProvider;
	}

	@Override
	public DeviceRegistration get() {
		// The raw upstream value is cast, so an upstream that yields another type fails here with
		// ClassCastException.
		return provideDeviceRegistration(module, (DeviceRegistrationImpl) deviceRegistrationProvider.get());
	}

	public static ApplicationModule_ProvideDeviceRegistrationFactory create(ApplicationModule module,
			Provider deviceRegistrationProvider) {
		return new ApplicationModule_ProvideDeviceRegistrationFactory(module, deviceRegistrationProvider);
	}

	public static DeviceRegistration provideDeviceRegistration(ApplicationModule instance,
			DeviceRegistrationImpl deviceRegistrationImpl) {
		DeviceRegistration registration = instance.provideDeviceRegistration(deviceRegistrationImpl);
		// A null from the module method throws NullPointerException here instead of reaching
		// callers.
		Preconditions.checkNotNullFromProvides(registration);
		return registration;
	}
}
