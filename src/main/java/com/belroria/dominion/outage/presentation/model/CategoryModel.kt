/*
 * Holds one category's icon resource value, parameter, title and a mutable selected flag.
 */
package com.belroria.dominion.outage.presentation.model

data class CategoryModel(
    val icon: Int,
    val parameter: String,
    val title: String,
    var selected: Boolean)
