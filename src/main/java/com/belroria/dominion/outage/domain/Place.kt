/*
 * Holds one location record with Double coordinates and a Double similarity score, where
 * likelyHasPower, openNow, photoReference and category may be null when absent.
 */
package com.belroria.dominion.outage.domain

data class Place(
    val address: String,
    val latitude: Double,
    val likelyHasPower: Boolean?,
    val longitude: Double,
    val name: String,
    val openNow: Boolean?,
    val photoReference: String?,
    val placeID: String,
    val serviceID: Int,
    val similarity: Double,
    val category: String?
)
