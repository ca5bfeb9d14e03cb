/*
 * Immutable value holding three strings, serializable through java.io.Serializable.
 */
package com.belroria.dominion.outage.domain

import java.io.Serializable

data class NearbyPlacesMenuOption(
    val icon: String,
    val parameter: String,
    val title: String
) : Serializable
