/*
 * Bundles eight non-null strings into an immutable value, and implementing Serializable lets Java
 * serialization write it whole.
 */
package com.belroria.dominion.outage.domain.remoteconfig

import java.io.Serializable

data class Onboarding(
    val title: String,
    val description: String,
    val description2: String,
    val legalDescription: String,
    val tosTitle: String,
    val tosLink: String,
    val ppTitle: String,
    val ppLink: String
): Serializable
