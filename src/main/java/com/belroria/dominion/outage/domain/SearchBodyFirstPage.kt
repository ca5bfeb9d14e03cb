/*
 * Mutable first-page search body; SearchBodyFirstPage() gives radius 500 and threshold 0.5.
 */
package com.belroria.dominion.outage.domain

data class SearchBodyFirstPage(
    var category: String = "",
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var meterRadius: Int = 500,
    var searchString: String = "",
    var similarityThreshold: Double = 0.5,
) : SearchBody
