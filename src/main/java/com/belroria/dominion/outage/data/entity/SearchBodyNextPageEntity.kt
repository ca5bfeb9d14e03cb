/*
 * Request body for the next page of a search: it sends nextPageToken instead of category and
 * coordinates, and radius and threshold have no defaults.
 */
package com.belroria.dominion.outage.data.entity

import com.google.gson.annotations.SerializedName

data class SearchBodyNextPageEntity(
    @SerializedName("nextPageToken") val nextPageToken: String,
    @SerializedName("meterRadius") val meterRadius: Int,
    @SerializedName("similarityThreshold") val similarityThreshold: Double,
    @SerializedName("searchString") val searchString: String
) : SearchBodyGenericEntity
