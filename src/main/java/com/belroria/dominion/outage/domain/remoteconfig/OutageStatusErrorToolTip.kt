/*
 * Pairs a tooltip title with its button label as one immutable value.
 */
package com.belroria.dominion.outage.domain.remoteconfig

data class OutageStatusErrorToolTip(
    val buttonTitle: String,
    val title: String
)
