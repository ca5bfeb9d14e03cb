/*
 * Gson-serialized login request body holding account ID and PIN, with keepMeLoggedIn defaulting to
 * true and grant_type defaulting to "password".
 */
package com.belroria.dominion.outage.data.entity

import com.google.gson.annotations.SerializedName

data class LoginBodyEntity(
   @SerializedName("AccountID") val accountId: String,
   @SerializedName("PIN") val pin: String,
   @SerializedName("keepMeLoggedIn") val keepMeLoggedIn: Boolean = true,
   @SerializedName("grant_type") val grantType: String?="password"
)
