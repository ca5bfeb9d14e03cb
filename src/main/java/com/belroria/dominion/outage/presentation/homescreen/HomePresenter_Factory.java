/*
 * Builds HomePresenter objects through constructor injection. The eleven providers are stored when
 * the factory is created, and get() asks each one, in declaration order, then passes the results
 * to newInstance, which calls the presenter constructor. Callers that already hold every
 * dependency can call newInstance directly and skip the providers. The argument order in get(),
 * newInstance and the HomePresenter constructor must match. The compiler checks that order only by
 * type, and none of the eleven types repeats here, so adding a second parameter of an existing
 * type would let two arguments be swapped without any error.
 */
package com.belroria.dominion.outage.presentation.homescreen;

import android.content.SharedPreferences;

import com.belroria.dominion.outage.data.LocationProvider;
import com.belroria.dominion.outage.domain.interactor.ClearAddressCache;
import com.belroria.dominion.outage.domain.interactor.DoCancelOutage;
import com.belroria.dominion.outage.domain.interactor.DoLogout;
import com.belroria.dominion.outage.domain.interactor.GetAddressesWithOutageStatus;
import com.belroria.dominion.outage.domain.interactor.GetAuthCredentials;
import com.belroria.dominion.outage.domain.repository.ApiRepository;
import com.belroria.dominion.outage.domain.repository.RemoteConfig;
import com.belroria.dominion.outage.presentation.mapper.HomeModelMapper;
import com.belroria.dominion.outage.presentation.mapper.NearbyPlacesMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds HomePresenter from its eleven inputs. A new presenter on every get(); the component
 * memoizes this factory, so one presenter serves the component.
 */
public final class HomePresenter_Factory implements Factory<HomePresenter> {
  /**
   * There is one provider per constructor argument, each held as a provider rather than a value,
   * so the factory can exist before any of its dependencies are built.
   */
  private final Provider<RemoteConfig> mRemoteConfigProvider;

  private final Provider<HomeModelMapper> mHomeModelMapperProvider;

  private final Provider<GetAuthCredentials> getAuthCredentialsProvider;

  private final Provider<DoLogout> doLogoutProvider;

  private final Provider<NearbyPlacesMapper> nearbyPlacesMapperProvider;

  private final Provider<GetAddressesWithOutageStatus> getAddressesWithOutageStatusProvider;

  /**
   * Supplies the presenter's getUserLocation argument; its type is the LocationProvider interface,
   * not a concrete class.
   */
  private final Provider<LocationProvider> getUserLocationProvider;

  private final Provider<DoCancelOutage> doCancelOutageProvider;

  private final Provider<ApiRepository> apiDataRepositoryProvider;

  private final Provider<ClearAddressCache> clearAddressCacheProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Only stores the providers and makes no calls or null checks, so a missing provider surfaces as
   * a NullPointerException on the first get().
   */
  public HomePresenter_Factory(Provider<RemoteConfig> mRemoteConfigProvider,
      Provider<HomeModelMapper> mHomeModelMapperProvider,
      Provider<GetAuthCredentials> getAuthCredentialsProvider, Provider<DoLogout> doLogoutProvider,
      Provider<NearbyPlacesMapper> nearbyPlacesMapperProvider,
      Provider<GetAddressesWithOutageStatus> getAddressesWithOutageStatusProvider,
      Provider<LocationProvider> getUserLocationProvider,
      Provider<DoCancelOutage> doCancelOutageProvider,
      Provider<ApiRepository> apiDataRepositoryProvider,
      Provider<ClearAddressCache> clearAddressCacheProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.mRemoteConfigProvider = mRemoteConfigProvider;
    this.mHomeModelMapperProvider = mHomeModelMapperProvider;
    this.getAuthCredentialsProvider = getAuthCredentialsProvider;
    this.doLogoutProvider = doLogoutProvider;
    this.nearbyPlacesMapperProvider = nearbyPlacesMapperProvider;
    this.getAddressesWithOutageStatusProvider = getAddressesWithOutageStatusProvider;
    this.getUserLocationProvider = getUserLocationProvider;
    this.doCancelOutageProvider = doCancelOutageProvider;
    this.apiDataRepositoryProvider = apiDataRepositoryProvider;
    this.clearAddressCacheProvider = clearAddressCacheProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public HomePresenter get() {
    // Every provider is asked on every call, left to right. If one throws, the ones before it have
    // already run and no presenter is returned. For example, a failure in doCancelOutageProvider
    // comes after the first seven providers have already produced their values.
    return newInstance(mRemoteConfigProvider.get(), mHomeModelMapperProvider.get(), getAuthCredentialsProvider.get(), doLogoutProvider.get(), nearbyPlacesMapperProvider.get(), getAddressesWithOutageStatusProvider.get(), getUserLocationProvider.get(), doCancelOutageProvider.get(), apiDataRepositoryProvider.get(), clearAddressCacheProvider.get(), sharedPreferencesProvider.get());
  }

  /**
   * Static entry point that takes its parameters in the same order as the constructor.
   */
  public static HomePresenter_Factory create(Provider<RemoteConfig> mRemoteConfigProvider,
      Provider<HomeModelMapper> mHomeModelMapperProvider,
      Provider<GetAuthCredentials> getAuthCredentialsProvider, Provider<DoLogout> doLogoutProvider,
      Provider<NearbyPlacesMapper> nearbyPlacesMapperProvider,
      Provider<GetAddressesWithOutageStatus> getAddressesWithOutageStatusProvider,
      Provider<LocationProvider> getUserLocationProvider,
      Provider<DoCancelOutage> doCancelOutageProvider,
      Provider<ApiRepository> apiDataRepositoryProvider,
      Provider<ClearAddressCache> clearAddressCacheProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new HomePresenter_Factory(mRemoteConfigProvider, mHomeModelMapperProvider, getAuthCredentialsProvider, doLogoutProvider, nearbyPlacesMapperProvider, getAddressesWithOutageStatusProvider, getUserLocationProvider, doCancelOutageProvider, apiDataRepositoryProvider, clearAddressCacheProvider, sharedPreferencesProvider);
  }

  /**
   * Passes its arguments straight to the HomePresenter constructor with no null checks of its own,
   * so any handling of null is left to the presenter.
   */
  public static HomePresenter newInstance(RemoteConfig mRemoteConfig,
      HomeModelMapper mHomeModelMapper, GetAuthCredentials getAuthCredentials, DoLogout doLogout,
      NearbyPlacesMapper nearbyPlacesMapper,
      GetAddressesWithOutageStatus getAddressesWithOutageStatus, LocationProvider getUserLocation,
      DoCancelOutage doCancelOutage, ApiRepository apiDataRepository,
      ClearAddressCache clearAddressCache, SharedPreferences sharedPreferences) {
    return new HomePresenter(mRemoteConfig, mHomeModelMapper, getAuthCredentials, doLogout, nearbyPlacesMapper, getAddressesWithOutageStatus, getUserLocation, doCancelOutage, apiDataRepository, clearAddressCache, sharedPreferences);
  }
}
