package com.belroria.dominion.outage.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A latitude/longitude pair, passed between screens as a Parcelable extra.
 */
@Parcelize
data class Location(val latitude: Double, val longitude: Double) : Parcelable
