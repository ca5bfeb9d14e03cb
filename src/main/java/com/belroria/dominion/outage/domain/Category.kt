/*
 * Holds a category's icon, parameter and title as read-only strings.
 */
package com.belroria.dominion.outage.domain

data class Category(
    val icon: String,
    val parameter: String,
    val title: String
)
