package com.pelnelio.scm.module.usage.model

import android.graphics.Color
import java.security.SecureRandom

class CompareBarData(
    val compareChartData: CompareChartData,
    var name: String = "",
    var primaryLabel: String,
    var secondaryLabel: String = ""
) : ISCMChartData {

    override fun compareTo(other: ISCMChartData): Int {
        return getValue().compareTo(other.value)
    }

    override fun getValue(): Float
        {
            return compareChartData.usageValue.toFloat()
        }

    private val randomColor: Int
        get() {
            // Each read builds a new SecureRandom and returns a different fully opaque color.
            val random = SecureRandom()
            return Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256))
        }

    // Reading parses the chart's color code when present, else returns the backing field; assigning only stores into the backing field.
    var color: Int = 0
        get() {
            if (compareChartData.colorCode.isNullOrEmpty()) return field
            return Color.parseColor(compareChartData.colorCode)
        }

    fun get(): Int {
        // color reads the parsed color code on every access when one is present, so this check is
        // against the parsed value, or the stored one when the color code is empty.
        if (color == 0) {
            color = randomColor
        }
        return color
    }
}
