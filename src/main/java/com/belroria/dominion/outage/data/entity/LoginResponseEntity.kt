/*
 * Holds the access token, its type and the expires_in lifetime that Gson parses from a login
 * reply.
 */
package com.belroria.dominion.outage.data.entity

import com.google.gson.annotations.SerializedName

data class LoginResponseEntity(
   @SerializedName("access_token") val accessToken: String,
   @SerializedName("token_type") val tokenType: String,
   @SerializedName("expires_in") val expiresIn: Int
)
