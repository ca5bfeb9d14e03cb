/*
 * Test chart point with a changeable value and optional labels. It sorts by value and picks a
 * random opaque colour once, on first request. It can also be wrapped as the bar data of an
 * SCMGraphData.
 */
package com.pelnelio.scm.module.usage.model

import android.graphics.Color
import com.pelnelio.scm.module.usage.model.chart_helpers.SCMGraphData
import java.security.SecureRandom

class TestBarData(
        private var valueData: Double,
        var name: String? = null,
        var month: String? = null,
        var actualValueData: Double = 0.0,
        var isNotAvailable: Boolean = false,
        var isDashboard: Boolean = false
) : ISCMChartData {
    var color = 0
    override fun getValue(): Float {
        return valueData.toFloat()
    }

    fun setValue(value: Double) {
        valueData = value
    }

    /**
     * Both sides are compared as floats, so doubles that differ only beyond float precision
     * compare equal.
     */
    override fun compareTo(other: ISCMChartData): Int {
        return getValue().compareTo(other.getValue())
    }

    private val randomColor: Int
        get() {
            val rnd = SecureRandom()
            return Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256))
        }

    /**
     * Zero means no colour has been chosen yet, so the first call stores a random colour and later
     * calls return that same colour; any non-zero colour set earlier is kept.
     */
    fun get(): Int {
        if (color == 0) {
            color = randomColor
        }
        return color
    }

    fun getScmGraphData(): SCMGraphData {
        val scmGraphData = SCMGraphData()
        scmGraphData.barData = this
        return scmGraphData
    }

}
