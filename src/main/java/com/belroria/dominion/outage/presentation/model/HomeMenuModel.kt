/*
 * Serializable home menu content whose items are Serializable too, so the whole model can be
 * serialized.
 */
package com.belroria.dominion.outage.presentation.model

import java.io.Serializable

data class HomeMenuModel(
    var addressDescription: String,
    val changeAddressButton: String,
    val items: List<HomeMenuItemModel>,
    val linkDescription: String,
    val linkURL: String,
    var actionButton: String,
    var logOutDescription: String,
    val logoutButton: String,
    val cancelButton: String,
    var dominionWebSite: String): Serializable {
    /**
     * Because it is declared outside the constructor, equals, hashCode, toString and copy ignore
     * it, and every copy starts at true.
     */
    var guestUser: Boolean = true
}
