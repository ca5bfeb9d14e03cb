/*
 * Callbacks onboarding fragments use to drive WelcomeActivity: change step, show addresses, skip,
 * set the toolbar, or request location.
 */
package com.belroria.dominion.outage.presentation.onboarding

import com.belroria.dominion.outage.domain.AddressOutage

interface WelcomeListener {
    /**
     * WelcomeActivity maps 1 to login, 2 to address lookup and any other value to leaving
     * onboarding.
     */
    fun onMoveToNextScreen(step: Int)
    fun moveToAddressScreen(addresses: List<AddressOutage>)
    fun skipOnboarding()
    fun setState(state: State)
    fun onRequestLocationPermissionClicked()
}
