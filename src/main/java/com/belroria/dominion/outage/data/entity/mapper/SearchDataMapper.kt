/*
 * Maps search history, search request bodies and nearby-place results between domain and entity
 * types. History entries get the current time when they become entities. When history is read
 * back, missing values are replaced with an empty string or the current time. A generic search
 * body is dispatched by runtime type to the first-page or next-page transform. A nearby-places
 * response is mapped place by place through the private Place transform.
 */
package com.belroria.dominion.outage.data.entity.mapper

import com.belroria.dominion.outage.data.entity.NearbyPlacesResponseEntity
import com.belroria.dominion.outage.data.entity.PlaceEntity
import com.belroria.dominion.outage.data.entity.SearchBodyEntity
import com.belroria.dominion.outage.data.entity.SearchBodyGenericEntity
import com.belroria.dominion.outage.data.entity.SearchBodyNextPageEntity
import com.belroria.dominion.outage.data.entity.SearchHistoryEntity
import com.belroria.dominion.outage.domain.NearbyPlacesResponse
import com.belroria.dominion.outage.domain.Place
import com.belroria.dominion.outage.domain.SearchBody
import com.belroria.dominion.outage.domain.SearchBodyFirstPage
import com.belroria.dominion.outage.domain.SearchBodyNextPage
import com.belroria.dominion.outage.domain.SearchHistory

import java.util.Date

class SearchDataMapper {

    /**
     * The search's own timestamp is not copied; the entity always gets the time of this call.
     */
    fun transform(search: SearchHistory): SearchHistoryEntity =
        SearchHistoryEntity().apply {
            timestamp = Date()
            value = search.value
        }

    fun transform(searchHistoryEntity: SearchHistoryEntity): SearchHistory =
        with(searchHistoryEntity) {
            // A null value becomes an empty string and a null timestamp becomes the time of this
            // call, so the domain object never holds nulls.
            SearchHistory(value ?: "", timestamp ?: Date())
        }

    /**
     * Any SearchBody that is neither subtype maps to null, so callers must handle a null result.
     * Inside each branch the smart cast selects the specific overload, so these calls do not
     * recurse into this method.
     */
    fun transform(searchBody: SearchBody): SearchBodyGenericEntity? {
        return when (searchBody) {
            is SearchBodyFirstPage -> {
                transform(searchBody)
            }
            is SearchBodyNextPage -> {
                transform(searchBody)
            }
            else -> {
                null
            }
        }
    }

    fun transform(searchBody: SearchBodyFirstPage): SearchBodyEntity =
        with(searchBody) {
            SearchBodyEntity(
                category,
                latitude,
                longitude,
                meterRadius,
                searchString,
                similarityThreshold
            )
        }

    /**
     * The next-page entity takes its arguments in a different order from the first-page one:
     * token, radius, threshold, then search string.
     */
    fun transform(searchBody: SearchBodyNextPage): SearchBodyNextPageEntity =
        with(searchBody) {
            SearchBodyNextPageEntity(
                nextPageToken,
                meterRadius,
                similarityThreshhold,
                searchString
            )
        }

    fun transform(nearbyResponseEntity: NearbyPlacesResponseEntity): NearbyPlacesResponse =
        with(nearbyResponseEntity) {
            // Places are mapped in their original order into a new mutable list, and an empty list
            // gives an empty result.
            NearbyPlacesResponse(nextPageToken, places.map { transform(it) }.toMutableList())
        }

    /**
     * This overload is private, and within this class it is reached only through the nearby-places
     * response.
     */
    private fun transform(placeEntity: PlaceEntity): Place =
        with(placeEntity) {
            Place(
                address,
                latitude,
                likelyHasPower,
                longitude,
                name,
                openNow,
                photoReference,
                placeID,
                serviceID,
                similarity,
                category
            )
        }
}
