/*
 * Builds ReportOutageLookupAddressPresenter objects for Dagger from a login interactor and an
 * address-lookup interactor. The constructor stores the two providers. get asks each provider for
 * a value and passes both to newInstance, which calls the presenter constructor with doLogin first
 * and getAddresses second.
 */
package com.belroria.dominion.outage.presentation.reportoutage.login;

import com.belroria.dominion.outage.domain.interactor.DoLogin;
import com.belroria.dominion.outage.domain.interactor.GetAddressesForLogin;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportOutageLookupAddressPresenter_Factory implements Factory<ReportOutageLookupAddressPresenter> {
  private final Provider<DoLogin> doLoginProvider;

  private final Provider<GetAddressesForLogin> getAddressesProvider;

  public ReportOutageLookupAddressPresenter_Factory(Provider<DoLogin> doLoginProvider,
      Provider<GetAddressesForLogin> getAddressesProvider) {
    this.doLoginProvider = doLoginProvider;
    this.getAddressesProvider = getAddressesProvider;
  }

  /**
   * Nothing is cached here, so every call builds a new presenter. Whether the two interactors are
   * shared between presenters depends on how their providers are bound.
   */
  @Override
  public ReportOutageLookupAddressPresenter get() {
    return newInstance(doLoginProvider.get(), getAddressesProvider.get());
  }

  public static ReportOutageLookupAddressPresenter_Factory create(
      Provider<DoLogin> doLoginProvider, Provider<GetAddressesForLogin> getAddressesProvider) {
    return new ReportOutageLookupAddressPresenter_Factory(doLoginProvider, getAddressesProvider);
  }

  public static ReportOutageLookupAddressPresenter newInstance(DoLogin doLogin,
      GetAddressesForLogin getAddresses) {
    return new ReportOutageLookupAddressPresenter(doLogin, getAddresses);
  }
}
