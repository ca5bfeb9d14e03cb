/*
 * Holds one place for the outage screens, with coordinates, contact details and a mutable
 * distance, and derives display values: a short distance string plus an icon and label picked by
 * powerLikely.
 */
package com.belroria.dominion.outage.presentation.model

import com.gallara.oneapp.R
import java.text.DecimalFormat

data class PlaceModel(
    val name: String,
    val address: String,
    val category: String?,
    var distance: Float,
    val powerLikely: Boolean?,
    val phoneNumber: String?,
    val sectionTitle: String?,
    val placeId: String?,
    val photoId: String?,
    val latitude: Double,
    val longitude: Double,
    val strLikely: String,
    val strCallFirst: String
) {

    fun distanceStr(): String {
        // At most one fraction digit is kept and a zero fraction is dropped, so 2.46 gives "2.5"
        // and 3.0 gives "3".
        return DecimalFormat("#.#").format(this.distance)
            .let { if (it.contains(".0")) it.substring(it.length - 3) else it }
    }

    /**
     * Null powerLikely counts as false here and in powerText, giving the help icon and
     * strCallFirst.
     */
    val powerDrawable: Int
        get() = if (powerLikely == true) {
            R.drawable.ic_bolt_blue
        } else {
            R.drawable.ic_help_blue
        }
    val powerText: String
        get() = if (powerLikely == true) {
            strLikely
        } else {
            strCallFirst
        }

}
