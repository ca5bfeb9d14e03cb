/*
 * Holds one top-usage summary row: its title, charges, usage amount, unit, color code and optional
 * info text.
 */
package com.pelnelio.scm.module.usage.model

data class UsageTopValueDataItem(
    val title: String,
    val usageCharges: Double,
    val usageValue: Double,
    val usageUnit: String,
    val colorCode: String,
    val showInfoIcon: Boolean = false,
    val informationText: String = "",
    val uptoDecimalPlace: Int = 2,
)
