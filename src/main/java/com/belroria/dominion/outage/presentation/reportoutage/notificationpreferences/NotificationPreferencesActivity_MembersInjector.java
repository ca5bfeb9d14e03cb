/*
 * Sets the four injected fields of NotificationPreferencesActivity: remote config, presenter,
 * shared preferences and analytics. The providers are captured once through create or the
 * constructor. injectMembers draws one value from each in that order and passes it to a static
 * method that writes the matching field. The static setters only assign, so the activity holds
 * exactly what the providers returned.
 */
package com.belroria.dominion.outage.presentation.reportoutage.notificationpreferences;

import android.content.SharedPreferences;

import com.belroria.dominion.outage.domain.repository.RemoteConfig;
import com.belroria.dominion.outage.presentation.analytics.Analytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationPreferencesActivity_MembersInjector implements MembersInjector<NotificationPreferencesActivity> {
  private final Provider<RemoteConfig> mRemoteConfigProvider;

  private final Provider<NotificationPreferencesPresenter> presenterProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Analytics> analyticsProvider;

  public NotificationPreferencesActivity_MembersInjector(
      Provider<RemoteConfig> mRemoteConfigProvider,
      Provider<NotificationPreferencesPresenter> presenterProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Analytics> analyticsProvider) {
    this.mRemoteConfigProvider = mRemoteConfigProvider;
    this.presenterProvider = presenterProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<NotificationPreferencesActivity> create(
      Provider<RemoteConfig> mRemoteConfigProvider,
      Provider<NotificationPreferencesPresenter> presenterProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Analytics> analyticsProvider) {
    return new NotificationPreferencesActivity_MembersInjector(
        mRemoteConfigProvider, presenterProvider, sharedPreferencesProvider, analyticsProvider);
  }

  /**
   * Every call fetches values from the providers again. Injecting the same activity twice
   * therefore replaces all four fields. If one provider throws, only the fields before it are set.
   */
  @Override
  public void injectMembers(NotificationPreferencesActivity instance) {
    injectMRemoteConfig(instance, mRemoteConfigProvider.get());
    injectPresenter(instance, presenterProvider.get());
    // The SharedPreferences instance comes from whatever binding supplies it, so which preferences
    // file it reads is decided there, not here.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectMRemoteConfig(NotificationPreferencesActivity instance,
      RemoteConfig mRemoteConfig) {
    instance.mRemoteConfig = mRemoteConfig;
  }

  public static void injectPresenter(NotificationPreferencesActivity instance,
      NotificationPreferencesPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Plain assignment with no check. The activity reads this field only after injectMembers or a
   * direct call here has run.
   */
  public static void injectSharedPreferences(NotificationPreferencesActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectAnalytics(NotificationPreferencesActivity instance,
      Analytics analytics) {
    instance.analytics = analytics;
  }
}
