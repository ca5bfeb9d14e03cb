/*
 * Same four-string shape as CordovaErrorModel, but a separate type, so instances of the two never
 * compare equal.
 */
package com.belroria.dominion.outage.domain.remoteconfig

data class OfflineErrorModel(
    val title: String,
    val description: String,
    val leftButtonTitle: String,
    val rightButtonTitle: String
)
