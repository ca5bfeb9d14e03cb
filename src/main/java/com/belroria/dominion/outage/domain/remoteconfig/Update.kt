/*
 * Holds per-platform values, a required-update prompt's title, message and two button labels, and
 * each store link.
 */
package com.belroria.dominion.outage.domain.remoteconfig

data class Update(
    val ios: String,
    val android: String,
    val requiredUpdateTitle: String,
    val requiredUpdateMessage: String,
    val requiredUpdateButtonOne: String,
    val requiredUpdateButtonTwo: String,
    val iosAppStoreLink: String,
    val androidPlayStoreLink: String,
)
