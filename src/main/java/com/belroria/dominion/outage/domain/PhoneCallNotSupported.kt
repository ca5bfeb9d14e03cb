/*
 * Holds three non-null strings as one immutable record that is compared by value.
 */
package com.belroria.dominion.outage.domain

data class PhoneCallNotSupported(
    val headline: String,
    val body: String,
    val primaryButton: String
)
