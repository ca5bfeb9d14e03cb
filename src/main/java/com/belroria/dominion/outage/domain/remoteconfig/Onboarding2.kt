/*
 * Holds four non-null strings as an immutable value that Java serialization can write.
 */
package com.belroria.dominion.outage.domain.remoteconfig

import java.io.Serializable

data class Onboarding2(
    val title: String,
    val description: String,
    val button: String,
    val notNowButton: String,
): Serializable
