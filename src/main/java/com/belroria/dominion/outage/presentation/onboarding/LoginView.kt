/*
 * Callbacks that LoginPresenter makes on its attached screen for loading state, login failure and
 * address results.
 */
package com.belroria.dominion.outage.presentation.onboarding

import com.belroria.dominion.outage.domain.AddressOutage

interface LoginView {
    fun showLoading()
    fun hideLoading()
    fun onLoginSuccess()
    fun onLoginFailed(errorMessage: String)
    fun getAddressError()
    fun onAddressesResponse(addresses: List<AddressOutage>)
}
