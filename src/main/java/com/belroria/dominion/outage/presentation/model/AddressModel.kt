/*
 * Two address parts plus a mutable selection flag, false by default.
 */
package com.belroria.dominion.outage.presentation.model

data class AddressModel(
    val addressBeginning: String,
    val addressEnd: String,
    var selected: Boolean = false
)
