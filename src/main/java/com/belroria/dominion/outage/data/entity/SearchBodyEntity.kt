/*
 * Gson request body for a location search; meterRadius defaults to 500 and similarityThreshold to
 * 0.5 when callers leave them out.
 */
package com.belroria.dominion.outage.data.entity

import com.google.gson.annotations.SerializedName

/**
 * Shares SearchBodyGenericEntity with SearchBodyNextPageEntity.
 */
data class SearchBodyEntity(
    @SerializedName("category") val category: String,
    @SerializedName("latitude") val latitude: Double,
    @SerializedName("longitude") val longitude: Double,
    @SerializedName("meterRadius") val meterRadius: Int = 500,
    @SerializedName("searchString") val searchString: String,
    @SerializedName("similarityThreshold") val similarityThreshold: Double = 0.5
) : SearchBodyGenericEntity
