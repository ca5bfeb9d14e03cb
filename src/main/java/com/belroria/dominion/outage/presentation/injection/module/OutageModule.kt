/*
 * Supplies OutageComponent's objects: the Context given at construction, executors, a Gson
 * instance, shared preferences, two Retrofit API interfaces, and bindings that expose
 * implementation classes under their domain interfaces. Every provider except the location
 * provider is @Singleton, so each result is built once per component and then reused. Network
 * setup runs from Context to string resources, then to an OkHttpClient, then to Retrofit, then to
 * an API interface. DominionApi uses the shared client with the auth, host-selection and analytics
 * interceptors, while BelroriaApi gets a client of its own.
 */
package com.belroria.dominion.outage.presentation.injection.module

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

import com.gallara.oneapp.R
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.belroria.dominion.outage.data.DominionApi
import com.belroria.dominion.outage.data.LocationProvider
import com.belroria.dominion.outage.data.BelroriaApi
import com.belroria.dominion.outage.data.cache.AddressCache
import com.belroria.dominion.outage.data.cache.AddressCacheImpl
import com.belroria.dominion.outage.data.cache.AuthCache
import com.belroria.dominion.outage.data.cache.AuthCacheImpl
import com.belroria.dominion.outage.data.cache.SearchCache
import com.belroria.dominion.outage.data.cache.SearchCacheImpl
import com.belroria.dominion.outage.data.executor.JobExecutor
import com.belroria.dominion.outage.data.repository.AddressDataRepository
import com.belroria.dominion.outage.data.repository.ApiDataRepository
import com.belroria.dominion.outage.data.repository.AuthCredentialsDataRepository
import com.belroria.dominion.outage.data.repository.LoginDataRepository
import com.belroria.dominion.outage.data.repository.ReportOutageDataRepository
import com.belroria.dominion.outage.data.repository.SavedPlaceDataRepository
import com.belroria.dominion.outage.data.repository.SearchDataRepository
import com.belroria.dominion.outage.domain.executor.PostExecutionThread
import com.belroria.dominion.outage.domain.executor.ThreadExecutor
import com.belroria.dominion.outage.domain.repository.AddressRepository
import com.belroria.dominion.outage.domain.repository.ApiRepository
import com.belroria.dominion.outage.domain.repository.AuthCredentialsRepository
import com.belroria.dominion.outage.domain.repository.LoginRepository
import com.belroria.dominion.outage.domain.repository.RemoteConfig
import com.belroria.dominion.outage.domain.repository.ReportOutageRepository
import com.belroria.dominion.outage.domain.repository.SavedPlaceRepository
import com.belroria.dominion.outage.domain.repository.SearchRepository
import com.belroria.dominion.outage.presentation.UIThread
import com.belroria.dominion.outage.presentation.http.AnalyticsInterceptor
import com.belroria.dominion.outage.presentation.http.AuthInterceptor
import com.belroria.dominion.outage.presentation.http.HostSelectionInterceptor
import com.belroria.dominion.outage.presentation.location.UserFusedLocationProvider
import com.belroria.dominion.outage.presentation.remoteconfig.RemoteConfigImpl

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * A module providing the application-wide dependencies.
 */
@Suppress("unused")
@Module
class OutageModule(private val application: Context) {

    @Provides
    @Singleton
    fun provideContext(): Context {
        // Returns the Context passed to the constructor. The preferences, OkHttp and API providers
        // below read resources and preferences through it.
        return application
    }

    @Provides
    @Singleton
    fun provideThreadExecutor(): ThreadExecutor {
        return JobExecutor()
    }

    @Provides
    @Singleton
    fun providePostExecutionThread(): PostExecutionThread {
        return UIThread()
    }

    @Singleton
    @Provides
    fun provideGson(): Gson {
        // Gson with default settings, and the same instance backs the converter of both Retrofit
        // APIs.
        return GsonBuilder().create()
    }

    @Provides
    @Singleton
    fun provideRemoteConfig(remoteConfig: RemoteConfigImpl): RemoteConfig = remoteConfig

    @Provides
    @Singleton
    fun provideSearchCache(searchCache: SearchCacheImpl): SearchCache = searchCache

    @Provides
    @Singleton
    fun provideLoginCache(authCache: AuthCacheImpl): AuthCache = authCache

    @Provides
    @Singleton
    fun provideSearchRepository(searchDataRepository: SearchDataRepository): SearchRepository = searchDataRepository

    @Provides
    @Singleton
    fun provideLoginRepository(loginDataRepository: LoginDataRepository): LoginRepository = loginDataRepository

    @Provides
    @Singleton
    fun provideAddressesRepository(addresDataRepository: AddressDataRepository): AddressRepository = addresDataRepository

    @Provides
    @Singleton
    fun provideAuthCredentialsRepository(authCredentialsDataRepository: AuthCredentialsDataRepository): AuthCredentialsRepository {
        return authCredentialsDataRepository
    }

    @Provides
    @Singleton
    fun provideReportOutageDataRepository(reportOutageDataRepository: ReportOutageDataRepository): ReportOutageRepository {
        return reportOutageDataRepository
    }

    @Provides
    @Singleton
    fun provideSharedPreferences(context: Context): SharedPreferences {
        // Uses the default preferences file of the injected Context, so every consumer of
        // SharedPreferences reads and writes the same file.
        return PreferenceManager.getDefaultSharedPreferences(context)
    }

    @Provides
    @Singleton
    fun provideOkHttp(
            authInterceptor: AuthInterceptor,
            hostSelectionInterceptor: HostSelectionInterceptor,
            analyticsInterceptor: AnalyticsInterceptor,
            context: Context
    ): OkHttpClient {
        // The host comes from the dominion_host string resource and is set on the injected
        // interceptor before the client is built. Because the client is @Singleton, this runs once
        // per component.
        val dominionHost = context.getString(R.string.dominion_host)
        hostSelectionInterceptor.setHost(dominionHost)

        // Application interceptors run in the order they are added. AuthInterceptor sees each
        // request first, then HostSelectionInterceptor, then AnalyticsInterceptor, so reordering
        // changes which of them sees a request before or after host selection has handled it.
        val builder = OkHttpClient.Builder()
                .addInterceptor(authInterceptor)
                .addInterceptor(hostSelectionInterceptor)
                .addInterceptor(analyticsInterceptor)

        return builder.build()
    }

    /**
     * Builds DominionApi on the shared OkHttpClient, so its calls pass through the three
     * interceptors above. The base URL comes from a string resource, bodies are converted with the
     * shared Gson, and the RxJava2 adapter lets interface methods return RxJava2 types.
     */
    @Provides
    @Singleton
    fun provideDominionApi(context: Context, okHttpClient: OkHttpClient, gson: Gson): DominionApi = Retrofit.Builder()
            .baseUrl(context.getString(R.string.dominion_base_url))
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(DominionApi::class.java)

    @Provides
    @Singleton
    fun provideBelroriaApi(context: Context, gson: Gson): BelroriaApi {
        // This is a separate client with only host selection, so BelroriaApi requests get no auth
        // or analytics handling. @Singleton means it is built once.
        val client = OkHttpClient.Builder()
                .addInterceptor(HostSelectionInterceptor())
                .build()
        // Uses the same converter and call adapter setup as DominionApi, but with the
        // belroria_base_url resource and the local client built above.
        return Retrofit.Builder()
                .baseUrl(context.getString(R.string.belroria_base_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(BelroriaApi::class.java)
    }

    /**
     * This binding is unscoped, so this component does not cache its result. Whether each
     * injection gets a new UserFusedLocationProvider depends on how that type is bound itself.
     */
    @Provides
    fun provideLocationProvider(locationProvider: UserFusedLocationProvider): LocationProvider = locationProvider

    @Provides
    @Singleton
    fun provideApiRepository(apiDataRepository: ApiDataRepository): ApiRepository = apiDataRepository

    @Singleton
    @Provides
    fun provideSavedPlacesRepository(savedPlaceDataRepository: SavedPlaceDataRepository): SavedPlaceRepository {
        return savedPlaceDataRepository
    }

    @Singleton
    @Provides
    fun provideAddressCache(addressCache: AddressCacheImpl): AddressCache = addressCache
}
