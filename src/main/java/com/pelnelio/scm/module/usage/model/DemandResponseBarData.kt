/*
 * Wraps a DemandResponseData as a chart bar valued by its total usage and coloured by the string
 * from getBarColor.
 */
package com.pelnelio.scm.module.usage.model

import android.graphics.Color
import java.security.SecureRandom

class DemandResponseBarData(
    val demandResponseData: DemandResponseData,
    var name: String = "",
    var primaryLabel: String,
    var secondaryLabel: String = ""
) : ISCMChartData {

    /**
     * totalUsages is a String, so a non-numeric value makes toFloat throw NumberFormatException.
     */
    override fun getValue(): Float =
        demandResponseData.totalUsages.toFloat()

    override fun compareTo(other: ISCMChartData): Int {
        return value.compareTo(other.value)
    }

    private fun getRandomColor(): Int {
        val rnd = SecureRandom()
        return Color.argb(
            255,
            rnd.nextInt(256),
            rnd.nextInt(256),
            rnd.nextInt(256)
        )
    }

    private var color = 0

    fun get(): Int {
        if (getColor() == 0) {
            color = getRandomColor()
        }

        return getColor()
    }

    fun getColor(): Int {
        // Color.parseColor throws IllegalArgumentException if the string is not a recognised
        // colour.
        return Color.parseColor(demandResponseData.getBarColor())
    }

    fun setColor(color: Int) {
        this.color = color
    }
}
