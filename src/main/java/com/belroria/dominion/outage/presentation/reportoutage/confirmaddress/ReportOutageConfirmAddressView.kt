package com.belroria.dominion.outage.presentation.reportoutage.confirmaddress

import com.belroria.dominion.outage.domain.AddressOutage
import com.belroria.dominion.outage.domain.AuthCredentials

/**
 * showAddressError is the only failure signal. It also covers a missing address list and a failed
 * credentials lookup, so implementations cannot tell these apart.
 */
interface ReportOutageConfirmAddressView {
    /**
     * Method that handles response from use cases for addresses
     *
     * @param addresses address objects
     *
     * @see AddressOutage
     */
    fun onAddressesResponse(addresses: List<AddressOutage>)

    /**
     * Method that handles the response from the AuthCredentials use case
     *
     * @param authCredentials credentials to get address outages
     *
     * @see AuthCredentials
     */
    fun onAuthCredentialsResponse(authCredentials: AuthCredentials)

    /**
     * Method to indicate that there was an error retrieving an address
     */
    fun showAddressError()
}
