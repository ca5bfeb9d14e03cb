package com.pelnelio.scm.module.usage.model.chart_helpers

import android.graphics.drawable.BitmapDrawable
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.pelnelio.scm.application.GlobalAccess
import com.pelnelio.scm.module.usage.model.ISCMChartData
import com.pelnelio.scm.module.usage.model.ISCMWeatherData
import com.pelnelio.scm.module.usage.model.SCMBars
import com.pelnelio.scm.module.usage.model.SCMChartDataProvider
import com.pelnelio.scm.module.usage.model.SCMGroupBars

/**
 * Builds one BarDataSet per SCMBars of the group (one series), with the item's index as its x
 * value, and then puts the i-th bar of every series side by side so that group i is centred on
 * x = i, where the x-axis labels fall.
 */
class GroupChartHelper(
    private val groupBars: SCMGroupBars,
    private val scmChartDataProvider: SCMChartDataProvider
) : BaseBarChartHelper() {

    private var groupSpace = 0f
    private var barSpace = 0f
    private var barsWidth = mBarWidth

    /**
     * The three values are parts of one group's width: the space between groups, the space shared
     * by the bars and the width shared by the bars. Passing 0.3, 0.1 and 0.6 makes every group one
     * unit wide, whatever the number of series.
     */
    override fun setGroupSpace(
        spaceAsMultipleOfOverRequired: Float,
        spaceAsMultipleOfTotalUsage: Float,
        userWantAlignedCharts: Float
    ): BaseBarChartHelper {
        groupSpace = spaceAsMultipleOfOverRequired
        barSpace = spaceAsMultipleOfTotalUsage
        barsWidth = userWantAlignedCharts
        return this
    }

    override fun build(barData: BarData): BarDataSet? {
        var barDataSet: BarDataSet? = null
        val count = groupBars.barData.size
        for (bars in groupBars.barData) {
            val entries = ArrayList<BarEntry>()
            val colors = ArrayList<Int>()
            for (i in 0 until bars.barData.size) {
                val data = bars.barData[i]
                val barDrawable = getWeatherIcon(bars, i)?.let {
                    BitmapDrawable(GlobalAccess.globalAppContext.resources, it)
                }
                entries.add(BarEntry(i.toFloat(), scmChartDataProvider.getValue(data), barDrawable, data))
                colors.add(scmChartDataProvider.getColor(data))
            }
            val set = BarDataSet(entries, bars.barsName)
            // Colors set on the helper replace the per-bar colors taken from the data.
            set.colors = if (mColors.isNotEmpty()) mColors else colors
            set.axisDependency = mAxisDependency
            // A series can switch off its own values even when the helper draws them.
            set.setDrawValues(mDrawValues && bars.drawValues)
            mValueFormatter?.let { set.valueFormatter = it }
            set.isHighlightEnabled = true
            setHighlight(set)
            set.valueTextColor = mValueColor
            set.valueTextSize = mValueTextSize
            set.valueTypeface = mValueTextTypeface
            barData.addDataSet(set)
            barDataSet = set
        }
        if (count > 0) {
            barData.barWidth = barsWidth / count
            barData.groupBars(-barData.getGroupWidth(groupSpace, barSpace / count) / 2f, groupSpace, barSpace / count)
        }
        barData.cornerRadius = mCornerRadius
        modifyData(barData.dataSets)
        return barDataSet
    }

    private fun getWeatherData(i: Int): ISCMWeatherData? {
        if (scmWeatherData.isEmpty()) {
            return null
        }
        return scmWeatherData[i % scmWeatherData.size]
    }

    private fun getWeatherIcon(bars: SCMBars, i: Int) =
        if (bars.drawIcons && scmWeatherData.isNotEmpty()) scmWeatherData[i % scmWeatherData.size]?.bitmap else null

    // Gives every entry the grouped chart data of all series at its index, and that index's weather
    private fun modifyData(barDataSet: List<IBarDataSet>?) {
        val dataMap = HashMap<Int, SCMGraphData>()
        barDataSet?.forEach {
            for (x in 0 until it.entryCount) {
                val entryData = it.getEntryForIndex(x).data
                val data = dataMap[x] ?: (entryData as? SCMGraphData) ?: SCMGraphData()
                (entryData as? ISCMChartData)?.let { baseData -> data.addGroupData(baseData) }
                data.setWeatherData(getWeatherData(x))
                dataMap[x] = data
            }
        }
        barDataSet?.forEach {
            for (x in 0 until it.entryCount) {
                it.getEntryForIndex(x).data = dataMap[x]
            }
        }
    }
}
