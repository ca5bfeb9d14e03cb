package com.pelnelio.scm.module.usage.model.chart_helpers

import android.graphics.Color
import android.graphics.Typeface
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.utils.ColorTemplate
import com.pelnelio.scm.module.usage.model.ISCMWeatherData

/**
 * Holds bar styling collected through chained setters. Subclasses apply it in build.
 */
abstract class BaseBarChartHelper : ChartHelper() {

    var mCornerRadius: Float = 20F
    var mBarWidth: Float = 0.85f
    var mAxisDependency = YAxis.AxisDependency.LEFT
    var mHighlightEnabled = true
    var mDrawValues = false
    var mValueColor = Color.BLACK
    var mValueTextSize: Float = 12f
    var mValueTextTypeface: Typeface? = null
    /**
     * Left out when the helper is serialized, so it has to be set again after restoring.
     */
    @Transient
    var mValueFormatter: ValueFormatter? = null
    var drawBarShadow = false
    /**
     * -1 is the same as DRAW_ALL_BAR_SHADOW.
     */
    var barShadowPosition = -1
    var scmWeatherData: ArrayList<ISCMWeatherData> = ArrayList()


    /**
     * Set the color (sets a single color) to use for all Entries in the DataSet.
     * @return This Barchart Helper object, for chaining the calls together.
     */
    fun setColor(color: Int): BaseBarChartHelper {
        // Replaces any earlier colors rather than adding to them.
        resetColors()
        mColors.add(color)
        return this
    }

    /**
     * Sets colors for the bar chart
     * @return This Barchart Helper object, for chaining the calls together.
     */
    fun setColors(colors: IntArray, alpha: Int): BaseBarChartHelper {
        resetColors()
        for (color in colors) {
            // Keeps the RGB part and replaces the alpha. For example, 0xFF112233 with alpha 128
            // gives 0x80112233.
            val newColor = Color.argb(
                alpha,
                Color.red(color),
                Color.green(color),
                Color.blue(color)
            )
            addColor(newColor)
        }
        return this
    }

    /**
     * Sets colors for the bar chart
     * @return This Barchart Helper object, for chaining the calls together.
     */
    fun setColors(colors: ArrayList<Int>): BaseBarChartHelper {
        // Stores the caller's list itself. Later setColor or setColors(IntArray, alpha) calls
        // clear and refill that same list.
        mColors = colors
        return this
    }

    /**
     * Sets the Typeface used for the value labels drawn next to the bars
     *
     * @param tf
     * @return This Barchart Helper object, for chaining the calls together.
     */
    fun setValueTextTypeface(tf: Typeface?): BaseBarChartHelper {
        mValueTextTypeface = tf
        return this
    }

    /**
     * Sets a single color with the given alpha (0 = transparent, 255 = opaque) applied.
     * @return This Barchart Helper object, for chaining the calls together.
     */
    fun setColor(
        color: Int,
        alpha: Int
    ): BaseBarChartHelper {
        val newColor = Color.argb(
            alpha,
            Color.red(color),
            Color.green(color),
            Color.blue(color)
        )
        // Goes through setColor(Int), so earlier colors are dropped here too.
        setColor(newColor)
        return this
    }

    override fun setAxisDependency(dependency: YAxis.AxisDependency): BaseBarChartHelper {
        mAxisDependency = dependency
        return this
    }

    /**
     * Set colors (CorVOnPropertyID list) to use for this DataSet
     * @return This Barchart Helper object, for chaining the calls together.
     */
    fun setColors(vararg colors: Int): BaseBarChartHelper {
        mColors = ColorTemplate.createColors(*colors) as ArrayList<Int>
        return this
    }

    private fun addColor(color: Int) {
        mColors.add(color)
    }

    private fun resetColors() {
        mColors.clear()
    }


    /**
     * Highlight colour for value
     */
    fun setHighlight(barDataSet: BarDataSet){
        if(mHighlightEnabled){
            barDataSet.highLightColor = Color.BLACK
            // An alpha of 120 out of 255 makes the highlight a little under half opaque.
            barDataSet.highLightAlpha = 120
        }else{
            barDataSet.highLightColor = Color.TRANSPARENT
            barDataSet.highLightAlpha = 0
        }
    }

    /**
     * With the default position, shadows apply to every bar.
     */
    fun setDrawBarShadow(drawBarShadow: Boolean, barShadowPosition: Int=DRAW_ALL_BAR_SHADOW): BaseBarChartHelper {
        this.drawBarShadow = drawBarShadow
        this.barShadowPosition = barShadowPosition
        return this
    }

    /**
     * Implementations add their data set to inData and return it.
     */
    abstract fun build(inData: BarData): IBarDataSet?
    override fun setDrawValues(drawValues: Boolean): BaseBarChartHelper {
        mDrawValues = drawValues
        return this
    }

    override fun setValueFormatter(f: ValueFormatter): BaseBarChartHelper {
        mValueFormatter = f
        return this
    }

    override fun setWeatherData(weatherData: List<ISCMWeatherData>?): BaseBarChartHelper {
        // Copies into the helper's own list. A null argument leaves the list empty.
        scmWeatherData.clear()
        weatherData?.let { scmWeatherData.addAll(it) }
        return this
    }

    /**
     * Sets the width used for drawing the bars
     * In BarChart
     * (max = 1.0f)
     * In CombinedChart:
     * (max = number of different categories)
     */
    open fun setBarWidth(barWidth: Float): BaseBarChartHelper {
        mBarWidth = barWidth
        return this
    }

    fun setCornerRadius(cornerRadius: Float): BaseBarChartHelper {
        mCornerRadius = cornerRadius
        return this
    }

    fun setHighlightEnabled(mHighlightEnabled: Boolean): BaseBarChartHelper {
        this.mHighlightEnabled = mHighlightEnabled
        return this
    }

    fun setValueColor(mValueColor: Int): BaseBarChartHelper {
        this.mValueColor = mValueColor
        return this
    }

    fun setValueTextSize(mValueTextSize: Float): BaseBarChartHelper {
        this.mValueTextSize = mValueTextSize
        return this
    }

    /**
     * When this list is empty, build takes per-bar colors from the data provider instead.
     */
    var mColors: ArrayList<Int> = ArrayList()

    open fun setGroupSpace(
        spaceAsMultipleOfOverRequired: Float,
        spaceAsMultipleOfTotalUsage: Float,
        userWantAlignedCharts: Float
    ): BaseBarChartHelper {
        // Does nothing here and returns this, so chained calls still work. Subclasses that group
        // bars override it.
        return this
    }

    companion object{
        const val DRAW_ALL_BAR_SHADOW = -1
    }

}
