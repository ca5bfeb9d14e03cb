/*
 * Holds the text for a modal's headline, body and two buttons, with a layout orientation that
 * defaults to Horizontal.
 */
package com.belroria.dominion.outage.presentation.model

import java.io.Serializable

data class ModalContent(
    var headline: String,
    var body: String,
    var primaryText: String,
    var secondaryText: String,
    var orientation: Orientation = Orientation.Horizontal
) : Serializable {
    enum class Orientation{
        Horizontal,
        Vertical
    }
}
