package com.gallara.mobileapp.view;

import com.gallara.mobileapp.util.DeviceRegistration;
import com.gallara.mobileapp.util.ODAPrefs;
import com.belroria.dominion.outage.domain.repository.RemoteConfig;
import com.belroria.dominion.outage.presentation.analytics.Analytics;

/**
 * Dagger members injector that fills four SettingsActivity fields, one per provider:
 * deviceRegistration, remoteConfig, analytics and odaPrefs. injectMembers takes one value from
 * each provider and assigns it through a static setter. The setters can also be called directly
 * with objects that are already built. The activity's fields must stay non-private, because they
 * are assigned from outside the activity.
 */
public final class SettingsActivity_MembersInjector implements dagger.MembersInjector {
    private final javax.inject.Provider deviceRegistrationProvider;
    private final javax.inject.Provider remoteConfigProvider;
    private final javax.inject.Provider analyticsProvider;
    private final javax.inject.Provider odaPrefsProvider;

    /**
     * The providers are untyped, so mixing up this argument order compiles. The mismatch then
     * surfaces as a ClassCastException in injectMembers.
     */
    public SettingsActivity_MembersInjector(javax.inject.Provider deviceRegistrationProvider, javax.inject.Provider remoteConfigProvider, javax.inject.Provider analyticsProvider, javax.inject.Provider odaPrefsProvider) {
        this.deviceRegistrationProvider = deviceRegistrationProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.analyticsProvider = analyticsProvider;
        this.odaPrefsProvider = odaPrefsProvider;
    }

    /**
     * Stores the providers without calling them. No dependency is resolved until injectMembers
     * runs.
     */
    public static dagger.MembersInjector create(javax.inject.Provider deviceRegistrationProvider, javax.inject.Provider remoteConfigProvider, javax.inject.Provider analyticsProvider, javax.inject.Provider odaPrefsProvider) {
        return new SettingsActivity_MembersInjector(deviceRegistrationProvider, remoteConfigProvider, analyticsProvider, odaPrefsProvider);
    }

    public static void injectAnalytics(SettingsActivity settingsActivity, Analytics analytics) {
        settingsActivity.analytics = analytics;
    }

    public static void injectDeviceRegistration(SettingsActivity settingsActivity, DeviceRegistration deviceRegistration) {
        settingsActivity.deviceRegistration = deviceRegistration;
    }

    public static void injectOdaPrefs(SettingsActivity settingsActivity, ODAPrefs odaPrefs) {
        settingsActivity.odaPrefs = odaPrefs;
    }

    public static void injectRemoteConfig(SettingsActivity settingsActivity, RemoteConfig remoteConfig) {
        settingsActivity.remoteConfig = remoteConfig;
    }

    /**
     * Assigns in this order: device registration, remote config, analytics, prefs. Each provider
     * is read again on every call.
     */
    public void injectMembers(SettingsActivity settingsActivity) {
        injectDeviceRegistration(settingsActivity, (DeviceRegistration) this.deviceRegistrationProvider.get());
        injectRemoteConfig(settingsActivity, (RemoteConfig) this.remoteConfigProvider.get());
        injectAnalytics(settingsActivity, (Analytics) this.analyticsProvider.get());
        injectOdaPrefs(settingsActivity, (ODAPrefs) this.odaPrefsProvider.get());
    }

    /**
     * Entry point for the raw interface. Any argument that is not a SettingsActivity throws
     * ClassCastException.
     */
    public void injectMembers(Object obj) {
        injectMembers((SettingsActivity) obj);
    }
}
