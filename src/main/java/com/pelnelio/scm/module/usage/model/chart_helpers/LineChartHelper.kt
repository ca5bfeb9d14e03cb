package com.pelnelio.scm.module.usage.model.chart_helpers

import android.graphics.Color
import android.graphics.drawable.Drawable
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.utils.ColorTemplate
import com.pelnelio.scm.module.usage.model.ISCMWeatherData
import com.pelnelio.scm.module.usage.model.SCMChartDataProvider
import com.pelnelio.scm.module.usage.model.SCMLines

/**
 * Builds one line data set from scmLines. Each point's x is its index and its data is the source
 * item.
 */
class LineChartHelper(private val scmLines: SCMLines, private val scmChartDataProvider: SCMChartDataProvider) :
    ChartHelper() {
    
    var mLineWidth: Float = 5f
    var mAxisDependency = YAxis.AxisDependency.LEFT
    var mHighlightEnabled = true
    var mDrawValues = false
    @Transient
    var mValueFormatter: ValueFormatter? = null
    /**
     * When this list is empty, build takes per-point colors from scmChartDataProvider instead.
     */
    var mColors = ArrayList<Int>()
    
    /**
     * Set the color (sets a single color) to use for all Entries in the DataSet.
     * @return This LineChart Helper object, for chaining the calls together.
     */
    fun setColor(color: Int): LineChartHelper {
        resetColors()
        mColors.add(color)
        return this
    }
    
    /**
     * Sets colors for the line chart
     * @return This LineChart Helper object, for chaining the calls together.
     */
    fun setColors(colors: IntArray, alpha: Int): LineChartHelper {
        resetColors()
        for (color in colors) {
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
     * Sets colors for the line chart
     * @return This LineChart Helper object, for chaining the calls together.
     */
    fun setColors(colors: ArrayList<Int>): LineChartHelper {
        // Stores the caller's list itself. Later setColor or setColors(IntArray, alpha) calls
        // clear and refill that same list.
        mColors = colors
        return this
    }
    
    /**
     * Set the color (sets a single color) with the given alpha applied to use for all Entries in the DataSet.
     * @return This LineChart Helper object, for chaining the calls together.
     */
    fun setColor(
        color: Int,
        alpha: Int
    ): LineChartHelper {
        // Keeps the RGB part and replaces the alpha. For example, 0xFF112233 with alpha 128 gives
        // 0x80112233.
        val newColor = Color.argb(
            alpha,
            Color.red(color),
            Color.green(color),
            Color.blue(color)
        )
        setColor(newColor)
        return this
    }
    
    override fun setAxisDependency(dependency: YAxis.AxisDependency): LineChartHelper {
        mAxisDependency = dependency
        return this
    }
    
    /**
     * Set colors (CorVOnPropertyID list) to use for this DataSet
     * @return This LineChart Helper object, for chaining the calls together.
     */
    fun setColors(vararg colors: Int): LineChartHelper {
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
    fun setHighlight(barDataSet: LineDataSet) {
        if (mHighlightEnabled) {
            barDataSet.highLightColor = Color.BLACK
        } else {
            barDataSet.highLightColor = Color.TRANSPARENT
        }
    }
    
    fun build(
        inData: LineData,
        isFillRequired: Boolean = false,
        gradientDrawable: Drawable? = null
    ): LineDataSet {
        val dataSet = ArrayList<Entry>()
        
        
        for (i in scmLines.lineData.indices) {
            dataSet.add(
                Entry(
                    i.toFloat(),
                    scmChartDataProvider.getValue(scmLines.lineData[i]),
                    scmLines.lineData[i]
                )
            )
        }
        val barDataSet = LineDataSet(dataSet, "")

        if (mColors.isNotEmpty())
            barDataSet.colors = mColors
        else {
            // The data set starts with a default color. It is cleared only when there are points,
            // so an empty set keeps it.
            if (scmLines.lineData.isNotEmpty())
                barDataSet.colors.clear()

            for (i in scmLines.lineData.indices) {
                barDataSet.addColor(scmChartDataProvider.getColor(scmLines.lineData[i]))
            }

        }

        // Runs after the colors are final, so each point's circle matches its line color.
        barDataSet.setCircleColors(barDataSet.colors)
        barDataSet.setDrawCircleHole(false)
        barDataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
        barDataSet.circleRadius = 5f
        // The area is filled only when isFillRequired is true. A given gradientDrawable is used as
        // the fill.
        barDataSet.setDrawFilled(isFillRequired)
        barDataSet.setDrawCircles(true)
        gradientDrawable?.let {
            barDataSet.fillDrawable = it
        }
        barDataSet.axisDependency = mAxisDependency
        barDataSet.lineWidth = mLineWidth

        barDataSet.setDrawValues(mDrawValues)
        mValueFormatter?.let {
            barDataSet.valueFormatter = it
        }
        // Highlighting is off for lines, so taps select no point. setHighlight still sets the
        // color.
        barDataSet.isHighlightEnabled = false
        setHighlight(barDataSet)
        inData.addDataSet(barDataSet)
        return barDataSet

    }

    override fun setDrawValues(drawValues: Boolean): LineChartHelper {
        mDrawValues = drawValues
        return this
    }

    override fun setValueFormatter(f: ValueFormatter): LineChartHelper {
        mValueFormatter = f
        return this
    }

    /**
     * Sets the width used for drawing the line
     */
    fun setLineWidth(lineWidth: Float): LineChartHelper {
        mLineWidth = lineWidth
        return this
    }

    /**
     * Weather data is ignored for lines. Returning this keeps chained calls working.
     */
    override fun setWeatherData(weatherData: List<ISCMWeatherData>?): ChartHelper {
        //NotUsed
        return this
    }

}
