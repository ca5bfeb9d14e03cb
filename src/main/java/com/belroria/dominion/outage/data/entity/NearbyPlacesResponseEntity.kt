/*
 * One Gson-parsed page of places, with a nullable nextPageToken alongside the places list.
 */
package com.belroria.dominion.outage.data.entity

import com.google.gson.annotations.SerializedName

data class NearbyPlacesResponseEntity(
	@SerializedName("nextPageToken") val nextPageToken: String?,
	@SerializedName("places") val places: List<PlaceEntity>
)
