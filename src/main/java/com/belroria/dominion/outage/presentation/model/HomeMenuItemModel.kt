/*
 * Serializable menu entry whose equals and hashCode change when selected is toggled.
 */
package com.belroria.dominion.outage.presentation.model

import java.io.Serializable

data class HomeMenuItemModel(
    val area: String,
    val title: String,
    var selected: Boolean): Serializable
