/*
 * Mutable search body carrying nextPageToken, with the same radius and threshold defaults.
 */
package com.belroria.dominion.outage.domain

data class SearchBodyNextPage(
    var nextPageToken: String = "",
    var meterRadius: Int = 500,
    var similarityThreshhold: Double = 0.5,
    var searchString: String = "",
) : SearchBody
