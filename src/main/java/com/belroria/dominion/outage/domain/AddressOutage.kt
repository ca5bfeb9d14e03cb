package com.belroria.dominion.outage.domain

import java.io.Serializable

/**
 * Represents an AddressOutage entity in the system.
 */
data class AddressOutage(
    val address: Address,
    val outageStatus: OutageStatus?
) : Serializable
