/*
 * Sets a WelcomeActivity's SharedPreferences, RemoteConfig and Analytics fields. injectMembers
 * takes one value from each provider, in that order, and writes it through a public static setter
 * that can also be used on its own.
 */
package com.belroria.dominion.outage.presentation.onboarding;

import android.content.SharedPreferences;

import com.belroria.dominion.outage.domain.repository.RemoteConfig;
import com.belroria.dominion.outage.presentation.analytics.Analytics;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the field-injected members of WelcomeActivity; each provider is queried once per injectMembers call.
 */
public final class WelcomeActivity_MembersInjector implements MembersInjector<WelcomeActivity> {
  /**
   * Providers are kept unresolved; nothing is requested from them until injectMembers runs.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<RemoteConfig> mRemoteConfigProvider;

  private final Provider<Analytics> analyticsProvider;

  public WelcomeActivity_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider, Provider<RemoteConfig> mRemoteConfigProvider, Provider<Analytics> analyticsProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.mRemoteConfigProvider = mRemoteConfigProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<WelcomeActivity> create(Provider<SharedPreferences> sharedPreferencesProvider, Provider<RemoteConfig> mRemoteConfigProvider, Provider<Analytics> analyticsProvider) {
    // Returns the injector typed as MembersInjector, so callers depend only on injectMembers.
    return new WelcomeActivity_MembersInjector(sharedPreferencesProvider, mRemoteConfigProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(WelcomeActivity instance) {
    // SharedPreferences is written before the other two. If mRemoteConfigProvider or
    // analyticsProvider throws, only the fields before it have been set.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectMRemoteConfig(instance, mRemoteConfigProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectSharedPreferences(WelcomeActivity instance, SharedPreferences sharedPreferences) {
    // A direct write with no null check, replacing whatever the activity held before.
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectMRemoteConfig(WelcomeActivity instance, RemoteConfig mRemoteConfig) {
    instance.mRemoteConfig = mRemoteConfig;
  }

  public static void injectAnalytics(WelcomeActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
