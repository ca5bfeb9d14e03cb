/*
 * Keeps the signed-in credentials in the auth cache and converts them between cache entities and
 * domain objects through the login mapper. Reads return the mapped cache entry, or null or an
 * empty stream when nothing is cached. A refresh builds a Retrofit client for the given base URL,
 * sends the cached account id and PIN again as a password grant, and writes the mapped response
 * back into the cache. Deleting credentials clears the address cache as well.
 */
package com.belroria.dominion.outage.data.repository

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import com.google.gson.Gson
import com.belroria.dominion.outage.data.DominionApi
import com.belroria.dominion.outage.data.cache.AddressCache
import com.belroria.dominion.outage.data.cache.AuthCache
import com.belroria.dominion.outage.data.entity.LoginResponseEntity
import com.belroria.dominion.outage.data.entity.mapper.LoginMapper
import com.belroria.dominion.outage.domain.AuthCredentials
import com.belroria.dominion.outage.domain.repository.ApiRepository
import com.belroria.dominion.outage.domain.repository.AuthCredentialsRepository
import com.belroria.dominion.outage.presentation.http.HostSelectionInterceptor

import io.reactivex.Observable

import java.io.IOException

class AuthCredentialsDataRepository(
  private val authCache: AuthCache,
  private val loginMapper: LoginMapper,
  private val apiDataRepository: ApiRepository,
  private val gson: Gson,
  private val addressCache: AddressCache
) : AuthCredentialsRepository {

  /**
   * Method which provides a [DominionApi] implementation of retrofit with ability to replace endpoints
   * @param baseUrl [String] to define the end point base
   * @return [DominionApi] implementation of retrofit with ability to replace endpoints
   */
  private fun getRetrofitAPI(baseUrl: String): DominionApi {
    // A new client and Retrofit instance are built on every refresh, so the base URL passed in is
    // the one used for that call.
    val httpClient = OkHttpClient.Builder().addInterceptor(HostSelectionInterceptor()).build()

    val retrofitBuilder = Retrofit.Builder()
    retrofitBuilder.baseUrl(baseUrl)
    retrofitBuilder.client(httpClient)

    retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson))

    retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
    return retrofitBuilder.build().create(DominionApi::class.java)
  }

  override fun getAuthCredentials(): AuthCredentials? =
          authCache.getAuthCredentials()?.let { loginMapper.transform(it) }

  /**
   * Emits one mapped value when credentials are cached; otherwise it completes without emitting.
   */
  override fun getAuthCredentialsObservable(): Observable<AuthCredentials> =
          authCache.getAuthCredentials()?.let { Observable.just(loginMapper.transform(it)) } ?: Observable.empty()

  @Throws(IOException::class)
  override fun refreshAuthCredentials(baseUrl: String) {
    val dominionApi = getRetrofitAPI(baseUrl)

    // With nothing cached, the account id and PIN become empty strings and the keep-logged-in flag
    // becomes false, and the request is still sent.
    val authCredentialsEntity = authCache.getAuthCredentials()
    val applicationId = apiDataRepository.getAplicationId()
    val accountId = authCredentialsEntity?.accountId ?: ""
    val pin = authCredentialsEntity?.pin ?: ""
    val stayLoggedIn = authCredentialsEntity?.keepMeLoggedIn ?: false

    val content = "grant_type=password&AccountID=$accountId&PIN=$pin"
    val body = RequestBody.create("text/plain".toMediaType(), content)

    // execute() runs the call synchronously on the calling thread and throws IOException on a
    // network failure.
    val response: Response<LoginResponseEntity> = dominionApi.refreshToken(body, applicationId).execute()

    // body() is null for a non-2xx response, so an IOException is thrown before the
    // cache is touched. The cached account id, PIN and keep-logged-in flag are carried into the
    // new entity.
    val responseBody = response.body() ?: throw IOException("Token refresh failed with HTTP ${response.code()}")
    authCache.updateAuthCredentials(
      loginMapper.transform(
        responseBody,
        accountId,
        pin,
        stayLoggedIn
      )
    )
  }

  override fun addAuthCredentials(authCredentials: AuthCredentials) =
          authCache.addAuthCredentials(loginMapper.transform(authCredentials))

  override fun updateAuthCredentials(authCredentials: AuthCredentials) {
    authCache.updateAuthCredentials(loginMapper.transform(authCredentials))
  }

  /**
   * The address cache is dropped before the auth entry, and the returned value reports only
   * whether the auth cache deletion succeeded.
   */
  override fun deleteAuthCredentials(): Boolean {
    addressCache.dropAll()
    return authCache.deleteAuthCredentials()
  }
}
