/*
 * Holds seven non-null text values immutably, and data-class equality compares all seven.
 */
package com.belroria.dominion.outage.domain

data class OutageType(
    val title: String,
    val description: String,
    val addressAssociatedWith: String,
    val button: String,
    val downedPowerLines: String,
    val powerOutModalDescription: String,
    val powerOutBulletList: String
)
