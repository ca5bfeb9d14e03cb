package com.pelnelio.scm.module.usage.view

import com.github.mikephil.charting.components.AxisBase
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.module.usage.model.chart_helpers.SCMBaseValueFormatter

class RightAxisValueFormatter(private val fragment: UsageCompareFragment) :
    SCMBaseValueFormatter() {

    /**
     * A currency unit goes before the number, any other unit after a space. toInt truncates toward
     * zero, so 12.9 with "kWh" gives "12 kWh" and -3.7 gives -3.
     */
    override fun getLeftAxisLabel(value: Float, axis: AxisBase?): String {
        val unit = fragment.usageUnit
        return if (unit == Utility.currencyFormat) "$unit${value.toInt()}" else "${value.toInt()} $unit"
    }
}
