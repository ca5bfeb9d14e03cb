/*
 * Fills the sharedPreferences field of an ODAApplication. create wraps a provider, injectMembers
 * pulls one SharedPreferences from it, and the static injectSharedPreferences only writes that
 * value into the field.
 */
package com.gallara.mobileapp;

import dagger.MembersInjector;

import android.content.SharedPreferences;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ODAApplication_MembersInjector implements MembersInjector {
  private final javax.inject.Provider sharedPreferencesProvider;

  public ODAApplication_MembersInjector(javax.inject.Provider sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector create(
      javax.inject.Provider sharedPreferencesProvider) {
    return new ODAApplication_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    // Casts the raw object, so any argument that is not an ODAApplication throws
    // ClassCastException here.
    injectMembers((ODAApplication) instance);
  }

  public void injectMembers(ODAApplication instance) {
    // The provider is queried again on each injection, and its result is cast because the provider
    // is raw-typed.
    injectSharedPreferences(instance, (SharedPreferences) sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(ODAApplication instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
