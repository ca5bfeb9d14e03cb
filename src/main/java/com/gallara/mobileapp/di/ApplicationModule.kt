/*
 * Dagger module that supplies app-wide dependencies. Interface bindings hand back implementations
 * that Dagger builds itself, while Gson, SharedPreferences and the prefs and push helpers are
 * built here by hand. Context is the application passed to the module constructor. It feeds
 * SharedPreferences, which together with Gson and RemoteConfig feeds ODAPrefs, which in turn feeds
 * ODAPush. None of these methods has a scope annotation, so Dagger calls each one on every request
 * for its type.
 */
package com.gallara.mobileapp.di

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.gallara.mobileapp.ODAApplication
import com.gallara.mobileapp.util.DeviceRegistration
import com.gallara.mobileapp.util.DeviceRegistrationImpl
import com.gallara.mobileapp.util.ODAFusedLocationProvider
import com.gallara.mobileapp.util.ODALocationProvider
import com.gallara.mobileapp.util.ODAPrefs
import com.gallara.mobileapp.util.ODAPrefsImpl
import com.gallara.mobileapp.util.ODAPush
import com.gallara.mobileapp.util.ODAPushImpl
import com.google.gson.Gson
import com.belroria.dominion.outage.domain.repository.RemoteConfig
import com.belroria.dominion.outage.presentation.remoteconfig.RemoteConfigImpl
import dagger.Module
import dagger.Provides

@Module
class ApplicationModule(private val application: ODAApplication) {
    @Provides
    fun provideContext(): Context = application

    @Provides
    fun provideLocationProvider(locationProvider: ODAFusedLocationProvider): ODALocationProvider {
        // ODAFusedLocationProvider has no provider here, so Dagger must be able to build it
        // through an injectable constructor.
        return locationProvider
    }

    @Provides
    fun provideGson(): Gson = Gson()

    @Provides
    fun provideDeviceRegistration(deviceRegistration: DeviceRegistrationImpl): DeviceRegistration {
        return deviceRegistration
    }

    @Provides
    fun provideRemoteConfig(remoteConfig: RemoteConfigImpl): RemoteConfig {
        return remoteConfig
    }

    @Provides
    fun provideSharedPreferences(context: Context): SharedPreferences {
        // Uses the context's default preferences file, so every value stored through ODAPrefs
        // lives in that one file.
        return PreferenceManager.getDefaultSharedPreferences(context)
    }

    @Provides
    fun provideODAPrefsHelper(sharedPreferences: SharedPreferences, gson: Gson, remoteConfig: RemoteConfig): ODAPrefs {
        return ODAPrefsImpl(sharedPreferences, gson, remoteConfig)
    }

    @Provides
    fun provideODAPushHelper(odaPrefs: ODAPrefs, gson: Gson): ODAPush {
        return ODAPushImpl(odaPrefs, gson)
    }
}
