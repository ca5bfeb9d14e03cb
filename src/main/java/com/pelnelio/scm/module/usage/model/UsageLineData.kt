/*
 * Wraps one rate-comparison usage entry as chart data: its value is the entry's net amount parsed
 * to a float, and ordering compares those values. Its display color comes from the given color
 * string or, when that is empty, from a theme attribute resolved through the application context,
 * with a random opaque color used only when the resolved value is 0.
 */
package com.pelnelio.scm.module.usage.model

import android.graphics.Color
import androidx.annotation.ColorInt
import com.pelnelio.scm.R
import com.pelnelio.scm.application.GlobalAccess
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.parseFloat
import com.pelnelio.scm.module.usage.model.rate_analysis.RateAnalysisCompAndElgData
import java.security.SecureRandom

class UsageLineData(
    val usageData: RateAnalysisCompAndElgData.RateCompare.UsageData,
    var name:String="",
    var primaryLabel:String,
    var secondaryLabel:String="",
    val colorStr:String = "",
) : ISCMChartData {

    /**
     * Each read parses colorStr or resolves the theme attribute again, so reads do not return what
     * was last assigned.
     */
    var color = 0
        get() {
            if (colorStr.isNonEmptyString()) {
                // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
                return Color.parseColor(colorStr)
            } else {
                return ColorUtils.getColorFromAttribute(
                    GlobalAccess.getInstance()!!.applicationContext,
                    R.attr.scmTilTextColor
                )
            }
        }

    override fun getValue()= usageData.netAmount.parseFloat()

    override fun compareTo(other: ISCMChartData): Int {
        return this.getValue().compareTo(other.getValue())
    }

    /**
     * Generates a random opaque RGB color.
     */
    private fun getRandomColor(): Int {
        val rnd = SecureRandom()
        return Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256))
    }

    @ColorInt
    fun get(): Int {
        // This branch runs only when the resolved color is exactly 0, as a fully transparent black
        // attribute would give.
        if (color == 0)
            color = getRandomColor()
        return color
    }
}
