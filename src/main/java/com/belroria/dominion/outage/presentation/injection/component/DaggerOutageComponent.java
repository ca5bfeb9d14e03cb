/*
 * Builds the app's object graph with Dagger and fills the fields of screens, fragments and
 * OutageCenter when they call inject. The private constructor runs initialize once, which wires
 * the provider fields in dependency order; no object is created there, only recipes. Providers
 * wrapped in DoubleCheck create their object on the first get() and return that same object for
 * the life of this component, so repositories, caches, the HTTP client, the API clients, remote
 * config, analytics and HomePresenter are shared. Most other presenters and their use cases are
 * built fresh by the private get methods on each injection, pulling shared parts from those cached
 * providers.
 */
package com.belroria.dominion.outage.presentation.injection.component;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.belroria.dominion.outage.data.DominionApi;
import com.belroria.dominion.outage.data.LocationProvider;
import com.belroria.dominion.outage.data.BelroriaApi;
import com.belroria.dominion.outage.data.cache.AddressCache;
import com.belroria.dominion.outage.data.cache.AddressCacheImpl;
import com.belroria.dominion.outage.data.cache.AddressCacheImpl_Factory;
import com.belroria.dominion.outage.data.cache.AuthCache;
import com.belroria.dominion.outage.data.cache.AuthCacheImpl;
import com.belroria.dominion.outage.data.cache.AuthCacheImpl_Factory;
import com.belroria.dominion.outage.data.cache.SearchCache;
import com.belroria.dominion.outage.data.cache.SearchCacheImpl;
import com.belroria.dominion.outage.data.cache.SearchCacheImpl_Factory;
import com.belroria.dominion.outage.data.entity.mapper.AddressMapper;
import com.belroria.dominion.outage.data.entity.mapper.AddressMapper_Factory;
import com.belroria.dominion.outage.data.entity.mapper.LoginMapper;
import com.belroria.dominion.outage.data.entity.mapper.LoginMapper_Factory;
import com.belroria.dominion.outage.data.entity.mapper.OutageStatusMapper;
import com.belroria.dominion.outage.data.entity.mapper.OutageStatusMapper_Factory;
import com.belroria.dominion.outage.data.entity.mapper.SavedPlaceMapper;
import com.belroria.dominion.outage.data.entity.mapper.SavedPlaceMapper_Factory;
import com.belroria.dominion.outage.data.entity.mapper.SearchDataMapper;
import com.belroria.dominion.outage.data.entity.mapper.SearchDataMapper_Factory;
import com.belroria.dominion.outage.data.repository.AddressDataRepository;
import com.belroria.dominion.outage.data.repository.AddressDataRepository_Factory;
import com.belroria.dominion.outage.data.repository.ApiDataRepository;
import com.belroria.dominion.outage.data.repository.ApiDataRepository_Factory;
import com.belroria.dominion.outage.data.repository.AuthCredentialsDataRepository;
import com.belroria.dominion.outage.data.repository.AuthCredentialsDataRepository_Factory;
import com.belroria.dominion.outage.data.repository.LoginDataRepository;
import com.belroria.dominion.outage.data.repository.LoginDataRepository_Factory;
import com.belroria.dominion.outage.data.repository.ReportOutageDataRepository;
import com.belroria.dominion.outage.data.repository.ReportOutageDataRepository_Factory;
import com.belroria.dominion.outage.data.repository.SavedPlaceDataRepository;
import com.belroria.dominion.outage.data.repository.SavedPlaceDataRepository_Factory;
import com.belroria.dominion.outage.data.repository.SearchDataRepository;
import com.belroria.dominion.outage.data.repository.SearchDataRepository_Factory;
import com.belroria.dominion.outage.domain.executor.PostExecutionThread;
import com.belroria.dominion.outage.domain.executor.ThreadExecutor;
import com.belroria.dominion.outage.domain.interactor.AddReportOutage;
import com.belroria.dominion.outage.domain.interactor.AddSavedPlace;
import com.belroria.dominion.outage.domain.interactor.AddSearchHistory;
import com.belroria.dominion.outage.domain.interactor.ClearAddressCache;
import com.belroria.dominion.outage.domain.interactor.ClearAddressCache_Factory;
import com.belroria.dominion.outage.domain.interactor.DeleteAuthCredentials;
import com.belroria.dominion.outage.domain.interactor.DeleteSavedPlace;
import com.belroria.dominion.outage.domain.interactor.DoCancelOutage;
import com.belroria.dominion.outage.domain.interactor.DoCancelOutage_Factory;
import com.belroria.dominion.outage.domain.interactor.DoLogin;
import com.belroria.dominion.outage.domain.interactor.DoLogout;
import com.belroria.dominion.outage.domain.interactor.DoLogout_Factory;
import com.belroria.dominion.outage.domain.interactor.GetAddresses;
import com.belroria.dominion.outage.domain.interactor.GetAddressesForLogin;
import com.belroria.dominion.outage.domain.interactor.GetAddressesWithOutageStatus;
import com.belroria.dominion.outage.domain.interactor.GetAddressesWithOutageStatus_Factory;
import com.belroria.dominion.outage.domain.interactor.GetAuthCredentials;
import com.belroria.dominion.outage.domain.interactor.GetAuthCredentials_Factory;
import com.belroria.dominion.outage.domain.interactor.GetOutageStatus;
import com.belroria.dominion.outage.domain.interactor.GetSavedPlaces;
import com.belroria.dominion.outage.domain.interactor.GetSearchHistory;
import com.belroria.dominion.outage.domain.interactor.GetUserInfo;
import com.belroria.dominion.outage.domain.interactor.PerformSearch;
import com.belroria.dominion.outage.domain.repository.AddressRepository;
import com.belroria.dominion.outage.domain.repository.ApiRepository;
import com.belroria.dominion.outage.domain.repository.AuthCredentialsRepository;
import com.belroria.dominion.outage.domain.repository.LoginRepository;
import com.belroria.dominion.outage.domain.repository.RemoteConfig;
import com.belroria.dominion.outage.domain.repository.ReportOutageRepository;
import com.belroria.dominion.outage.domain.repository.SavedPlaceRepository;
import com.belroria.dominion.outage.domain.repository.SearchRepository;
import com.belroria.dominion.outage.presentation.OutageCenter;
import com.belroria.dominion.outage.presentation.OutageCenter_MembersInjector;
import com.belroria.dominion.outage.presentation.about.AboutActivity;
import com.belroria.dominion.outage.presentation.about.AboutActivity_MembersInjector;
import com.belroria.dominion.outage.presentation.addresslookup.AddressLookupActivity;
import com.belroria.dominion.outage.presentation.addresslookup.AddressLookupActivity_MembersInjector;
import com.belroria.dominion.outage.presentation.addresslookup.AddressLookupPresenter;
import com.belroria.dominion.outage.presentation.addresslookup.ConfirmAddressLookupActivity;
import com.belroria.dominion.outage.presentation.addresslookup.ConfirmAddressLookupActivity_MembersInjector;
import com.belroria.dominion.outage.presentation.addresslookup.ConfirmAddressLookupPresenter;
import com.belroria.dominion.outage.presentation.analytics.Analytics;
import com.belroria.dominion.outage.presentation.analytics.Analytics_Factory;
import com.belroria.dominion.outage.presentation.homescreen.HomePresenter;
import com.belroria.dominion.outage.presentation.homescreen.HomePresenter_Factory;
import com.belroria.dominion.outage.presentation.homescreen.HomeScreenActivity;
import com.belroria.dominion.outage.presentation.homescreen.HomeScreenActivity_MembersInjector;
import com.belroria.dominion.outage.presentation.http.AnalyticsInterceptor;
import com.belroria.dominion.outage.presentation.http.AnalyticsInterceptor_Factory;
import com.belroria.dominion.outage.presentation.http.AuthInterceptor;
import com.belroria.dominion.outage.presentation.http.AuthInterceptor_Factory;
import com.belroria.dominion.outage.presentation.http.HostSelectionInterceptor;
import com.belroria.dominion.outage.presentation.http.HostSelectionInterceptor_Factory;
import com.belroria.dominion.outage.presentation.injection.module.OutageModule;
import com.belroria.dominion.outage.presentation.injection.module.OutageModule_ProvideAddressCacheFactory;
import com.belroria.dominion.outage.presentation.injection.module.OutageModule_ProvideAddressesRepositoryFactory;
import com.belroria.dominion.outage.presentation.injection.module.OutageModule_ProvideApiRepositoryFactory;
import com.belroria.dominion.outage.presentation.injection.module.OutageModule_ProvideAuthCredentialsRepositoryFactory;
import com.belroria.dominion.outage.presentation.injection.module.OutageModule_ProvideContextFactory;
import com.belroria.dominion.outage.presentation.injection.module.OutageModule_ProvideDominionApiFactory;
import com.belroria.dominion.outage.presentation.injection.module.OutageModule_ProvideGsonFactory;
import com.belroria.dominion.outage.presentation.injection.module.OutageModule_ProvideLocationProviderFactory;
import com.belroria.dominion.outage.presentation.injection.module.OutageModule_ProvideLoginCacheFactory;
import com.belroria.dominion.outage.presentation.injection.module.OutageModule_ProvideLoginRepositoryFactory;
import com.belroria.dominion.outage.presentation.injection.module.OutageModule_ProvideOkHttpFactory;
import com.belroria.dominion.outage.presentation.injection.module.OutageModule_ProvidePostExecutionThreadFactory;
import com.belroria.dominion.outage.presentation.injection.module.OutageModule_ProvideRemoteConfigFactory;
import com.belroria.dominion.outage.presentation.injection.module.OutageModule_ProvideReportOutageDataRepositoryFactory;
import com.belroria.dominion.outage.presentation.injection.module.OutageModule_ProvideSavedPlacesRepositoryFactory;
import com.belroria.dominion.outage.presentation.injection.module.OutageModule_ProvideSearchCacheFactory;
import com.belroria.dominion.outage.presentation.injection.module.OutageModule_ProvideSearchRepositoryFactory;
import com.belroria.dominion.outage.presentation.injection.module.OutageModule_ProvideSharedPreferencesFactory;
import com.belroria.dominion.outage.presentation.injection.module.OutageModule_ProvideBelroriaApiFactory;
import com.belroria.dominion.outage.presentation.injection.module.OutageModule_ProvideThreadExecutorFactory;
import com.belroria.dominion.outage.presentation.location.UserFusedLocationProvider;
import com.belroria.dominion.outage.presentation.location.UserFusedLocationProvider_Factory;
import com.belroria.dominion.outage.presentation.mapper.HomeModelMapper;
import com.belroria.dominion.outage.presentation.mapper.HomeModelMapper_Factory;
import com.belroria.dominion.outage.presentation.mapper.NearbyPlacesMapper;
import com.belroria.dominion.outage.presentation.mapper.NearbyPlacesMapper_Factory;
import com.belroria.dominion.outage.presentation.nearbyplaces.NearbyPlacesActivity;
import com.belroria.dominion.outage.presentation.nearbyplaces.NearbyPlacesActivity_MembersInjector;
import com.belroria.dominion.outage.presentation.nearbyplaces.NearbyPlacesPresenter;
import com.belroria.dominion.outage.presentation.nearbyplaces.search.SearchActivity;
import com.belroria.dominion.outage.presentation.nearbyplaces.search.SearchActivity_MembersInjector;
import com.belroria.dominion.outage.presentation.nearbyplaces.search.SearchListMapper;
import com.belroria.dominion.outage.presentation.nearbyplaces.search.SearchPresenter;
import com.belroria.dominion.outage.presentation.nointernet.NoInternetActivity;
import com.belroria.dominion.outage.presentation.nointernet.NoInternetActivity_MembersInjector;
import com.belroria.dominion.outage.presentation.onboarding.AddressLookupFragment;
import com.belroria.dominion.outage.presentation.onboarding.AddressLookupFragment_MembersInjector;
import com.belroria.dominion.outage.presentation.onboarding.LoginFragment;
import com.belroria.dominion.outage.presentation.onboarding.LoginFragment_MembersInjector;
import com.belroria.dominion.outage.presentation.onboarding.LoginPresenter;
import com.belroria.dominion.outage.presentation.onboarding.WelcomeActivity;
import com.belroria.dominion.outage.presentation.onboarding.WelcomeActivity_MembersInjector;
import com.belroria.dominion.outage.presentation.remoteconfig.RemoteConfigImpl;
import com.belroria.dominion.outage.presentation.remoteconfig.RemoteConfigImpl_Factory;
import com.belroria.dominion.outage.presentation.reportoutage.confirmaddress.ReportOutageConfirmAddressActivity;
import com.belroria.dominion.outage.presentation.reportoutage.confirmaddress.ReportOutageConfirmAddressActivity_MembersInjector;
import com.belroria.dominion.outage.presentation.reportoutage.confirmaddress.ReportOutageConfirmAddressPresenter;
import com.belroria.dominion.outage.presentation.reportoutage.login.ReportOutageLookupAddressActivity;
import com.belroria.dominion.outage.presentation.reportoutage.login.ReportOutageLookupAddressActivity_MembersInjector;
import com.belroria.dominion.outage.presentation.reportoutage.login.ReportOutageLookupAddressPresenter;
import com.belroria.dominion.outage.presentation.reportoutage.notificationpreferences.NotificationPreferencesActivity;
import com.belroria.dominion.outage.presentation.reportoutage.notificationpreferences.NotificationPreferencesActivity_MembersInjector;
import com.belroria.dominion.outage.presentation.reportoutage.notificationpreferences.NotificationPreferencesPresenter;
import com.belroria.dominion.outage.presentation.reportoutage.outagetype.OutageTypeActivity;
import com.belroria.dominion.outage.presentation.reportoutage.outagetype.OutageTypeActivity_MembersInjector;
import com.belroria.dominion.outage.presentation.reportoutage.outagetype.OutageTypePresenter;
import com.belroria.dominion.outage.presentation.savedplaces.SavedPlaceFragment;
import com.belroria.dominion.outage.presentation.savedplaces.SavedPlaceFragment_MembersInjector;
import com.belroria.dominion.outage.presentation.savedplaces.SavedPlacesActivity;
import com.belroria.dominion.outage.presentation.savedplaces.SavedPlacesActivity_MembersInjector;
import com.belroria.dominion.outage.presentation.savedplaces.SavedPlacesPresenter;
import com.belroria.dominion.outage.presentation.savedplaces.addsavedplace.AddSavedPlaceFragment;
import com.belroria.dominion.outage.presentation.savedplaces.addsavedplace.AddSavedPlaceFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * One instance of this class is one graph: two components built from two Builder calls hold
 * separate copies of every cached object, so parts that must be shared have to come from the same
 * component. Each inject method on the OutageComponent interface hands off to a private injector
 * that sets the target's fields one by one.
 */
public final class DaggerOutageComponent implements OutageComponent {
  /**
   * Not cached by itself; the only reader is provideAddressCacheProvider, whose DoubleCheck
   * wrapper means at most one AddressCacheImpl is created per component.
   */
  private Provider<AddressCacheImpl> addressCacheImplProvider;

  /**
   * Cached AddressCache passed to the auth cache and to the auth-credentials, address,
   * report-outage and login repositories, so all of them hold the same cache object.
   */
  private Provider<AddressCache> provideAddressCacheProvider;

  /**
   * Cached, and read only through provideLoginCacheProvider, which is also cached, so one
   * AuthCacheImpl per component.
   */
  private Provider<AuthCacheImpl> authCacheImplProvider;

  private Provider<AuthCache> provideLoginCacheProvider;

  private Provider<LoginMapper> loginMapperProvider;

  private Provider<Context> provideContextProvider;

  /**
   * Cached SharedPreferences built from the cached Context; the same object goes to the API
   * repository, HomePresenter, NearbyPlacesPresenter, the report-outage repository and several
   * screens.
   */
  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<ApiDataRepository> apiDataRepositoryProvider;

  private Provider<ApiRepository> provideApiRepositoryProvider;

  private Provider<AuthCredentialsDataRepository> authCredentialsDataRepositoryProvider;

  private Provider<AuthCredentialsRepository> provideAuthCredentialsRepositoryProvider;

  /**
   * Not cached: each get() builds a new GetAuthCredentials, so the address repository and
   * HomePresenter each hold their own use case, both over the one cached auth-credentials
   * repository.
   */
  private Provider<GetAuthCredentials> getAuthCredentialsProvider;

  /**
   * The thread executor and the post-execution thread below are cached and passed to every use
   * case in this class, so all use cases share this one pair.
   */
  private Provider<ThreadExecutor> provideThreadExecutorProvider;

  private Provider<PostExecutionThread> providePostExecutionThreadProvider;

  private Provider<DoLogout> doLogoutProvider;

  private Provider<RemoteConfigImpl> remoteConfigImplProvider;

  private Provider<RemoteConfig> provideRemoteConfigProvider;

  private Provider<Gson> provideGsonProvider;

  /**
   * Not cached; its only reader in initialize is HomePresenter, which is cached, so the home
   * screen gets one mapper per component.
   */
  private Provider<NearbyPlacesMapper> nearbyPlacesMapperProvider;

  private Provider<AnalyticsInterceptor> analyticsInterceptorProvider;

  /**
   * Cached, so the interceptor placed in the OkHttp client is the very object later injected into
   * LoginFragment and AddressLookupActivity.
   */
  private Provider<HostSelectionInterceptor> hostSelectionInterceptorProvider;

  private Provider<AuthInterceptor> authInterceptorProvider;

  private Provider<Analytics> analyticsProvider;

  /**
   * Cached OkHttpClient built once from the auth, host-selection and analytics interceptors plus
   * the context; DominionApi is the only provider here that receives it.
   */
  private Provider<OkHttpClient> provideOkHttpProvider;

  private Provider<DominionApi> provideDominionApiProvider;

  private Provider<AddressMapper> addressMapperProvider;

  /**
   * Built from context and Gson only; unlike DominionApi it is not handed provideOkHttpProvider in
   * this graph.
   */
  private Provider<BelroriaApi> provideBelroriaApiProvider;

  private Provider<OutageStatusMapper> outageStatusMapperProvider;

  private Provider<AddressDataRepository> addressDataRepositoryProvider;

  private Provider<AddressRepository> provideAddressesRepositoryProvider;

  private Provider<GetAddressesWithOutageStatus> getAddressesWithOutageStatusProvider;

  private Provider<LocationProvider> provideLocationProvider;

  private Provider<ReportOutageDataRepository> reportOutageDataRepositoryProvider;

  private Provider<ReportOutageRepository> provideReportOutageDataRepositoryProvider;

  private Provider<DoCancelOutage> doCancelOutageProvider;

  private Provider<ClearAddressCache> clearAddressCacheProvider;

  /**
   * Cached: every HomeScreenActivity injected from this component gets the same presenter object.
   * For example two injections in a row return one HomePresenter, not two.
   */
  private Provider<HomePresenter> homePresenterProvider;

  private Provider<SearchCacheImpl> searchCacheImplProvider;

  private Provider<SearchCache> provideSearchCacheProvider;

  private Provider<SearchDataMapper> searchDataMapperProvider;

  private Provider<SearchDataRepository> searchDataRepositoryProvider;

  private Provider<SearchRepository> provideSearchRepositoryProvider;

  private Provider<SavedPlaceDataRepository> savedPlaceDataRepositoryProvider;

  private Provider<SavedPlaceRepository> provideSavedPlacesRepositoryProvider;

  private Provider<LoginDataRepository> loginDataRepositoryProvider;

  private Provider<LoginRepository> provideLoginRepositoryProvider;

  private Provider<SavedPlaceMapper> savedPlaceMapperProvider;

  /**
   * Neither this nor provideLocationProvider is cached, so each get() yields a new
   * UserFusedLocationProvider and a new LocationProvider around it.
   */
  private Provider<UserFusedLocationProvider> userFusedLocationProvider;

  /**
   * Kept after construction because getLocationProvider calls the module's provide method directly
   * at injection time, outside the provider fields.
   */
  private final OutageModule outageModule;

  /**
   * Reached only through Builder.build, which has already made sure the module is set.
   */
  private DaggerOutageComponent(OutageModule outageModuleParam) {
    // The local has the same name as the field; the annotation silences the warning about the
    // local hiding it.
    @SuppressWarnings("hiding")
    OutageModule outageModule = outageModuleParam;
    this.outageModule = outageModule;
    // All wiring happens here, before any inject call; the injectors read the provider fields and
    // any field still null would throw a NullPointerException on get().
    initialize(outageModule);
  }

  /**
   * The only way to obtain a component; the caller must pass an OutageModule to the builder before
   * build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns each provider field once, in an order where a provider is always created after every
   * provider it is given. Factories keep the Provider reference passed at create time, so moving a
   * line above the assignment of something it uses would capture null and fail later, on the first
   * get(). Nothing is instantiated here: objects appear only when a get() runs, usually during an
   * inject call.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final OutageModule outageModuleParam) {
    // Gson goes first because remote config, the auth-credentials repository and both API clients
    // are built from it.
    this.provideGsonProvider =
        DoubleCheck.provider(OutageModule_ProvideGsonFactory.create(outageModuleParam));
    // This factory makes a new RemoteConfigImpl per get(); the DoubleCheck on the next provider
    // limits that to one per component, shared by caches, mappers, presenters and screens.
    this.remoteConfigImplProvider = RemoteConfigImpl_Factory.create(provideGsonProvider);
    this.provideRemoteConfigProvider =
        DoubleCheck.provider(
            OutageModule_ProvideRemoteConfigFactory.create(
                outageModuleParam, remoteConfigImplProvider));
    // Cached so every use case built in this class, now or at injection time, receives the same
    // executor.
    this.provideThreadExecutorProvider =
        DoubleCheck.provider(OutageModule_ProvideThreadExecutorFactory.create(outageModuleParam));
    this.providePostExecutionThreadProvider =
        DoubleCheck.provider(
            OutageModule_ProvidePostExecutionThreadFactory.create(outageModuleParam));
    // The address cache is built from remote config, so it must follow the remote config provider.
    this.addressCacheImplProvider =
        AddressCacheImpl_Factory.create(provideRemoteConfigProvider);
    this.provideAddressCacheProvider =
        DoubleCheck.provider(
            OutageModule_ProvideAddressCacheFactory.create(
                outageModuleParam, addressCacheImplProvider));
    // Reads the address cache provider assigned just above; the chain so far is Gson, then remote
    // config, then address cache, then auth cache.
    this.authCacheImplProvider =
        DoubleCheck.provider(AuthCacheImpl_Factory.create(provideAddressCacheProvider));
    this.provideLoginCacheProvider =
        DoubleCheck.provider(
            OutageModule_ProvideLoginCacheFactory.create(
                outageModuleParam, authCacheImplProvider));
    // LoginMapper takes no inputs; caching it lets the auth-credentials, address and login
    // repositories share one mapper.
    this.loginMapperProvider = DoubleCheck.provider(LoginMapper_Factory.create());
    // Cached Context from the module; it feeds shared preferences, analytics, the mappers,
    // location, the HTTP client and both API clients, so it must precede all of them.
    this.provideContextProvider =
        DoubleCheck.provider(OutageModule_ProvideContextFactory.create(outageModuleParam));
    this.provideSharedPreferencesProvider =
        DoubleCheck.provider(
            OutageModule_ProvideSharedPreferencesFactory.create(
                outageModuleParam, provideContextProvider));
    // Combines remote config with shared preferences; uncached itself, but read only through the
    // cached ApiRepository provider below, so one instance per component.
    this.apiDataRepositoryProvider =
        ApiDataRepository_Factory.create(
            provideRemoteConfigProvider, provideSharedPreferencesProvider);
    this.provideApiRepositoryProvider =
        DoubleCheck.provider(
            OutageModule_ProvideApiRepositoryFactory.create(
                outageModuleParam, apiDataRepositoryProvider));
    // Needs the login cache, login mapper, API repository, Gson and address cache, which is why
    // all five are wired first.
    this.authCredentialsDataRepositoryProvider =
        AuthCredentialsDataRepository_Factory.create(
            provideLoginCacheProvider,
            loginMapperProvider,
            provideApiRepositoryProvider,
            provideGsonProvider,
            provideAddressCacheProvider);
    this.provideAuthCredentialsRepositoryProvider =
        DoubleCheck.provider(
            OutageModule_ProvideAuthCredentialsRepositoryFactory.create(
                outageModuleParam, authCredentialsDataRepositoryProvider));
    // GetAuthCredentials and DoLogout are both built over the same cached auth-credentials
    // repository instance, so what one changes the other reads.
    this.getAuthCredentialsProvider =
        GetAuthCredentials_Factory.create(
            provideThreadExecutorProvider,
            providePostExecutionThreadProvider,
            provideAuthCredentialsRepositoryProvider);
    this.doLogoutProvider =
        DoLogout_Factory.create(
            provideThreadExecutorProvider,
            providePostExecutionThreadProvider,
            provideAuthCredentialsRepositoryProvider);
    // The same construction that getNearbyPlacesMapper performs by hand at injection time.
    this.nearbyPlacesMapperProvider =
        NearbyPlacesMapper_Factory.create(provideContextProvider, provideRemoteConfigProvider);
    // Cached Analytics shared by the analytics interceptor and every screen that receives
    // analytics.
    this.analyticsProvider =
        DoubleCheck.provider(Analytics_Factory.create(provideContextProvider));
    // Uncached, but read only once, inside the cached OkHttp provider, so the client holds one
    // analytics interceptor.
    this.analyticsInterceptorProvider = AnalyticsInterceptor_Factory.create(analyticsProvider);
    this.hostSelectionInterceptorProvider =
        DoubleCheck.provider(HostSelectionInterceptor_Factory.create());
    // Built from the cached auth-credentials repository, which forces the whole credentials chain
    // to be wired before the network chain that follows.
    this.authInterceptorProvider =
        DoubleCheck.provider(
            AuthInterceptor_Factory.create(provideAuthCredentialsRepositoryProvider));
    // The three interceptors and the context must exist before this point; once built, the client
    // is reused by every DominionApi call through the cached API provider.
    this.provideOkHttpProvider =
        DoubleCheck.provider(
            OutageModule_ProvideOkHttpFactory.create(
                outageModuleParam,
                authInterceptorProvider,
                hostSelectionInterceptorProvider,
                analyticsInterceptorProvider,
                provideContextProvider));
    // Joins the three strands above: context, the shared OkHttp client and Gson.
    this.provideDominionApiProvider =
        DoubleCheck.provider(
            OutageModule_ProvideDominionApiFactory.create(
                outageModuleParam, provideContextProvider, provideOkHttpProvider, provideGsonProvider));
    // Mapper with no inputs, cached and shared by address data access.
    this.addressMapperProvider = DoubleCheck.provider(AddressMapper_Factory.create());
    this.provideBelroriaApiProvider =
        DoubleCheck.provider(
            OutageModule_ProvideBelroriaApiFactory.create(
                outageModuleParam, provideContextProvider, provideGsonProvider));
    this.outageStatusMapperProvider = DoubleCheck.provider(OutageStatusMapper_Factory.create());
    // The widest node in the graph, with nine inputs including both API clients, three mappers,
    // both caches and an uncached GetAuthCredentials provider, so it comes after all of them.
    // Being uncached here, it is created once only through the cached provider below.
    this.addressDataRepositoryProvider =
        AddressDataRepository_Factory.create(
            provideDominionApiProvider,
            provideApiRepositoryProvider,
            addressMapperProvider,
            provideLoginCacheProvider,
            loginMapperProvider,
            provideBelroriaApiProvider,
            getAuthCredentialsProvider,
            outageStatusMapperProvider,
            provideAddressCacheProvider);
    this.provideAddressesRepositoryProvider =
        DoubleCheck.provider(
            OutageModule_ProvideAddressesRepositoryFactory.create(
                outageModuleParam, addressDataRepositoryProvider));
    // Uncached use case over the cached address repository; read once, when HomePresenter is first
    // built.
    this.getAddressesWithOutageStatusProvider =
        GetAddressesWithOutageStatus_Factory.create(
            provideThreadExecutorProvider,
            providePostExecutionThreadProvider,
            provideAddressesRepositoryProvider);
    this.userFusedLocationProvider = UserFusedLocationProvider_Factory.create(provideContextProvider);
    // Uncached wrapper from the module, so HomePresenter's one build pulls one LocationProvider.
    this.provideLocationProvider =
        OutageModule_ProvideLocationProviderFactory.create(
            outageModuleParam, userFusedLocationProvider);
    // Both this concrete repository and the module's ReportOutageRepository binding below are
    // cached, so one report-outage repository exists per component, built from seven shared
    // inputs.
    this.reportOutageDataRepositoryProvider =
        DoubleCheck.provider(
            ReportOutageDataRepository_Factory.create(
                provideDominionApiProvider,
                provideLoginCacheProvider,
                provideApiRepositoryProvider,
                provideBelroriaApiProvider,
                provideAddressCacheProvider,
                outageStatusMapperProvider,
                provideSharedPreferencesProvider));
    this.provideReportOutageDataRepositoryProvider =
        DoubleCheck.provider(
            OutageModule_ProvideReportOutageDataRepositoryFactory.create(
                outageModuleParam, reportOutageDataRepositoryProvider));
    // DoCancelOutage and ClearAddressCache are uncached use cases read once, when HomePresenter is
    // first built.
    this.doCancelOutageProvider =
        DoCancelOutage_Factory.create(
            provideThreadExecutorProvider,
            providePostExecutionThreadProvider,
            provideReportOutageDataRepositoryProvider);
    this.clearAddressCacheProvider =
        ClearAddressCache_Factory.create(
            provideThreadExecutorProvider,
            providePostExecutionThreadProvider,
            provideAddressesRepositoryProvider);
    // Eleven inputs. HomeModelMapper_Factory.create() is passed inline and not stored, so the
    // presenter's mapper is a separate object from the HomeModelMapper that
    // injectHomeScreenActivity creates with new.
    this.homePresenterProvider =
        DoubleCheck.provider(
            HomePresenter_Factory.create(
                provideRemoteConfigProvider, 
                HomeModelMapper_Factory.create(), 
                getAuthCredentialsProvider, 
                doLogoutProvider, 
                nearbyPlacesMapperProvider, 
                getAddressesWithOutageStatusProvider, 
                provideLocationProvider, 
                doCancelOutageProvider, 
                provideApiRepositoryProvider, 
                clearAddressCacheProvider, 
                provideSharedPreferencesProvider));
    // The search chain of cache, mapper and repository is independent of the home chain, but its
    // repository needs the BelroriaApi and ApiRepository providers, so it is wired after them.
    this.searchCacheImplProvider = DoubleCheck.provider(SearchCacheImpl_Factory.create());
    this.provideSearchCacheProvider =
        DoubleCheck.provider(
            OutageModule_ProvideSearchCacheFactory.create(
                outageModuleParam, searchCacheImplProvider));
    this.searchDataMapperProvider = DoubleCheck.provider(SearchDataMapper_Factory.create());
    this.searchDataRepositoryProvider =
        DoubleCheck.provider(
            SearchDataRepository_Factory.create(
                provideSearchCacheProvider,
                searchDataMapperProvider,
                provideBelroriaApiProvider,
                provideApiRepositoryProvider));
    this.provideSearchRepositoryProvider =
        DoubleCheck.provider(
            OutageModule_ProvideSearchRepositoryFactory.create(
                outageModuleParam, searchDataRepositoryProvider));
    // The saved-place repository takes only its mapper, so this chain has no tie to the network or
    // credentials providers.
    this.savedPlaceMapperProvider = DoubleCheck.provider(SavedPlaceMapper_Factory.create());
    this.savedPlaceDataRepositoryProvider =
        DoubleCheck.provider(
            SavedPlaceDataRepository_Factory.create(
                savedPlaceMapperProvider));
    this.provideSavedPlacesRepositoryProvider =
        DoubleCheck.provider(
            OutageModule_ProvideSavedPlacesRepositoryFactory.create(
                outageModuleParam, savedPlaceDataRepositoryProvider));
    // Nothing in initialize reads the login repository; only getDoLogin uses it, at injection
    // time.
    this.loginDataRepositoryProvider =
        DoubleCheck.provider(
            LoginDataRepository_Factory.create(
                provideDominionApiProvider,
                provideApiRepositoryProvider,
                loginMapperProvider,
                provideLoginCacheProvider,
                provideAddressCacheProvider));
    this.provideLoginRepositoryProvider =
        DoubleCheck.provider(
            OutageModule_ProvideLoginRepositoryFactory.create(
                outageModuleParam, loginDataRepositoryProvider));
  }

  /**
   * Each override here hands off to the private injector for that type; the instance it returns is
   * not used.
   */
  @Override
  public void inject(HomeScreenActivity homeScreenActivity) {
    injectHomeScreenActivity(homeScreenActivity);
  }

  @Override
  public void inject(WelcomeActivity welcomeActivity) {
    injectWelcomeActivity(welcomeActivity);
  }

  @Override
  public void inject(NearbyPlacesActivity nearbyPlacesActivity) {
    injectNearbyPlacesActivity(nearbyPlacesActivity);
  }

  @Override
  public void inject(AboutActivity aboutActivity) {
    injectAboutActivity(aboutActivity);
  }

  @Override
  public void inject(SearchActivity searchActivity) {
    injectSearchActivity(searchActivity);
  }

  @Override
  public void inject(LoginFragment loginFragment) {
    injectLoginFragment(loginFragment);
  }

  @Override
  public void inject(SavedPlacesActivity savedPlacesActivity) {
    injectSavedPlacesActivity(savedPlacesActivity);
  }

  @Override
  public void inject(AddSavedPlaceFragment addSavedPlaceFragment) {
    injectAddSavedPlaceFragment(addSavedPlaceFragment);
  }

  @Override
  public void inject(AddressLookupActivity addressLookupActivity) {
    injectAddressLookupActivity(addressLookupActivity);
  }

  @Override
  public void inject(ConfirmAddressLookupActivity confirmAddressLookupActivity) {
    injectConfirmAddressLookupActivity(confirmAddressLookupActivity);
  }

  @Override
  public void inject(AddressLookupFragment addressLookupFragment) {
    injectAddressLookupFragment(addressLookupFragment);
  }

  @Override
  public void inject(SavedPlaceFragment savedPlaceFragment) {
    injectSavedPlaceFragment(savedPlaceFragment);
  }

  @Override
  public void inject(ReportOutageLookupAddressActivity reportOutageLookupAddressActivity) {
    injectReportOutageLookupAddressActivity(reportOutageLookupAddressActivity);
  }

  @Override
  public void inject(ReportOutageConfirmAddressActivity reportOutageConfirmAddressActivity) {
    injectReportOutageConfirmAddressActivity(reportOutageConfirmAddressActivity);
  }

  @Override
  public void inject(OutageTypeActivity outageTypeActivity) {
    injectOutageTypeActivity(outageTypeActivity);
  }

  @Override
  public void inject(NotificationPreferencesActivity notificationPreferencesActivity) {
    injectNotificationPreferencesActivity(notificationPreferencesActivity);
  }

  @Override
  public void inject(OutageCenter outageCenter) {
    injectOutageCenter(outageCenter);
  }

  @Override
  public void inject(NoInternetActivity noInternetActivity) {
    injectNoInternetActivity(noInternetActivity);
  }

  /**
   * The get methods below build a new use case or presenter on every call while taking shared
   * parts from cached providers. Injecting the same screen twice therefore yields two presenters
   * and two sets of use cases over one set of repositories.
   */
  private GetSearchHistory getGetSearchHistory() {
    return new GetSearchHistory(
        provideThreadExecutorProvider.get(),
        providePostExecutionThreadProvider.get(),
        provideSearchRepositoryProvider.get());
  }

  private AddSearchHistory getAddSearchHistory() {
    return new AddSearchHistory(
        provideThreadExecutorProvider.get(),
        providePostExecutionThreadProvider.get(),
        provideSearchRepositoryProvider.get());
  }

  /**
   * GetUserInfo reads the cached address repository, not the search repository.
   */
  private GetUserInfo getGetUserInfo() {
    return new GetUserInfo(
        provideThreadExecutorProvider.get(),
        providePostExecutionThreadProvider.get(),
        provideAddressesRepositoryProvider.get());
  }

  /**
   * Builds two history use cases over the same cached search repository, a new SearchListMapper,
   * and GetUserInfo; the executor pair is also passed straight to the presenter.
   */
  private SearchPresenter getSearchPresenter() {
    return new SearchPresenter(
        provideRemoteConfigProvider.get(),
        new SearchListMapper(),
        getGetSearchHistory(),
        getAddSearchHistory(),
        provideContextProvider.get(),
        getGetUserInfo(),
        provideThreadExecutorProvider.get(),
        providePostExecutionThreadProvider.get());
  }

  private DoLogin getDoLogin() {
    return new DoLogin(
        provideThreadExecutorProvider.get(),
        providePostExecutionThreadProvider.get(),
        provideLoginRepositoryProvider.get());
  }

  private GetAddressesForLogin getGetAddressesForLogin() {
    return new GetAddressesForLogin(
        provideThreadExecutorProvider.get(),
        providePostExecutionThreadProvider.get(),
        provideAddressesRepositoryProvider.get());
  }

  /**
   * DoLogin goes over the cached login repository and GetAddressesForLogin over the cached address
   * repository.
   */
  private LoginPresenter getLoginPresenter() {
    return new LoginPresenter(getDoLogin(), getGetAddressesForLogin());
  }

  private NearbyPlacesMapper getNearbyPlacesMapper() {
    return new NearbyPlacesMapper(provideContextProvider.get(), provideRemoteConfigProvider.get());
  }

  private PerformSearch getPerformSearch() {
    return new PerformSearch(
        provideThreadExecutorProvider.get(),
        providePostExecutionThreadProvider.get(),
        provideSearchRepositoryProvider.get());
  }

  /**
   * Calls the module's provide method directly with a fresh UserFusedLocationProvider, so
   * NearbyPlacesPresenter and SavedPlacesPresenter each get their own location provider, matching
   * the uncached provideLocationProvider used for HomePresenter.
   */
  private LocationProvider getLocationProvider() {
    return OutageModule_ProvideLocationProviderFactory.provideLocationProvider(
        outageModule, getUserFusedLocationProvider());
  }

  private UserFusedLocationProvider getUserFusedLocationProvider() {
    return new UserFusedLocationProvider(provideContextProvider.get());
  }

  private AddSavedPlace getAddSavedPlace() {
    return new AddSavedPlace(
        provideThreadExecutorProvider.get(),
        providePostExecutionThreadProvider.get(),
        provideSavedPlacesRepositoryProvider.get());
  }

  /**
   * Mapper, search, location and add-saved-place are created fresh per call; remote config,
   * preferences and context are the shared cached objects.
   */
  private NearbyPlacesPresenter getNearbyPlacesPresenter() {
    return new NearbyPlacesPresenter(
        provideRemoteConfigProvider.get(),
        getNearbyPlacesMapper(),
        provideSharedPreferencesProvider.get(),
        getPerformSearch(),
        getLocationProvider(),
        getAddSavedPlace(),
        provideContextProvider.get());
  }

  private GetSavedPlaces getGetSavedPlaces() {
    return new GetSavedPlaces(
        provideThreadExecutorProvider.get(),
        providePostExecutionThreadProvider.get(),
        provideSavedPlacesRepositoryProvider.get());
  }

  private DeleteSavedPlace getDeleteSavedPlace() {
    return new DeleteSavedPlace(
        provideThreadExecutorProvider.get(),
        providePostExecutionThreadProvider.get(),
        provideSavedPlacesRepositoryProvider.get());
  }

  /**
   * Its three saved-place use cases all run over the one cached saved-places repository;
   * AddSavedPlace here is a different object from the one NearbyPlacesPresenter receives.
   */
  private SavedPlacesPresenter getSavedPlacesPresenter() {
    return new SavedPlacesPresenter(
        getGetSavedPlaces(),
        getLocationProvider(),
        provideContextProvider.get(),
        getAddSavedPlace(),
        getDeleteSavedPlace());
  }

  /**
   * Presenter from the addresslookup package; its constructor takes the address lookup use case
   * first and the login use case second.
   */
  private AddressLookupPresenter getAddressLookupPresenter() {
    return new AddressLookupPresenter(getGetAddressesForLogin(), getDoLogin());
  }

  private DeleteAuthCredentials getDeleteAuthCredentials() {
    return new DeleteAuthCredentials(
        provideThreadExecutorProvider.get(),
        providePostExecutionThreadProvider.get(),
        provideAuthCredentialsRepositoryProvider.get());
  }

  /**
   * Its only input is DeleteAuthCredentials over the shared auth-credentials repository.
   */
  private ConfirmAddressLookupPresenter getConfirmAddressLookupPresenter() {
    return new ConfirmAddressLookupPresenter(getDeleteAuthCredentials());
  }

  /**
   * Builds directly what getAuthCredentialsProvider.get() builds; presenters created at injection
   * time use this one.
   */
  private GetAuthCredentials getGetAuthCredentials() {
    return new GetAuthCredentials(
        provideThreadExecutorProvider.get(),
        providePostExecutionThreadProvider.get(),
        provideAuthCredentialsRepositoryProvider.get());
  }

  /**
   * The onboarding AddressLookupPresenter shares a simple name with the imported addresslookup
   * one, so it is written with its full package name.
   */
  private com.belroria.dominion.outage.presentation.onboarding.AddressLookupPresenter getAddressLookupPresenter2(
      ) {
    return new com.belroria.dominion.outage.presentation.onboarding.AddressLookupPresenter(getGetAuthCredentials());
  }

  private ReportOutageLookupAddressPresenter getReportOutageLookupAddressPresenter() {
    return new ReportOutageLookupAddressPresenter(getDoLogin(), getGetAddressesForLogin());
  }

  private GetAddresses getGetAddresses() {
    return new GetAddresses(
        provideThreadExecutorProvider.get(),
        providePostExecutionThreadProvider.get(),
        provideAddressesRepositoryProvider.get());
  }

  /**
   * Pairs an address read with a credentials read, both fresh use cases over shared repositories.
   */
  private ReportOutageConfirmAddressPresenter getReportOutageConfirmAddressPresenter() {
    return new ReportOutageConfirmAddressPresenter(getGetAddresses(), getGetAuthCredentials());
  }

  private GetOutageStatus getGetOutageStatus() {
    return new GetOutageStatus(
        provideThreadExecutorProvider.get(),
        providePostExecutionThreadProvider.get(),
        provideAddressesRepositoryProvider.get());
  }

  private AddReportOutage getAddReportOutage() {
    return new AddReportOutage(
        provideThreadExecutorProvider.get(),
        providePostExecutionThreadProvider.get(),
        provideReportOutageDataRepositoryProvider.get());
  }

  /**
   * Three fresh use cases over the auth-credentials, address and report-outage repositories, plus
   * the cached ApiRepository itself.
   */
  private NotificationPreferencesPresenter getNotificationPreferencesPresenter() {
    return new NotificationPreferencesPresenter(
        getGetAuthCredentials(),
        getGetOutageStatus(),
        getAddReportOutage(),
        provideApiRepositoryProvider.get());
  }

  /**
   * Same construction as clearAddressCacheProvider; only OutageCenter uses this direct form.
   */
  private ClearAddressCache getClearAddressCache() {
    return new ClearAddressCache(
        provideThreadExecutorProvider.get(),
        providePostExecutionThreadProvider.get(),
        provideAddressesRepositoryProvider.get());
  }

  /**
   * The first injection triggers HomePresenter's build and with it the whole home chain, including
   * the OkHttp client, DominionApi and the repositories; later injections reuse that presenter.
   * The HomeModelMapper set here is new on every injection.
   */
  private HomeScreenActivity injectHomeScreenActivity(HomeScreenActivity instance) {
    HomeScreenActivity_MembersInjector.injectPresenter(instance, homePresenterProvider.get());
    HomeScreenActivity_MembersInjector.injectRemoteConfig(instance, provideRemoteConfigProvider.get());
    HomeScreenActivity_MembersInjector.injectMHomeModelMapper(instance, new HomeModelMapper());
    HomeScreenActivity_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
    HomeScreenActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    return instance;
  }

  /**
   * Receives only shared objects and no presenter.
   */
  private WelcomeActivity injectWelcomeActivity(WelcomeActivity instance) {
    WelcomeActivity_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    WelcomeActivity_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
    WelcomeActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    return instance;
  }

  /**
   * A new NearbyPlacesPresenter on every injection, unlike the home screen.
   */
  private NearbyPlacesActivity injectNearbyPlacesActivity(NearbyPlacesActivity instance) {
    NearbyPlacesActivity_MembersInjector.injectPresenter(instance, getNearbyPlacesPresenter());
    NearbyPlacesActivity_MembersInjector.injectMSharedPreferences(instance, provideSharedPreferencesProvider.get());
    NearbyPlacesActivity_MembersInjector.injectRemoteConfig(instance, provideRemoteConfigProvider.get());
    NearbyPlacesActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    return instance;
  }

  /**
   * Needs only remote config.
   */
  private AboutActivity injectAboutActivity(AboutActivity instance) {
    AboutActivity_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    return instance;
  }

  /**
   * A new SearchPresenter on every injection.
   */
  private SearchActivity injectSearchActivity(SearchActivity instance) {
    SearchActivity_MembersInjector.injectPresenter(instance, getSearchPresenter());
    return instance;
  }

  /**
   * The host-selection interceptor set here is the cached one inside the shared OkHttp client, so
   * whatever this fragment does with it acts on the object that client holds.
   */
  private LoginFragment injectLoginFragment(LoginFragment instance) {
    LoginFragment_MembersInjector.injectPresenter(instance, getLoginPresenter());
    LoginFragment_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    LoginFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    LoginFragment_MembersInjector.injectMSharedPreferences(instance, provideSharedPreferencesProvider.get());
    LoginFragment_MembersInjector.injectMHostSelectionInterceptor(instance, hostSelectionInterceptorProvider.get());
    return instance;
  }

  /**
   * New SavedPlacesPresenter per injection, with shared remote config and analytics.
   */
  private SavedPlacesActivity injectSavedPlacesActivity(SavedPlacesActivity instance) {
    SavedPlacesActivity_MembersInjector.injectPresenter(instance, getSavedPlacesPresenter());
    SavedPlacesActivity_MembersInjector.injectRemoteConfig(instance, provideRemoteConfigProvider.get());
    SavedPlacesActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    return instance;
  }

  private AddSavedPlaceFragment injectAddSavedPlaceFragment(AddSavedPlaceFragment instance) {
    AddSavedPlaceFragment_MembersInjector.injectRemoteConfig(instance, provideRemoteConfigProvider.get());
    return instance;
  }

  /**
   * Receives the same cached host-selection interceptor as LoginFragment and the OkHttp client.
   */
  private AddressLookupActivity injectAddressLookupActivity(AddressLookupActivity instance) {
    AddressLookupActivity_MembersInjector.injectPresenter(instance, getAddressLookupPresenter());
    AddressLookupActivity_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    AddressLookupActivity_MembersInjector.injectMSharedPreferences(instance, provideSharedPreferencesProvider.get());
    AddressLookupActivity_MembersInjector.injectMHostSelectionInterceptor(instance, hostSelectionInterceptorProvider.get());
    AddressLookupActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    return instance;
  }

  /**
   * Its presenter only deletes stored credentials through the shared repository.
   */
  private ConfirmAddressLookupActivity injectConfirmAddressLookupActivity(
      ConfirmAddressLookupActivity instance) {
    ConfirmAddressLookupActivity_MembersInjector.injectPresenter(instance, getConfirmAddressLookupPresenter());
    ConfirmAddressLookupActivity_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    return instance;
  }

  /**
   * Uses the onboarding presenter, not the addresslookup one used by AddressLookupActivity.
   */
  private AddressLookupFragment injectAddressLookupFragment(AddressLookupFragment instance) {
    AddressLookupFragment_MembersInjector.injectPresenter(instance, getAddressLookupPresenter2());
    AddressLookupFragment_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    AddressLookupFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    return instance;
  }

  private SavedPlaceFragment injectSavedPlaceFragment(SavedPlaceFragment instance) {
    SavedPlaceFragment_MembersInjector.injectRemoteConfig(instance, provideRemoteConfigProvider.get());
    return instance;
  }

  /**
   * Remote config is set before the presenter, the reverse of most injectors here.
   */
  private ReportOutageLookupAddressActivity injectReportOutageLookupAddressActivity(
      ReportOutageLookupAddressActivity instance) {
    ReportOutageLookupAddressActivity_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    ReportOutageLookupAddressActivity_MembersInjector.injectPresenter(instance, getReportOutageLookupAddressPresenter());
    ReportOutageLookupAddressActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    return instance;
  }

  private ReportOutageConfirmAddressActivity injectReportOutageConfirmAddressActivity(
      ReportOutageConfirmAddressActivity instance) {
    ReportOutageConfirmAddressActivity_MembersInjector.injectPresenter(instance, getReportOutageConfirmAddressPresenter());
    ReportOutageConfirmAddressActivity_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    ReportOutageConfirmAddressActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    return instance;
  }

  /**
   * OutageTypePresenter has no dependencies and is created with new on each injection.
   */
  private OutageTypeActivity injectOutageTypeActivity(OutageTypeActivity instance) {
    OutageTypeActivity_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    OutageTypeActivity_MembersInjector.injectPresenter(instance, new OutageTypePresenter());
    OutageTypeActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    return instance;
  }

  /**
   * Building the presenter may create the report-outage repository on its first use, since that
   * provider is cached and lazy.
   */
  private NotificationPreferencesActivity injectNotificationPreferencesActivity(
      NotificationPreferencesActivity instance) {
    NotificationPreferencesActivity_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    NotificationPreferencesActivity_MembersInjector.injectPresenter(instance, getNotificationPreferencesPresenter());
    NotificationPreferencesActivity_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
    NotificationPreferencesActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    return instance;
  }

  /**
   * OutageCenter gets only a fresh ClearAddressCache; building it reads the cached address
   * repository, creating it and its inputs if no screen has yet.
   */
  private OutageCenter injectOutageCenter(OutageCenter instance) {
    OutageCenter_MembersInjector.injectSetClearAddressCache(instance, getClearAddressCache());
    return instance;
  }

  private NoInternetActivity injectNoInternetActivity(NoInternetActivity instance) {
    NoInternetActivity_MembersInjector.injectRemoteConfig(instance, provideRemoteConfigProvider.get());
    return instance;
  }

  /**
   * Holds the single required module; build can be called more than once, each call giving a
   * separate component with its own cached objects over the same module.
   */
  public static final class Builder {
    private OutageModule outageModule;

    private Builder() {
    }

    /**
     * checkNotNull throws a NullPointerException on null, so a missing module is rejected here
     * rather than at build.
     */
    public Builder outageModule(OutageModule outageModule) {
      this.outageModule = Preconditions.checkNotNull(outageModule);
      return this;
    }

    /**
     * checkBuilderRequirement throws an IllegalStateException when outageModule was never set, so
     * build cannot return a component without a module.
     */
    public OutageComponent build() {
      Preconditions.checkBuilderRequirement(outageModule, OutageModule.class);
      return new DaggerOutageComponent(outageModule);
    }
  }
}
