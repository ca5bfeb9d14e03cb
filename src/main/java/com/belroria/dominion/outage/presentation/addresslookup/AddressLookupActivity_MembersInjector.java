/*
 * Fills five fields of an AddressLookupActivity that already exists. The constructor or create()
 * keeps one Provider per field, and injectMembers takes one value from each and passes it to a
 * static setter that writes the field directly. Because the setters assign the fields without
 * accessors, those fields must stay non-private and reachable from this package. Each setter can
 * also be called on its own, for example to put a fake presenter or interceptor into an activity
 * under test.
 */
package com.belroria.dominion.outage.presentation.addresslookup;

import android.content.SharedPreferences;

import com.belroria.dominion.outage.domain.repository.RemoteConfig;
import com.belroria.dominion.outage.presentation.analytics.Analytics;
import com.belroria.dominion.outage.presentation.http.HostSelectionInterceptor;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the field-injected members of AddressLookupActivity; each provider is queried once per injectMembers call.
 */
public final class AddressLookupActivity_MembersInjector implements MembersInjector<AddressLookupActivity> {
  /**
   * Providers are held rather than values, so every injectMembers call asks them again; whether
   * two activities end up sharing an object depends on the provider passed in.
   */
  private final Provider<AddressLookupPresenter> presenterProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<RemoteConfig> mRemoteConfigProvider;

  private final Provider<SharedPreferences> mSharedPreferencesProvider;

  private final Provider<HostSelectionInterceptor> mHostSelectionInterceptorProvider;

  /**
   * Stores the providers without calling them or checking them for null, so nothing is built here
   * and a null provider fails only on the next injectMembers call.
   */
  public AddressLookupActivity_MembersInjector(Provider<AddressLookupPresenter> presenterProvider, Provider<Analytics> analyticsProvider, Provider<RemoteConfig> mRemoteConfigProvider, Provider<SharedPreferences> mSharedPreferencesProvider, Provider<HostSelectionInterceptor> mHostSelectionInterceptorProvider) {
    this.presenterProvider = presenterProvider;
    this.analyticsProvider = analyticsProvider;
    this.mRemoteConfigProvider = mRemoteConfigProvider;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
    this.mHostSelectionInterceptorProvider = mHostSelectionInterceptorProvider;
  }

  /**
   * Static entry point that returns the injector typed as the MembersInjector interface; its
   * parameters are in the same order as the constructor's.
   */
  public static MembersInjector<AddressLookupActivity> create(Provider<AddressLookupPresenter> presenterProvider, Provider<Analytics> analyticsProvider, Provider<RemoteConfig> mRemoteConfigProvider, Provider<SharedPreferences> mSharedPreferencesProvider, Provider<HostSelectionInterceptor> mHostSelectionInterceptorProvider) {
    return new AddressLookupActivity_MembersInjector(presenterProvider, analyticsProvider, mRemoteConfigProvider, mSharedPreferencesProvider, mHostSelectionInterceptorProvider);
  }

  @Override
  public void injectMembers(AddressLookupActivity instance) {
    // Fields are set in declaration order, starting with the presenter; if a provider throws,
    // fields set before it keep their new values and the fields after it are left as they were.
    injectPresenter(instance, presenterProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectMRemoteConfig(instance, mRemoteConfigProvider.get());
    injectMSharedPreferences(instance, mSharedPreferencesProvider.get());
    injectMHostSelectionInterceptor(instance, mHostSelectionInterceptorProvider.get());
  }

  /**
   * Overwrites any presenter already in the field; there is no null check, so passing null clears
   * it.
   */
  public static void injectPresenter(AddressLookupActivity instance, AddressLookupPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAnalytics(AddressLookupActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectMRemoteConfig(AddressLookupActivity instance, RemoteConfig mRemoteConfig) {
    instance.mRemoteConfig = mRemoteConfig;
  }

  public static void injectMSharedPreferences(AddressLookupActivity instance, SharedPreferences mSharedPreferences) {
    instance.mSharedPreferences = mSharedPreferences;
  }

  /**
   * A setHost call on this object changes the host only for requests that pass through this same
   * interceptor instance, because HostSelectionInterceptor keeps the host in its own volatile
   * field.
   */
  public static void injectMHostSelectionInterceptor(AddressLookupActivity instance, HostSelectionInterceptor mHostSelectionInterceptor) {
    instance.mHostSelectionInterceptor = mHostSelectionInterceptor;
  }
}
