/*
 * Carries the saved-places heading, description, list title and two toast message strings.
 */
package com.belroria.dominion.outage.domain.remoteconfig

data class SavedPlacesConfig(
    val title: String,
    val description: String,
    val listTitle: String,
    val toastMessageRemoved: String,
    val toastMessageUndo: String,
)
