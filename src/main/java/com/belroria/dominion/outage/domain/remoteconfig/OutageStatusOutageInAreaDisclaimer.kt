/*
 * Bundles the title, description and button label text for an outage-in-area disclaimer.
 */
package com.belroria.dominion.outage.domain.remoteconfig

data class OutageStatusOutageInAreaDisclaimer(
    val buttonTitle: String,
    val description: String,
    val title: String
)
