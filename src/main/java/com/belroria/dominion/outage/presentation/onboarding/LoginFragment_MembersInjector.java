/*
 * Sets five fields of a LoginFragment: Analytics, presenter, RemoteConfig, SharedPreferences and
 * HostSelectionInterceptor, each from its own provider. injectMembers queries the providers in
 * declaration order and passes each value to a matching public static setter. Because the setters
 * are public, other code can set a single field without this injector.
 */
package com.belroria.dominion.outage.presentation.onboarding;

import android.content.SharedPreferences;

import com.belroria.dominion.outage.domain.repository.RemoteConfig;
import com.belroria.dominion.outage.presentation.analytics.Analytics;
import com.belroria.dominion.outage.presentation.http.HostSelectionInterceptor;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the field-injected members of LoginFragment; each provider is queried once per injectMembers call.
 */
public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<RemoteConfig> mRemoteConfigProvider;

  /**
   * Resolved only when injectMembers runs, not when the injector is created.
   */
  private final Provider<SharedPreferences> mSharedPreferencesProvider;

  private final Provider<HostSelectionInterceptor> mHostSelectionInterceptorProvider;

  public LoginFragment_MembersInjector(Provider<Analytics> analyticsProvider, Provider<LoginPresenter> presenterProvider, Provider<RemoteConfig> mRemoteConfigProvider, Provider<SharedPreferences> mSharedPreferencesProvider, Provider<HostSelectionInterceptor> mHostSelectionInterceptorProvider) {
    this.analyticsProvider = analyticsProvider;
    this.presenterProvider = presenterProvider;
    this.mRemoteConfigProvider = mRemoteConfigProvider;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
    this.mHostSelectionInterceptorProvider = mHostSelectionInterceptorProvider;
  }

  public static MembersInjector<LoginFragment> create(Provider<Analytics> analyticsProvider, Provider<LoginPresenter> presenterProvider, Provider<RemoteConfig> mRemoteConfigProvider, Provider<SharedPreferences> mSharedPreferencesProvider, Provider<HostSelectionInterceptor> mHostSelectionInterceptorProvider) {
    return new LoginFragment_MembersInjector(analyticsProvider, presenterProvider, mRemoteConfigProvider, mSharedPreferencesProvider, mHostSelectionInterceptorProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // Analytics is set first and the interceptor last. A provider that throws partway leaves the
    // fields before it set and the fields after it untouched.
    injectAnalytics(instance, analyticsProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectMRemoteConfig(instance, mRemoteConfigProvider.get());
    injectMSharedPreferences(instance, mSharedPreferencesProvider.get());
    // Each injectMembers call asks every provider again, so re-injecting the same fragment
    // replaces all five fields with whatever the providers now return.
    injectMHostSelectionInterceptor(instance, mHostSelectionInterceptorProvider.get());
  }

  public static void injectAnalytics(LoginFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectPresenter(LoginFragment instance, LoginPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectMRemoteConfig(LoginFragment instance, RemoteConfig mRemoteConfig) {
    instance.mRemoteConfig = mRemoteConfig;
  }

  public static void injectMSharedPreferences(LoginFragment instance, SharedPreferences mSharedPreferences) {
    // Stores the given SharedPreferences as is; nothing here checks for null.
    instance.mSharedPreferences = mSharedPreferences;
  }

  public static void injectMHostSelectionInterceptor(LoginFragment instance, HostSelectionInterceptor mHostSelectionInterceptor) {
    // Direct field writes like this one need each target field to be non-private and reachable
    // from this package. Making one private stops this class from compiling.
    instance.mHostSelectionInterceptor = mHostSelectionInterceptor;
  }
}
