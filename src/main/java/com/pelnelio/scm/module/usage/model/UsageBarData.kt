/*
 * Chart point backed by one UsageChartData entry. Its value is the usage, or the generation drawn
 * below the axis when net usage is shown. Its colour comes from the entry's usage or generation
 * colour code.
 */
package com.pelnelio.scm.module.usage.model

import android.graphics.Color
import java.security.SecureRandom
import kotlin.math.abs

class UsageBarData(
        val usageData: UsageChartData,
        var name: String = "",
        var primaryLabel: String,
        var secondaryLabel: String = ""

) : ISCMChartData {

    /**
     * Either flag switches the colour to the generation colour code, but only isNetUsage changes
     * what getValue returns.
     */
    var isNetUsage = false
    var isSolar = false

    // The displayed colour always comes from the usage data's colour codes
    var color = 0
        get() = Color.parseColor(if (isNetUsage || isSolar) usageData.generationValueColorCode else usageData.usageColorCode)

    /**
     * For net usage the generation magnitude is negated, so 3.2 becomes -3.2 and the bar points
     * down; otherwise usageValue is used unchanged.
     */
    override fun getValue(): Float {
        return if (isNetUsage) {
            -abs(usageData.generationValue).toFloat()
        } else {
            usageData.usageValue.toFloat()
        }
    }


    override fun compareTo(other: ISCMChartData): Int {
        return getValue().compareTo(other.getValue())
    }

    private val randomColor: Int
        get() {
            val rnd = SecureRandom()
            return Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256))
        }

    /**
     * The color getter parses a colour code on every read, and Color.parseColor throws
     * IllegalArgumentException for a string it cannot parse.
     */
    fun get(): Int {
        if (color == 0) {
            color = randomColor
        }
        return color
    }
}
