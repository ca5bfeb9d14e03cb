/*
 * Gson-serialized body carrying device, premise, state, service and region ids plus etr and
 * restoration flags. Its keys mix snake_case and camelCase, so renaming a property leaves its JSON
 * key unchanged.
 */
package com.belroria.dominion.outage.data.entity

import com.google.gson.annotations.SerializedName

data class RegisterPushBodyEntity(
    @SerializedName("device_id") val deviceId: String,
    @SerializedName("etr") val etr: Boolean,
    @SerializedName("premise_id") val premiseId: String,
    @SerializedName("restoration") val restoration: Boolean,
    @SerializedName("stateId") val stateId: String,
    @SerializedName("serviceType") val serviceType: String,
    @SerializedName("regionId") val regionId: String
)
