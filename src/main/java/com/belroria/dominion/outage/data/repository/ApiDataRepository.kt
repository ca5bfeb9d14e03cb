/*
 * Reads the API key and application id from remote config under fixed keys, and the push token
 * from shared preferences, so callers get all three through the ApiRepository interface.
 */
package com.belroria.dominion.outage.data.repository

import android.content.SharedPreferences

import com.belroria.dominion.outage.domain.repository.ApiRepository
import com.belroria.dominion.outage.domain.repository.RemoteConfig

class ApiDataRepository(
  private val remoteConfig: RemoteConfig,
  private val sharedPreferences: SharedPreferences
) : ApiRepository {

  private val outageKey = "currentBelroriaOutageAPIKey"
  private val applicationId = "applicationId"

  override fun getApiKey(): String = remoteConfig.getString(outageKey)

  override fun getAplicationId(): String = remoteConfig.getString(applicationId)

  override fun getPushToken(): String = sharedPreferences.getString("pushToken", "") ?: ""
}
