/*
 * Bundles auth credentials with the list of outage addresses.
 */
package com.belroria.dominion.outage.domain

data class UserInfo(val authCredentials: AuthCredentials, val addresses: List<AddressOutage>)
