/*
 * Serializable menu model that pairs a list of options with a toast message and an attribution
 * that may be null.
 */
package com.belroria.dominion.outage.domain

import java.io.Serializable

data class NearbyPlacesMenu(
    val addressCopiedToastMessage: String,
    val options: List<NearbyPlacesMenuOption>,
    val photoAttribution: String?
) : Serializable {
    /**
     * Compile-time string constants, reachable without an instance.
     */
    companion object {
        const val OPEN_MAP_PARAM = "open_map"
        const val COPY_PARAM = "copy_address"
        const val SAVE_PARAM = "add_saved_place"
    }
}
