/*
 * Callbacks the address-lookup presenter drives: loading state, a login failure message, a generic
 * error, and the found addresses.
 */
package com.belroria.dominion.outage.presentation.addresslookup

import com.belroria.dominion.outage.domain.AddressOutage
import com.belroria.dominion.outage.domain.LoginResponse

interface AddressLookupView {
    fun onAddressesResponse(addresses: List<AddressOutage>, loginResponse: LoginResponse)
    fun getAddressError()
    fun showLoading()
    fun hideLoading()
    fun onLoginFailed(error: String)
}
