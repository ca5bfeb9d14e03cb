/*
 * Creates NotificationPreferencesPresenter instances from three domain interactors and an API
 * repository. The constructor or create stores the providers. get pulls one value from each and
 * forwards them to newInstance, which hands them to the presenter constructor in a fixed order:
 * credentials, outage status, report outage, then repository. Any change to the presenter
 * constructor's parameters must be matched in newInstance, get and create, because all three
 * depend on that order.
 */
package com.belroria.dominion.outage.presentation.reportoutage.notificationpreferences;

import com.belroria.dominion.outage.domain.interactor.AddReportOutage;
import com.belroria.dominion.outage.domain.interactor.GetAuthCredentials;
import com.belroria.dominion.outage.domain.interactor.GetOutageStatus;
import com.belroria.dominion.outage.domain.repository.ApiRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationPreferencesPresenter_Factory implements Factory<NotificationPreferencesPresenter> {
  private final Provider<GetAuthCredentials> getAuthCredentialsProvider;

  private final Provider<GetOutageStatus> getOutageStatusProvider;

  private final Provider<AddReportOutage> addReportOutageProvider;

  /**
   * Supplies the ApiRepository that becomes the presenter's fourth and last constructor argument.
   */
  private final Provider<ApiRepository> apiDataRepositoryProvider;

  public NotificationPreferencesPresenter_Factory(
      Provider<GetAuthCredentials> getAuthCredentialsProvider,
      Provider<GetOutageStatus> getOutageStatusProvider,
      Provider<AddReportOutage> addReportOutageProvider,
      Provider<ApiRepository> apiDataRepositoryProvider) {
    this.getAuthCredentialsProvider = getAuthCredentialsProvider;
    this.getOutageStatusProvider = getOutageStatusProvider;
    this.addReportOutageProvider = addReportOutageProvider;
    this.apiDataRepositoryProvider = apiDataRepositoryProvider;
  }

  /**
   * Each call asks all four providers for values and builds a new presenter, so this factory keeps
   * no presenter of its own.
   */
  @Override
  public NotificationPreferencesPresenter get() {
    return newInstance(getAuthCredentialsProvider.get(), getOutageStatusProvider.get(), addReportOutageProvider.get(), apiDataRepositoryProvider.get());
  }

  public static NotificationPreferencesPresenter_Factory create(
      Provider<GetAuthCredentials> getAuthCredentialsProvider,
      Provider<GetOutageStatus> getOutageStatusProvider,
      Provider<AddReportOutage> addReportOutageProvider,
      Provider<ApiRepository> apiDataRepositoryProvider) {
    return new NotificationPreferencesPresenter_Factory(getAuthCredentialsProvider, getOutageStatusProvider, addReportOutageProvider, apiDataRepositoryProvider);
  }

  /**
   * Takes plain values rather than providers, so a caller can build a presenter by hand. The
   * argument order must match the presenter constructor exactly.
   */
  public static NotificationPreferencesPresenter newInstance(GetAuthCredentials getAuthCredentials,
      GetOutageStatus getOutageStatus, AddReportOutage addReportOutage,
      ApiRepository apiDataRepository) {
    return new NotificationPreferencesPresenter(getAuthCredentials, getOutageStatus, addReportOutage, apiDataRepository);
  }
}
