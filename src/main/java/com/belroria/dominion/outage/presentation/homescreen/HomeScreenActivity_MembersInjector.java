/*
 * Fills five fields of an existing HomeScreenActivity. injectMembers asks each stored provider
 * once, in the order shared preferences, presenter, remote config, analytics and model mapper, and
 * writes each value through its static setter. The setters assign the fields directly, so those
 * fields must stay non-private and reachable from this package. Each setter can also be used
 * alone, for example to give a test activity a fake presenter.
 */
package com.belroria.dominion.outage.presentation.homescreen;

import android.content.SharedPreferences;

import com.belroria.dominion.outage.domain.repository.RemoteConfig;
import com.belroria.dominion.outage.presentation.analytics.Analytics;
import com.belroria.dominion.outage.presentation.mapper.HomeModelMapper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the field-injected members of HomeScreenActivity; each provider is queried once per injectMembers call.
 */
public final class HomeScreenActivity_MembersInjector implements MembersInjector<HomeScreenActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Asked again on every injectMembers call, so whether several activities share one presenter
   * depends on the provider passed in.
   */
  private final Provider<HomePresenter> presenterProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<HomeModelMapper> mHomeModelMapperProvider;

  /**
   * Stores the five providers without calling them or checking them for null; a null provider
   * fails on the next injectMembers call.
   */
  public HomeScreenActivity_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider, Provider<HomePresenter> presenterProvider, Provider<RemoteConfig> remoteConfigProvider, Provider<Analytics> analyticsProvider, Provider<HomeModelMapper> mHomeModelMapperProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.presenterProvider = presenterProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.analyticsProvider = analyticsProvider;
    this.mHomeModelMapperProvider = mHomeModelMapperProvider;
  }

  public static MembersInjector<HomeScreenActivity> create(Provider<SharedPreferences> sharedPreferencesProvider, Provider<HomePresenter> presenterProvider, Provider<RemoteConfig> remoteConfigProvider, Provider<Analytics> analyticsProvider, Provider<HomeModelMapper> mHomeModelMapperProvider) {
    return new HomeScreenActivity_MembersInjector(sharedPreferencesProvider, presenterProvider, remoteConfigProvider, analyticsProvider, mHomeModelMapperProvider);
  }

  @Override
  public void injectMembers(HomeScreenActivity instance) {
    // Shared preferences are set before the presenter. If a later provider throws, the fields
    // already set keep their new values and the rest stay as they were.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectMHomeModelMapper(instance, mHomeModelMapperProvider.get());
  }

  public static void injectSharedPreferences(HomeScreenActivity instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  /**
   * Replaces any presenter already held, with no null check.
   */
  public static void injectPresenter(HomeScreenActivity instance, HomePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectRemoteConfig(HomeScreenActivity instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void injectAnalytics(HomeScreenActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  /**
   * Uses the same mapper type that HomePresenter_Factory passes to the presenter; whether both
   * receive one instance depends on the providers supplied.
   */
  public static void injectMHomeModelMapper(HomeScreenActivity instance, HomeModelMapper mHomeModelMapper) {
    instance.mHomeModelMapper = mHomeModelMapper;
  }
}
