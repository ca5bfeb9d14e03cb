/*
 * Callbacks the confirm screen implements: show a list of addresses and finish after confirmation.
 */
package com.belroria.dominion.outage.presentation.addresslookup

import com.belroria.dominion.outage.domain.AddressOutage

interface ConfirmAddressLookupView {
    fun onAddressesResponse(addresses: List<AddressOutage>)
    fun onConfirmAccountSuccess()
}
