/*
 * Holds four immutable strings, a title, a description and two button titles, compared by value.
 */
package com.belroria.dominion.outage.domain.remoteconfig

data class CordovaErrorModel(
        val title: String,
        val description: String,
        val leftButtonTitle: String,
        val rightButtonTitle: String
)
