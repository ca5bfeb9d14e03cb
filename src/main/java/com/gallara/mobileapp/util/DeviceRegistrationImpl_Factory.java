/*
 * Supplies DeviceRegistrationImpl objects through javax.inject.Provider, keeping raw providers for
 * SharedPreferences, Gson and Context. get() reads all three, casts them and passes them to
 * newInstance, which calls the DeviceRegistrationImpl constructor.
 */
package com.gallara.mobileapp.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public final class DeviceRegistrationImpl_Factory implements javax.inject.Provider {
    private final javax.inject.Provider contextProvider;
    private final javax.inject.Provider gsonProvider;
    private final javax.inject.Provider sharedPreferencesProvider;

    /**
     * The order SharedPreferences, Gson, Context must match newInstance; swapping two of these
     * same-typed raw providers compiles and fails only at the casts in get().
     */
    public DeviceRegistrationImpl_Factory(javax.inject.Provider sharedPreferencesProvider, javax.inject.Provider gsonProvider, javax.inject.Provider contextProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.gsonProvider = gsonProvider;
        this.contextProvider = contextProvider;
    }

    public static DeviceRegistrationImpl_Factory create(javax.inject.Provider sharedPreferencesProvider, javax.inject.Provider gsonProvider, javax.inject.Provider contextProvider) {
        return new DeviceRegistrationImpl_Factory(sharedPreferencesProvider, gsonProvider, contextProvider);
    }

    public static DeviceRegistrationImpl newInstance(SharedPreferences sharedPreferences, Gson gson, Context context) {
        return new DeviceRegistrationImpl(sharedPreferences, gson, context);
    }

    @Override // javax.inject.Provider
    public DeviceRegistrationImpl get() {
        // Each call builds a new DeviceRegistrationImpl.
        return newInstance((SharedPreferences) this.sharedPreferencesProvider.get(), (Gson) this.gsonProvider.get(), (Context) this.contextProvider.get());
    }
}
