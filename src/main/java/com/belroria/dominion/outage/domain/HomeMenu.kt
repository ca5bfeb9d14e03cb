/*
 * Groups a home menu's texts, button captions, link and item list; only addressDescription can be
 * reassigned after construction.
 */
package com.belroria.dominion.outage.domain

data class HomeMenu(
    var addressDescription: String,
    val changeAddressButton: String,
    val items: List<HomeMenuItem>,
    val linkDescription: String,
    val linkURL: String,
    val logOutButton: String,
    val cancelButton: String,
    val noLinkedAccountDescription: String,
    val lookupAccountButton: String,
    val logOutDescription: String
)
