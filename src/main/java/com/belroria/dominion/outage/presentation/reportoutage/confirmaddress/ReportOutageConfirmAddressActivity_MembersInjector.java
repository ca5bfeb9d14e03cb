/*
 * Sets the presenter, Analytics and RemoteConfig fields of a ReportOutageConfirmAddressActivity.
 * injectMembers reads the three providers in that order and forwards each value to a public static
 * setter. The setters write the activity's fields directly, so those fields must stay non-private
 * in this package.
 */
package com.belroria.dominion.outage.presentation.reportoutage.confirmaddress;

import com.belroria.dominion.outage.domain.repository.RemoteConfig;
import com.belroria.dominion.outage.presentation.analytics.Analytics;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the field-injected members of ReportOutageConfirmAddressActivity; each provider is queried once per injectMembers call.
 */
public final class ReportOutageConfirmAddressActivity_MembersInjector implements MembersInjector<ReportOutageConfirmAddressActivity> {
  private final Provider<ReportOutageConfirmAddressPresenter> presenterProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<RemoteConfig> mRemoteConfigProvider;

  /**
   * Keeps the providers, not their values, so each injectMembers call obtains its values anew.
   */
  public ReportOutageConfirmAddressActivity_MembersInjector(Provider<ReportOutageConfirmAddressPresenter> presenterProvider, Provider<Analytics> analyticsProvider, Provider<RemoteConfig> mRemoteConfigProvider) {
    this.presenterProvider = presenterProvider;
    this.analyticsProvider = analyticsProvider;
    this.mRemoteConfigProvider = mRemoteConfigProvider;
  }

  public static MembersInjector<ReportOutageConfirmAddressActivity> create(Provider<ReportOutageConfirmAddressPresenter> presenterProvider, Provider<Analytics> analyticsProvider, Provider<RemoteConfig> mRemoteConfigProvider) {
    // A static shortcut to the constructor that returns the MembersInjector interface type.
    return new ReportOutageConfirmAddressActivity_MembersInjector(presenterProvider, analyticsProvider, mRemoteConfigProvider);
  }

  @Override
  public void injectMembers(ReportOutageConfirmAddressActivity instance) {
    // Presenter first, remote config last. If analyticsProvider throws, the presenter is already
    // set and mRemoteConfig keeps its previous value.
    injectPresenter(instance, presenterProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectMRemoteConfig(instance, mRemoteConfigProvider.get());
  }

  public static void injectPresenter(ReportOutageConfirmAddressActivity instance, ReportOutageConfirmAddressPresenter presenter) {
    // No null check: a null from the provider is stored as is.
    instance.presenter = presenter;
  }

  public static void injectAnalytics(ReportOutageConfirmAddressActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectMRemoteConfig(ReportOutageConfirmAddressActivity instance, RemoteConfig mRemoteConfig) {
    instance.mRemoteConfig = mRemoteConfig;
  }
}
