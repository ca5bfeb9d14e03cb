/*
 * Wraps a CompareChartData as a chart entry whose value is its allocationValue as a Float, ordered
 * by that value, with a display colour taken from the current theme.
 */
package com.pelnelio.scm.module.usage.model

import android.graphics.Color
import com.pelnelio.scm.R
import com.pelnelio.scm.application.GlobalAccess
import com.pelnelio.scm.application.utils.ColorUtils
import java.security.SecureRandom

class CompareLineData(
    val compareData: CompareChartData,
    var name: String = "",
    var primaryLabel: String,
    var secondaryLabel: String = ""
) :
    ISCMChartData {
    override fun getValue(): Float =
        compareData.allocationValue.toFloat()

    override fun compareTo(other: ISCMChartData): Int {
        // Ordering uses Float.compareTo on the two values, so entries sort ascending by value.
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

    /**
     * Resolves R.attr.scmTilTextColor against the application context on each call;
     * GlobalAccess.getInstance() must be non-null or the !! throws.
     */
    fun getColor(): Int {
        return ColorUtils.getColorFromAttribute(
            GlobalAccess.getInstance()!!.applicationContext,
            R.attr.scmTilTextColor
        )
    }

    fun setColor(color: Int) {
        this.color = color
    }
}
