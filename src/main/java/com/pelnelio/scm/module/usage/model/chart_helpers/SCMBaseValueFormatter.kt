/*
 * Turns chart values and axis positions into label text. getAxisLabel checks the axis type and
 * passes the request to an overridable hook for the x axis, the left y axis or the right y axis.
 * Subclasses change the wording by overriding those hooks. The default strings carry short
 * prefixes that show which path produced them. combinedData is only stored here and is not read by
 * this class.
 */
package com.pelnelio.scm.module.usage.model.chart_helpers

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.formatter.ValueFormatter
import com.pelnelio.scm.application.utils.SLog

open class SCMBaseValueFormatter : ValueFormatter {

    var combinedData: CombinedData? = null

    constructor()

    constructor(inData: CombinedData) {
        this.combinedData = inData
    }

    override fun getFormattedValue(value: Float): String {
        return "FV_${value.toInt()}"
    }

    override fun getSecondaryFormattedValue(value: Int, axis: AxisBase): String {
        return super.getSecondaryFormattedValue(value, axis)
    }

    override fun getAxisLabel(value: Float, axis: AxisBase): String {
        SLog.d("XAxisLabel", "Value:$value, Axis: $axis")
        when (axis) {
            is XAxis -> {
                // The position is wrapped by the truncated axis range, so with value 14 and range
                // 12.5 the label index is 14 % 12 = 2.
                return getXAxisLabel(value.toInt() % axis.mAxisRange.toInt(), axis)
            }
            is YAxis -> {
                return if (axis.axisDependency == YAxis.AxisDependency.LEFT) {
                    getLeftAxisLabel(value, axis)
                } else {
                    getRightAxisLabel(value, axis)
                }
            }
        }
        // Any axis that is neither an x nor a y axis gets this fallback.
        return "AL${value.toInt()}"
    }

    open fun getXAxisLabel(value: Int, axis: XAxis?): String {
        // Calling super skips the FV_ override above, so x labels use the library's own
        // formatting.
        return super.getFormattedValue(value.toFloat())
    }

    open fun getRightAxisLabel(value: Float, axis: AxisBase?): String {
        // Truncates toward zero, so 12.7 gives "$12".
        return "$${value.toInt()}"
    }

    open fun getLeftAxisLabel(value: Float, axis: AxisBase?): String {
        return "YL_AL${value.toInt()}"
    }

    override fun getBarStackedLabel(value: Float, stackedEntry: BarEntry?): String {
        return "SV_${value.toInt()}"
    }

    override fun getBarLabel(barEntry: BarEntry?): String {
        // A null entry turns into the text "BLnull".
        return "BL" + barEntry?.y?.toInt()
    }

}
