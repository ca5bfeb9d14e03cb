/*
 * Holds timeout error text: a title, a description and two button labels.
 */
package com.belroria.dominion.outage.domain.remoteconfig

data class TimeoutErrorModel(
    val title: String,
    val description: String,
    val leftButtonTitle: String,
    val rightButtonTitle: String
)
