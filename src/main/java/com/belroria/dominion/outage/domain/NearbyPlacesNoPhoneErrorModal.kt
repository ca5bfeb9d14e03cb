/*
 * Immutable value carrying headline, body and primary button text strings.
 */
package com.belroria.dominion.outage.domain

data class NearbyPlacesNoPhoneErrorModal(
    val headline: String,
    val body: String,
    val primaryButton: String
)
