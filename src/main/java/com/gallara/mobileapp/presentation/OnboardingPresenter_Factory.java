/*
 * Supplies OnboardingPresenter instances through javax.inject.Provider. The factory keeps seven
 * raw providers, one per presenter dependency: prefs, location, geocoder, Gson, remote config,
 * device registration and analytics. get() reads each provider once, casts the value to its
 * dependency type and passes all seven to newInstance, which calls the presenter constructor.
 * Callers can also call newInstance directly with ready objects.
 */
package com.gallara.mobileapp.presentation;

import com.gallara.mobileapp.geocoder.DomGeocoder;
import com.gallara.mobileapp.util.DeviceRegistration;
import com.gallara.mobileapp.util.ODALocationProvider;
import com.gallara.mobileapp.util.ODAPrefs;
import com.google.gson.Gson;
import com.belroria.dominion.outage.domain.repository.RemoteConfig;
import com.belroria.dominion.outage.presentation.analytics.Analytics;

public final class OnboardingPresenter_Factory implements javax.inject.Provider {
    private final javax.inject.Provider analyticsProvider;
    private final javax.inject.Provider deviceRegistrationProvider;
    private final javax.inject.Provider domGeocoderProvider;
    private final javax.inject.Provider gsonProvider;
    private final javax.inject.Provider odaLocationProvider;
    private final javax.inject.Provider odaPrefsProvider;
    private final javax.inject.Provider remoteConfigProvider;

    /**
     * The constructor and create take the providers in the order newInstance expects its
     * arguments, not in the alphabetical order of the fields. Every provider has the same raw
     * type, so a reordering here compiles and shows up only as a ClassCastException when get()
     * runs.
     */
    public OnboardingPresenter_Factory(javax.inject.Provider odaPrefsProvider, javax.inject.Provider odaLocationProvider, javax.inject.Provider domGeocoderProvider, javax.inject.Provider gsonProvider, javax.inject.Provider remoteConfigProvider, javax.inject.Provider deviceRegistrationProvider, javax.inject.Provider analyticsProvider) {
        this.odaPrefsProvider = odaPrefsProvider;
        this.odaLocationProvider = odaLocationProvider;
        this.domGeocoderProvider = domGeocoderProvider;
        this.gsonProvider = gsonProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.deviceRegistrationProvider = deviceRegistrationProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static OnboardingPresenter_Factory create(javax.inject.Provider odaPrefsProvider, javax.inject.Provider odaLocationProvider, javax.inject.Provider domGeocoderProvider, javax.inject.Provider gsonProvider, javax.inject.Provider remoteConfigProvider, javax.inject.Provider deviceRegistrationProvider, javax.inject.Provider analyticsProvider) {
        return new OnboardingPresenter_Factory(odaPrefsProvider, odaLocationProvider, domGeocoderProvider, gsonProvider, remoteConfigProvider, deviceRegistrationProvider, analyticsProvider);
    }

    public static OnboardingPresenter newInstance(ODAPrefs prefs, ODALocationProvider locationProvider, DomGeocoder domGeocoder, Gson gson, RemoteConfig remoteConfig, DeviceRegistration deviceRegistration, Analytics analytics) {
        return new OnboardingPresenter(prefs, locationProvider, domGeocoder, gson, remoteConfig, deviceRegistration, analytics);
    }

    @Override // javax.inject.Provider
    public OnboardingPresenter get() {
        // Arguments are evaluated left to right, so the prefs provider is queried first and
        // analytics last; each call builds a new presenter even if the providers return shared
        // objects.
        return newInstance((ODAPrefs) this.odaPrefsProvider.get(), (ODALocationProvider) this.odaLocationProvider.get(), (DomGeocoder) this.domGeocoderProvider.get(), (Gson) this.gsonProvider.get(), (RemoteConfig) this.remoteConfigProvider.get(), (DeviceRegistration) this.deviceRegistrationProvider.get(), (Analytics) this.analyticsProvider.get());
    }
}
