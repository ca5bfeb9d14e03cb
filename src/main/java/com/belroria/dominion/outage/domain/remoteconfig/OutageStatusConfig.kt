/*
 * Groups the text strings, the tip list and the Category list for an outage status view into one
 * immutable value.
 */
package com.belroria.dominion.outage.domain.remoteconfig

import com.belroria.dominion.outage.domain.Category

/**
 * As a data class, equality and copy() cover all ten fields.
 */
data class OutageStatusConfig(
    val cancelButton: String,
    val downedPowerLines: String,
    val nearbyPlacesCategories: List<Category>,
    val nearbyPlacesDescription: String,
    val nearbyPlacesTitle: String,
    val outageTipsTitle: String,
    val submittedDate: String,
    val successfullyReported: String,
    val tips: List<String>,
    val title: String
)
