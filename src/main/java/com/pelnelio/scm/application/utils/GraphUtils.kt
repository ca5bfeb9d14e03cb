/*
 * Configures an MPAndroidChart CombinedChart through chained calls: get wraps a chart, and every
 * setter returns the same GraphUtils, so settings can be chained in one expression. Some methods
 * change the wrapped mChart, while many take their own chart argument and change that chart
 * instead. The x-axis formatters treat each axis value as an index into the data list, which fits
 * the granularity of 1 set for stacked charts. The two y-range helpers compute padded bounds that
 * can be passed to leftRightAxixMinMax.
 */
package com.pelnelio.scm.application.utils

import android.graphics.Typeface
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.utils.barchart.IChartData
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.roundToInt

/**
 * The constructor is private, so instances come only from get.
 */
class GraphUtils private constructor(val mChart: CombinedChart) {

    companion object {
        /**
         * Each call makes a new wrapper; nothing is cached or shared between calls.
         */
        fun get(mChart: CombinedChart): GraphUtils {
            return GraphUtils(mChart)
        }
    }

    /**
     * Changes the chart passed in, not the wrapped mChart.
     */
    fun xAxisPosition(mChart: CombinedChart, possition: XAxis.XAxisPosition): GraphUtils {
        mChart.xAxis.position = possition

        return this
    }

    fun axisMinMax(axisMinMax: XAxis, min: Float, max: Float): GraphUtils {
        axisMinMax.axisMinimum = min
        axisMinMax.axisMaximum = max

        return this
    }

    fun leftRightAxixMinMax(leftRightAxis: YAxis, min: Float, max: Float): GraphUtils {
        leftRightAxis.axisMinimum = min
        leftRightAxis.axisMaximum = max

        return this
    }

    /**
     * With centering off and granularity fixed at 1, there is one label per whole x value under
     * its bar, so the index-based formatter gets integer values.
     */
    fun centerXLabelForStackChart(mChart: CombinedChart): GraphUtils {

        val xAxis = mChart.xAxis
        xAxis.setCenterAxisLabels(false)
        xAxis.isGranularityEnabled = true
        xAxis.granularity = 1f

        return this
    }

    fun setXAxisValueFormatter(
        usageGraphDataSetList: ArrayList<IChartData>,
        showLabels: Boolean,
        currentFormat: String, requiredFormat: String
    ): GraphUtils {
        mChart.xAxis.valueFormatter =
            object : ValueFormatter() {
                // Rounds the axis value to the nearest index, so 2.4 reads entry 2 and 2.6 reads
                // entry 3; an index outside the list throws, which is caught and drawn as an empty
                // label.
                override fun getFormattedValue(value: Float, axis: AxisBase?): String {

                    return try {
                        usageGraphDataSetList[value.roundToInt()].getLabelName()

                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }
                }
            }

        return this
    }

    fun setXAxisValueFormatter(
        mChart: CombinedChart,
        groupChart: IChartData
    ): GraphUtils {
        mChart.xAxis.valueFormatter =
            object : ValueFormatter() {
                // Ignores the axis value, so every x label shows the same name.
                override fun getFormattedValue(value: Float, axis: AxisBase?): String {

                    return try {
                        groupChart.getLabelName()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }
                }
            }

        return this
    }

    val LEFT_X_AXIS_POSITION: Int = 0
    val RIGHT_X_AXIS_POSITION: Int = 1
    val CENTER_X_AXIS_POSITION: Int = 2



    /**
     * Applies to the wrapped mChart, as does the grid-line method below.
     */
    fun hideShowAxis(xEnabled: Boolean, leftEnabled: Boolean, rightEnabled: Boolean): GraphUtils {
        mChart.xAxis.isEnabled = xEnabled
        mChart.axisLeft.isEnabled = leftEnabled
        mChart.axisRight.isEnabled = rightEnabled

        return this
    }

    fun enableDisableGridLines(xGrid: Boolean, leftGrid: Boolean, rightGrid: Boolean): GraphUtils {
        mChart.xAxis.setDrawGridLines(xGrid)
        mChart.axisLeft.setDrawGridLines(leftGrid)
        mChart.axisRight.setDrawGridLines(rightGrid)
        return this
    }

    fun setVisibilityRange(mChart: CombinedChart, minRange: Float, maxRange: Float): GraphUtils {
        mChart.setVisibleXRange(minRange, maxRange)
        return this
    }

    fun setXAxixLebelRotatingAngle(mChart: CombinedChart, rotating: Float): GraphUtils {
        mChart.xAxis.labelRotationAngle = rotating
        return this
    }

    fun setXAxisTypeFace(mChart: CombinedChart, typeface: Typeface): GraphUtils {
        mChart.xAxis.typeface = typeface

        return this
    }

    fun setXAxisTextSize(mChart: CombinedChart, size: Float): GraphUtils {
        mChart.xAxis.textSize = size

        return this
    }

    fun setXAxisTextColor(mChart: CombinedChart, color: Int): GraphUtils {
        mChart.xAxis.textColor = color

        return this
    }

    fun setLeftAxisLabelCount(mChart: CombinedChart, from: Float, to: Float): GraphUtils {



        // Uses the whole span between from and to as the count, e.g. from 0 to 5.7 gives 5 labels;
        // true forces exactly that many, evenly spaced.
        mChart.axisLeft.setLabelCount(floor(((to - from).toDouble())).toInt(),true )

        return this
    }

    fun getYAxisMaxValue(combineData: CombinedData): Float {
        // A zero maximum gives 1, so the axis still has height; otherwise 25 percent headroom is
        // added, e.g. 80 becomes 100.
        return if(abs(combineData.yMax) == 0f) 1f else combineData.yMax * 1.25f
    }

    fun getYAxisMinValue(combineData: CombinedData): Float {
        // A zero or negative minimum is stretched by 25 percent, e.g. -8 becomes -10; a positive
        // minimum is replaced by 0, so the axis starts at zero.
        return if (combineData.yMin <= 0)
            combineData.yMin * 1.25f
        else 0f
    }

    fun setLeftAxisTextColor(mChart: CombinedChart, color: Int): GraphUtils {
        mChart.axisLeft.textColor = color

        return this
    }

    fun moveViewToPosition(mChart: CombinedChart, y: Float): GraphUtils {
        // The argument named y is the x target; the vertical target is the bar data's maximum on
        // the right axis, animated over 500 ms.
        mChart.moveViewToAnimated(y, mChart.barData.yMax, YAxis.AxisDependency.RIGHT, 500L)
        return this
    }

    fun animateYAxis(mChart: CombinedChart, duration: Int): GraphUtils {

        // Both axis animations run for the same duration; only the x animation uses the
        // ease-in-out curve.
        mChart.animateY(duration)
        mChart.animateX(duration, Easing.EaseInOutQuart)
        return this
    }

    fun enableDisableLegends(mChart: CombinedChart, enable: Boolean): GraphUtils {
        mChart.legend.isEnabled = enable
        return this
    }


}
