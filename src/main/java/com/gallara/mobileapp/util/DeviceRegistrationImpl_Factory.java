package com.gallara.mobileapp.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * The three suppliers share one declared type, so swapping shared preferences, gson or context
 * compiles but throws ClassCastException in get().
 */
public final class DeviceRegistrationImpl_Factory implements inject.FragmentClickListener2 {
    private final inject.FragmentClickListener2 contextProvider;
    private final inject.FragmentClickListener2 gsonProvider;
    private final inject.FragmentClickListener2 sharedPreferencesProvider;

    public DeviceRegistrationImpl_Factory(inject.FragmentClickListener2 sharedPreferencesProvider, inject.FragmentClickListener2 gsonProvider, inject.FragmentClickListener2 contextProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.gsonProvider = gsonProvider;
        this.contextProvider = contextProvider;
    }

    public static DeviceRegistrationImpl_Factory create(inject.FragmentClickListener2 sharedPreferencesProvider, inject.FragmentClickListener2 gsonProvider, inject.FragmentClickListener2 contextProvider) {
        return new DeviceRegistrationImpl_Factory(sharedPreferencesProvider, gsonProvider, contextProvider);
    }

    public static DeviceRegistrationImpl newInstance(SharedPreferences sharedPreferences, Gson gson, Context context) {
        return new DeviceRegistrationImpl(sharedPreferences, gson, context);
    }

    /**
     * Each call creates a new DeviceRegistrationImpl, fetching shared preferences, then gson, then
     * context.
     */
    @Override // inject.FragmentClickListener2
    public DeviceRegistrationImpl get() {
        return newInstance((SharedPreferences) this.sharedPreferencesProvider.get(), (Gson) this.gsonProvider.get(), (Context) this.contextProvider.get());
    }
}
