/*
 * Pairs an immutable description and title; data class equality compares both strings.
 */
package com.belroria.dominion.outage.domain.remoteconfig

data class NearbyPlacesDisabled(
    val description: String,
    val title: String
)
