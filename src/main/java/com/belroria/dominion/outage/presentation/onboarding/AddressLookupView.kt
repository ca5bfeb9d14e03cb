/*
 * Callbacks through which address lists and auth credentials reach the address lookup screen.
 */
package com.belroria.dominion.outage.presentation.onboarding

import com.belroria.dominion.outage.domain.AddressOutage
import com.belroria.dominion.outage.domain.AuthCredentials

interface AddressLookupView {
    fun onAddressesResponse(addresses: List<AddressOutage>)
    fun onAuthCredentialsResponse(authCredentials: AuthCredentials)
}
