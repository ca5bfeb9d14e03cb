/*
 * Holds one place record that Gson maps from the JSON keys given in each SerializedName.
 * likelyHasPower, openNow, photoReference and category are nullable, so any code reading them must
 * handle null.
 */
package com.belroria.dominion.outage.data.entity

import com.google.gson.annotations.SerializedName

data class PlaceEntity(
    @SerializedName("address") val address: String,
    @SerializedName("latitude") val latitude: Double,
    @SerializedName("likelyHasPower") val likelyHasPower: Boolean?,
    @SerializedName("longitude") val longitude: Double,
    @SerializedName("name") val name: String,
    @SerializedName("openNow") val openNow: Boolean?,
    @SerializedName("photoReference") val photoReference: String?,
    @SerializedName("placeID") val placeID: String,
    @SerializedName("serviceID") val serviceID: Int,
    @SerializedName("similarity") val similarity: Double,
    @SerializedName("category") val category: String?
)
