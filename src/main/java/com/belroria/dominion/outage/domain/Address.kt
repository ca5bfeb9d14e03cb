/*
 * Holds an address split into parts, plus an optional outage status, and builds display text from
 * those parts.
 */
package com.belroria.dominion.outage.domain

import java.io.Serializable

data class Address(val premId: String,
                   val houseNumber: String,
                   val fraction: String,
                   val directionPrefix: String,
                   val streetName: String,
                   val streetType: String,
                   val directionSuffix: String,
                   val apartmentOther: String,
                   val city: String?,
                   val state: String?,
                   val zipCode: String?,
                   val zipPlusFour: String?,
                   val additionalAddressInfo: String,
                   val outage: OutageStatus?): Serializable {
    /**
     * Starts from the house number as given, then appends each non-blank part after a space,
     * lower-cased with its first letter raised. For example, "12", "", "N", "MAIN", "ST" gives "12
     * N Main St".
     */
    val addressBeginning: String
        get() {
            val sb = StringBuilder(houseNumber)
            listOf(fraction, directionPrefix, streetName, streetType, directionSuffix, apartmentOther).forEach {
                if (!it.isBlank()) {
                    sb.append(" ${it.toLowerCase().capitalize()}")
                }
            }
            return sb.toString()
        }

    /**
     * Each space-separated word is capitalised and a colon is put in front, so "APT 4B" becomes
     * ":Apt 4b". Blank info gives "".
     */
    val addressEnd: String
        get() = if (!additionalAddressInfo.isBlank()) {
             ":${additionalAddressInfo.toLowerCase().split(" ").map { it.capitalize() }.joinToString(" ")}"
        } else {
            ""
        }

    val fullAddress: String
        get() = addressBeginning + addressEnd
}
