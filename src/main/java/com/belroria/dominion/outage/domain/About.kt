/*
 * Holds a title, a description and a list of external links.
 */
package com.belroria.dominion.outage.domain

data class About(
        val description: String,
        val externalLinks: List<ExternalLink>,
        val title: String)
