/*
 * Bundles four read-only strings into a data class that is compared and copied by value.
 */
package com.belroria.dominion.outage.domain

data class OutageStatusNotificationPreferences(
    val receiveNotification: String,
    val viewPreference: String,
    val workComplete: String,
    val doNotReceiveNotification: String
)
