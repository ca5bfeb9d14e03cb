/*
 * Pairs a list of Place values with a nullable page token.
 */
package com.belroria.dominion.outage.domain

data class NearbyPlacesResponse(
    val nextPageToken: String?,
    val places: List<Place>
)
