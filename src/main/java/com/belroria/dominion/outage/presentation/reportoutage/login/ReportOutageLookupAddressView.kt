/*
 * Callbacks through which the lookup presenter delivers found addresses, login failure messages or
 * lookup errors.
 */
package com.belroria.dominion.outage.presentation.reportoutage.login

import com.belroria.dominion.outage.domain.AddressOutage

interface ReportOutageLookupAddressView {
    fun onAddressError()
    fun onAddressResponse(addresses: List<AddressOutage>)
    fun onLoginFailed(errorMessage: String?)
}
