/*
 * Pairs a display title with a URL string, both fixed once constructed.
 */
package com.belroria.dominion.outage.domain

data class ExternalLink(
    val title: String,
    val url: String
)
