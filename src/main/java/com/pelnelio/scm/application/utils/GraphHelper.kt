/*
 * Configures an MPAndroidChart CombinedChart through a fluent builder that stores settings in
 * fields and applies them all at once. Callers obtain an instance with get, chain setters that
 * each only record a value and return the same helper, call setData, then call drawChart.
 * drawChart hands the data to the chart and then derives the x, right and left axis ranges from
 * it, using any explicit limits the caller gave. Unset numeric options are NaN, and an unset
 * animation time is Int.MIN_VALUE; both mean "use the derived value" or "skip".
 */
package com.pelnelio.scm.application.utils

import android.graphics.Color
import android.graphics.Typeface
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.formatter.ValueFormatter
import kotlin.math.min

/**
 * Holds the chart it was created for; each fluent setter mutates this single instance, so one
 * helper should configure one chart.
 */
class GraphHelper private constructor(val mChart: CombinedChart) {
    private var mBackgroundColor = 0
    var xAxisValueFormatter: ValueFormatter? = null
    var yAxisLeftValueFormatter: ValueFormatter? = null
    var yAxisRightValueFormatter: ValueFormatter? = null
    var markerView: MarkerView? = null

    var mDoubleTapToZoomEnabled = false
    private var mScaleXEnabled = false
    private var mScaleYEnabled = false
    var mPinchZoomEnabled = false
    /**
     * Shown by the chart only when it has no data to draw; drawChart pushes these values only when
     * combinedData is set.
     */
    private var mNoDataText = "No chart data available."
    private var mNoDataTextColor = Color.rgb(247, 189, 51)
    var mHighlightFullBarEnabled = false
    var combinedData: CombinedData? = null

    var enableLegend = false

    var drawGridLinesXAxis = true
    var drawGridLinesLeftAxis = true
    var drawGridLinesRightAxis = false

    var drawAxisLineXAxis = true
    var drawAxisLineLeftAxis = true
    var drawAxisLineRightAxis = true

    var xAxisLabelRotationAngle = 0F;

    var enableXAxis = true
    var enableLeftAxis = true
    var enableRightAxis = false

    /**
     * NaN means the limit is derived from combinedData in the axis setup methods; any other value
     * overrides that derivation.
     */
    var yAxisLeftMin = Float.NaN
    var yAxisLeftMax = Float.NaN
    var yAxisRightMin = Float.NaN
    var yAxisRightMax = Float.NaN
    var xAxisMin = Float.NaN
    var xAxisMax = Float.NaN

    /**
     * Passed to setVisibleXRange only when both values are non-NaN.
     */
    var visibilityRangeMin = Float.NaN
    var visibilityRangeMax = Float.NaN

    /**
     * Int.MIN_VALUE marks "no animation"; animateAxis replaces it with a real duration.
     */
    var animateDelayTime = Int.MIN_VALUE
    var easing: Easing.EasingFunction = Easing.EaseInOutBounce

    var xAxisPosition = XAxis.XAxisPosition.BOTTOM

    var xAxisTextColor = Color.BLACK
    var yAxisLeftTextColor = Color.BLACK
    var yAxisRightTextColor = Color.BLACK
    var mXAxisTextSize: Float = 12F
    /**
     * Scales the computed y-axis minimum and maximum to leave headroom; for example a data max of
     * 40 becomes an axis max of 48 with the default 1.2.
     */
    var yAxisPaddingMultiplier = 1.2F

    var xAxisSecondaryTextColor = Color.BLACK
    var mXAxisSecondaryTextSize: Float = 10F

    /**
     * Also rewritten by setLeftAxisParameters when the left maximum is small, so the reduced count
     * carries over to later drawChart calls.
     */
    var yAxisLabelCount: Int = 6

    var xAxisTypeface: Typeface? = null
    var xAxisSecondaryTypeface: Typeface? = null
    var leftAxisTypeface: Typeface? = null
    var rightAxisTypeface: Typeface? = null

    companion object {
        /**
         * Sole way to construct a helper, because the constructor is private.
         */
        fun get(mChart: CombinedChart): GraphHelper {
            return GraphHelper(mChart)
        }
    }

    fun setMarkerView(markerView: MarkerView?): GraphHelper {
        this.markerView = markerView
        return this
    }

    fun setXAxisSecondaryTextColor(xAxisSecondaryTextColor: Int): GraphHelper {

        this.xAxisSecondaryTextColor = xAxisSecondaryTextColor

        return this
    }

    fun setXAxisTextColor(xAxisTextColor: Int): GraphHelper {

        this.xAxisTextColor = xAxisTextColor

        return this
    }

    /**
     * isDualChart is forwarded to the formatter immediately, so the flag is fixed at the time the
     * formatter is set.
     */
    fun setXAxisValueFormatter(valueFormatter: ValueFormatter, isDualChart: Boolean = false): GraphHelper {
        this.xAxisValueFormatter = valueFormatter
        this.xAxisValueFormatter!!.setDualAxisEnableValueFormatter(isDualChart);
        return this
    }

    fun setYAxisLabelCount(yAxisLabelCount: Int): GraphHelper {
        this.yAxisLabelCount = yAxisLabelCount
        return this
    }

    fun setYAxisPaddingMultiplier(yAxisPaddingMultiplier: Float): GraphHelper {
        this.yAxisPaddingMultiplier = yAxisPaddingMultiplier
        return this
    }

    /**
     * Runs after the x and right axes and needs combinedData when either left limit is NaN.
     */
    private fun setLeftAxisParameters() {

        mChart.axisLeft.setDrawGridLines(drawGridLinesLeftAxis)
        mChart.axisLeft.setEnabled(enableLeftAxis)
        mChart.axisLeft.setTextColor(yAxisLeftTextColor)
        mChart.axisLeft.setLabelCount(yAxisLabelCount)
        mChart.axisLeft.setDrawAxisLine(drawAxisLineLeftAxis)
        if (null!=leftAxisTypeface) mChart.axisLeft.setTypeface(leftAxisTypeface)

        // The derived minimum is clamped to at most zero so the axis always includes the baseline:
        // yMin 5 gives 0, yMin -3 gives -3.
        val axisLeftMin: Float = if (yAxisLeftMin.isNaN()) {
            min(combinedData!!.yMin, 0F)
        } else
            yAxisLeftMin

        val axisLeftMax: Float = if (yAxisLeftMax.isNaN()) {
            combinedData!!.yMax
        } else
            yAxisLeftMax


        // A positive maximum below the label count lowers the count so labels are not crowded into
        // a tiny range; with max 4 and count 6 the count comes from parsing the string form of
        // 4.0. The right axis was configured earlier and keeps the old count.
        if (axisLeftMax < yAxisLabelCount && axisLeftMax > 0) {
            yAxisLabelCount = axisLeftMax.toString().parseInt()
            mChart.axisLeft.setLabelCount(yAxisLabelCount)
        }

        // Padding a negative minimum pushes it further down: -3 with 1.2 becomes -3.6, while a
        // zero minimum stays 0.
        mChart.axisLeft.axisMinimum = yAxisPaddingMultiplier * axisLeftMin

        // When the whole range is negative the top is pinned to zero instead of scaling a negative
        // max, which would pull the top below the data: yMin -10 and yMax -2 give an axis of -12
        // to 0.
        if (axisLeftMin < 0 && axisLeftMax < 0) {
            mChart.axisLeft.axisMaximum = 0f
        } else {
            mChart.axisLeft.axisMaximum = yAxisPaddingMultiplier * axisLeftMax
        }

        if (yAxisLeftValueFormatter != null) {
            mChart.axisLeft.valueFormatter = yAxisLeftValueFormatter
        }
    }

    /**
     * Derives the right axis only from chart data that has at least one data set bound to the
     * right axis; the minimum is always fixed at 0.
     */
    private fun setRightAxisParameters() {

        mChart.axisRight.setDrawGridLines(drawGridLinesRightAxis)
        mChart.axisRight.setEnabled(enableRightAxis)
        mChart.axisRight.setTextColor(yAxisRightTextColor)
        mChart.axisRight.setLabelCount(yAxisLabelCount)
        mChart.axisRight.setDrawAxisLine(drawAxisLineRightAxis)
        if (null!=rightAxisTypeface) mChart.axisRight.setTypeface(rightAxisTypeface)

        combinedData!!.allData.filter {chartData ->
            chartData.dataSets.any { it.axisDependency==YAxis.AxisDependency.RIGHT }
        }.minByOrNull { it.yMin }?.yMin

        // Largest yMax among right-bound chart data, or 0 when none is right-bound.
        var yMax: Float = combinedData!!.allData.filter {chartData -> chartData.dataSets.any { it.axisDependency==YAxis.AxisDependency.RIGHT } }
            .maxByOrNull { it.yMax }?.yMax ?: 0F

        // A range of 0 to 0 would collapse the axis, so when no right-bound data has a nonzero max
        // the scale falls back to 5, giving an axis max of 6 with the default multiplier.
        if (yMax == 0f) {
            val axisRightAny = combinedData!!.allData.filter { chartData -> chartData.dataSets.any {it.axisDependency==YAxis.AxisDependency.RIGHT} }
                .any { it.yMax != 0f }

            if (!axisRightAny) yMax = 5f
        }

        mChart.axisRight.axisMinimum = 0f
        mChart.axisRight.axisMaximum = yAxisPaddingMultiplier * yMax

        if (yAxisRightValueFormatter != null) {
            mChart.axisRight.valueFormatter = yAxisRightValueFormatter
        }
    }

    /**
     * Must run after mChart.data is assigned, because the label count is read from the chart's own
     * data rather than from combinedData.
     */
    private fun setXAxisParameters() {

        mChart.xAxis.labelRotationAngle = xAxisLabelRotationAngle
        mChart.xAxis.setDrawGridLines(drawGridLinesXAxis)
        mChart.xAxis.setDrawAxisLine(drawAxisLineXAxis)
        mChart.xAxis.textColor = xAxisTextColor
        mChart.xAxis.textSize = mXAxisTextSize
        if (null!=xAxisTypeface) mChart.xAxis.typeface = xAxisTypeface
        mChart.xAxis.secondaryTextColor = xAxisSecondaryTextColor
        mChart.xAxis.secondaryTextSize = mXAxisSecondaryTextSize
        if (null!=xAxisSecondaryTypeface) mChart.xAxis.secondaryTypeface = xAxisSecondaryTypeface
        mChart.xAxis.setEnabled(enableXAxis)
        mChart.xAxis.position = xAxisPosition
        mChart.xAxis.yOffset = 10F
        // A granularity of 1 keeps labels on whole x steps when zooming.
        mChart.xAxis.granularity = 1F

        // Half a unit is added at each end so entries at the first and last x are not drawn
        // against the edge: xMin 0 and xMax 6 give an axis from -0.5 to 6.5.
        if (!xAxisMin.isNaN()) {
            mChart.xAxis.axisMinimum = (xAxisMin - 0.5F)
        } else {
            mChart.xAxis.axisMinimum = (combinedData!!.xMin - 0.5F)
        }

        if (!xAxisMax.isNaN()) {
            mChart.xAxis.axisMaximum = (xAxisMax + 0.5F)
        } else {
            mChart.xAxis.axisMaximum = (combinedData!!.xMax + 0.5F)
        }

        if (xAxisValueFormatter != null) {
            mChart.xAxis.valueFormatter = xAxisValueFormatter
        }
        // Requests one label per entry across all data sets of the combined data.
        mChart.xAxis.setLabelCount((mChart.data as CombinedData).entryCount);
    }

    /**
     * Only records the duration and easing; drawChart starts the animation.
     */
    fun animateAxis(
        animationDelay: Int,
        easing: Easing.EasingFunction = Easing.EaseInOutQuart
    ): GraphHelper {

        animateDelayTime = animationDelay
        this.easing = easing
        return this
    }

    /**
     * Does nothing but return this when no data was set, so setData must be called first for any
     * setting to reach the chart.
     */
    fun drawChart(): GraphHelper {
        if (combinedData != null) {
            mChart.setNoDataText(mNoDataText)
            mChart.setNoDataTextColor(mNoDataTextColor)
            mChart.setDrawBarShadow(false)
            mChart.setBackgroundColor(mBackgroundColor)
            mChart.description.isEnabled = (false)
            mChart.setBackgroundColor(Color.TRANSPARENT)
            mChart.setDoubleTapToZoomEnabled(mDoubleTapToZoomEnabled)
            mChart.setPinchZoom(mPinchZoomEnabled)
            mChart.setScaleXEnabled(mScaleXEnabled)
            mChart.setScaleYEnabled(mScaleYEnabled)

            val legend = mChart.legend
            legend.isEnabled = enableLegend

            mChart.setHighlightFullBarEnabled(mHighlightFullBarEnabled)
            // Assigned before the axis setup calls, which depend on it.
            mChart.data = combinedData

            // The right axis runs before the left one, so the left method's change to
            // yAxisLabelCount does not affect the right axis on this call.
            setXAxisParameters()
            setRightAxisParameters()
            setLeftAxisParameters()

            // Markers are switched off explicitly when none is set, so a marker from an earlier
            // configuration is not drawn.
            if (markerView != null) {
                mChart.marker = markerView
                mChart.setDrawMarkers(true)
            } else {
                mChart.setDrawMarkers(false)
            }
            // Both axes animate with the same duration and easing.
            if (animateDelayTime != Int.MIN_VALUE) {
                mChart.animateX(animateDelayTime, easing)
                mChart.animateY(animateDelayTime, easing)
            }
            if (!visibilityRangeMax.isNaN() && !visibilityRangeMin.isNaN()) {
                mChart.setVisibleXRange(visibilityRangeMin, visibilityRangeMax)
            }
        }
        return this
    }

    /**
     * Each argument has a default, so omitted ones reset that axis to its default rather than
     * keeping its current value.
     */
    fun enableAxis(
        enableX: Boolean = true,
        enableLeft: Boolean = true,
        enableRight: Boolean = false
    ): GraphHelper {
        enableXAxis = enableX
        enableLeftAxis = enableLeft
        enableRightAxis = enableRight
        return this
    }

    fun enableAxisLines(
        drawX: Boolean = true,
        drawLeft: Boolean = true,
        drawRight: Boolean = true
    ): GraphHelper {
        drawAxisLineXAxis = drawX
        drawAxisLineLeftAxis = drawLeft
        drawAxisLineRightAxis = drawRight
        return this
    }

    fun enableGridLines(
        drawX: Boolean = true,
        drawLeft: Boolean = true,
        drawRight: Boolean = false
    ): GraphHelper {
        drawGridLinesXAxis = drawX
        drawGridLinesLeftAxis = drawLeft
        drawGridLinesRightAxis = drawRight
        return this
    }

    fun enableLegends(enable: Boolean): GraphHelper {
        enableLegend = enable

        return this
    }

    /**
     * Either value may be NaN to keep deriving that limit from the data.
     */
    fun leftAxisMinMax(yAxisMin: Float, yAxisMax: Float): GraphHelper {
        yAxisLeftMin = yAxisMin
        yAxisLeftMax = yAxisMax

        return this
    }

    fun leftRightAxisMinMax(yAxisMin: Float, yAxisMax: Float): GraphHelper {
        yAxisRightMin = yAxisMin
        yAxisRightMax = yAxisMax

        return this
    }

    /**
     * Acts on the chart at once, unlike the other setters, so its effect depends on when it is
     * called relative to drawChart.
     */
    fun moveViewToPosition(index: Float): GraphHelper {
        mChart.moveViewToX(index)
        return this
    }

    fun setBackgroundColor(bgColor: Int): GraphHelper {
        mBackgroundColor = bgColor
        return this
    }

    /**
     * The data is only stored here; it reaches the chart in drawChart.
     */
    fun setData(combinedData: CombinedData): GraphHelper {
        this.combinedData = combinedData
        return this
    }

    fun setDoubleTapZoomEnabled(enabled: Boolean): GraphHelper {
        mDoubleTapToZoomEnabled = enabled
        return this
    }

    fun setHighlightFullBarEnabled(enabled: Boolean): GraphHelper {
        mHighlightFullBarEnabled = enabled
        return this
    }

    fun setLeftAxisTextColor(color: Int): GraphHelper {
        yAxisLeftTextColor = color

        return this
    }

    fun setLeftAxisTypeFace(typeface: Typeface): GraphHelper {
        leftAxisTypeface = typeface
        return this
    }

    fun setLeftAxisValueFormatter(valueFormatter: ValueFormatter): GraphHelper {
        yAxisLeftValueFormatter = valueFormatter
        return this
    }

    fun setNoDataText(noDataText: String): GraphHelper {
        mNoDataText = noDataText
        return this
    }

    fun setNoDataTextColor(color: Int): GraphHelper {
        mNoDataTextColor = color
        return this
    }

    fun setPinchZoomEnabled(enabled: Boolean): GraphHelper {
        mPinchZoomEnabled = enabled
        return this
    }

    fun setRightAxisTextColor(color: Int): GraphHelper {
        yAxisRightTextColor = color

        return this
    }

    fun setRightAxisTypeFace(typeface: Typeface): GraphHelper {
        rightAxisTypeface = typeface
        return this
    }

    fun setRightAxisValueFormatter(valueFormatter: ValueFormatter): GraphHelper {
        yAxisRightValueFormatter = valueFormatter
        return this
    }

    /**
     * Sets both directions together; the single-axis setters can then override one of them.
     */
    fun setScaleEnabled(enabled: Boolean): GraphHelper {
        mScaleXEnabled = enabled
        mScaleYEnabled = enabled
        return this
    }

    fun setScaleXEnabled(enabled: Boolean): GraphHelper {
        mScaleXEnabled = enabled
        return this
    }

    fun setScaleYEnabled(enabled: Boolean): GraphHelper {
        mScaleYEnabled = enabled
        return this
    }

    /**
     * Both values must be non-NaN for drawChart to apply the range.
     */
    fun setVisibleXRange(min: Float, max: Float): GraphHelper {
        visibilityRangeMin = min
        visibilityRangeMax = max

        return this
    }

    fun setXAxisLabelRotatingAngle(angle: Float): GraphHelper {
        xAxisLabelRotationAngle = angle

        return this
    }

    fun setXAxisSecondaryTextSize(textSize: Float): GraphHelper {
        mXAxisSecondaryTextSize = textSize

        return this
    }

    fun setXAxisSecondaryTypeFace(typeFace: Typeface?): GraphHelper {
        xAxisSecondaryTypeface = typeFace
        return this
    }

    fun setXAxisTextSize(textSize: Float): GraphHelper {
        mXAxisTextSize = textSize

        return this
    }

    fun setXAxisTypeFace(typeFace: Typeface?): GraphHelper {
        xAxisTypeface = typeFace
        return this
    }

    /**
     * The given limits are padded by half a unit at drawing time, the same as limits taken from
     * the data.
     */
    fun xAxisMinMax(xAxisMin: Float, xAxisMax: Float): GraphHelper {
        this.xAxisMin = xAxisMin
        this.xAxisMax = xAxisMax

        return this
    }

    fun xAxisPosition(position: XAxis.XAxisPosition): GraphHelper {
        xAxisPosition = position
        return this
    }
}
