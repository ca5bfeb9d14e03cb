/*
 * Logs in against the API with a password-grant body, optionally stores the returned credentials,
 * and wraps the outcome in a UseCaseResponse tagged as coming from the API. A successful login
 * clears the address cache before the result is emitted; a failed one is emitted without touching
 * it.
 */
package com.belroria.dominion.outage.data.repository

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody

import com.belroria.dominion.outage.data.DominionApi
import com.belroria.dominion.outage.data.cache.AddressCache
import com.belroria.dominion.outage.data.cache.AuthCache
import com.belroria.dominion.outage.data.entity.LoginResponseEntity
import com.belroria.dominion.outage.data.entity.mapper.LoginMapper
import com.belroria.dominion.outage.domain.LoginBody
import com.belroria.dominion.outage.domain.LoginResponse
import com.belroria.dominion.outage.domain.UseCaseResponse
import com.belroria.dominion.outage.domain.repository.ApiRepository
import com.belroria.dominion.outage.domain.repository.LoginRepository

import io.reactivex.Observable

class LoginDataRepository(
  private val dominionApi: DominionApi,
  private val apiRepository: ApiRepository,
  private val loginMapper: LoginMapper,
  private val authCache: AuthCache,
  private val addressCache: AddressCache
) : LoginRepository {

  override fun login(params: LoginBody): Observable<UseCaseResponse<LoginResponse>> {
    val loginBodyEntity = loginMapper.transform(params)
    val content =
      "grant_type=${loginBodyEntity.grantType}&AccountID=${loginBodyEntity.accountId}&PIN=${loginBodyEntity.pin}"
    val body = RequestBody.create("text/plain".toMediaType(), content)
    val appId = apiRepository.getAplicationId()

    // cache() shares one subscription to the login call, so subscribing again below replays the
    // same response instead of sending a second request.
    val loginObs = dominionApi
      .login(body, appId)
      .doOnNext { entity: LoginResponseEntity ->
        if (params.storeCredentials) {
          // The cached entry combines the response entity with the account id, PIN and
          // keep-logged-in flag from the request body.
          authCache.addAuthCredentials(
            loginMapper.transform(
              entity,
              loginBodyEntity.accountId,
              loginBodyEntity.pin,
              loginBodyEntity.keepMeLoggedIn
            )
          )
        }
      }
      .map<UseCaseResponse<LoginResponse>> {
        UseCaseResponse(
          loginMapper.transform(it),
          UseCaseResponse.DataSource.API
        )
      }
      .onErrorReturn { e -> UseCaseResponse(e, UseCaseResponse.DataSource.API) }
      .cache()

    // onErrorReturn has already turned errors into a failed UseCaseResponse, so this branch
    // depends on the success flag and not on an error signal.
    return loginObs
      .flatMap { response ->
        if (response.success)
          addressCache.dropAll()
        else
          Observable.just(response)
      }
      // once the address cache is handled, emit the cached login result
      .switchMap { loginObs }
  }
}
