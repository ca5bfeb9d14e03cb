/*
 * Turns grouped bar data into one stacked bar data set inside an MPAndroidChart BarData. Each
 * group becomes one entry at x equal to its index, with stack values and per-segment colors taken
 * from the data provider and an optional weather icon. After styling and adding the set,
 * modifyData merges each index's chart items and weather data into one SCMGraphData that every
 * data set's entry at that index shares.
 */
package com.pelnelio.scm.module.usage.model.chart_helpers

import android.graphics.Bitmap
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

class StackChartHelper(
    private val groupBars: SCMGroupBars,
    private val scmChartDataProvider: SCMChartDataProvider
) : BaseBarChartHelper() {
    /**
     * Entry i gets one float per item in group i, so the order of the stack segments follows item
     * order. Colors are appended in that same order into one flat list, one per segment, so groups
     * of 2 and 3 items give 5 colors.
     */
    override fun build(barData: BarData): BarDataSet {
        val entries: MutableList<BarEntry> = mutableListOf()
        val colors = mutableListOf<Int>()
        val size = groupBars.barData.size

        for (i in 0 until size) {
            val bars: SCMBars = groupBars.barData[i]
            val set = FloatArray(bars.barData.size)

            val bSize = bars.barData.size
            for (j in 0 until bSize) {
                set[j] = scmChartDataProvider.getValue(bars.barData[j])
                colors.add(scmChartDataProvider.getColor(bars.barData[j]))
            }
            val bBitmap: Bitmap? = getWeatherIcon(bars, i)

            var barDrawable: BitmapDrawable? = null
            if (bBitmap != null) {
                barDrawable = BitmapDrawable(GlobalAccess.globalAppContext.resources, bBitmap)
            }



            // The raw item list is attached as the entry's data. modifyData later reads it back as
            // stack data before replacing it.
            entries.add(
                BarEntry(
                    i.toFloat(),
                    set,
                    barDrawable,
                    groupBars.barData[i].barData
                )
            )
        }
        val barDataSet = BarDataSet(entries, "")

        // A non-empty mColors overrides the provider colors collected above.
        if (mColors.isNotEmpty()) {
            barDataSet.colors = mColors
        } else {
            barDataSet.colors = colors
        }
        barDataSet.axisDependency = mAxisDependency
        barDataSet.setDrawValues(mDrawValues)
        mValueFormatter?.let {
            barDataSet.valueFormatter = it
        }
        barDataSet.isHighlightEnabled = true
        setHighlight(barDataSet)
        barDataSet.setDrawValues(mDrawValues)

        barData.barWidth = (mBarWidth)
        barData.setValueTextColor((mValueColor))

        // add dataset to data
        barData.addDataSet(barDataSet)
        barDataSet.setValueTextColor((mValueColor))

        // Runs after addDataSet so the new set's entries are merged together with any sets already
        // in barData.
        modifyData(barData.dataSets)
        barData.cornerRadius = mCornerRadius

        return barDataSet
    }

    private fun getWeatherData(i: Int): ISCMWeatherData? {
        if (scmWeatherData.isEmpty()) {
            return null
        }
        // Weather items repeat when there are fewer of them than bars: with 3 items, index 4 gets
        // item 1.
        return scmWeatherData[i % scmWeatherData.size]
    }

    private fun getWeatherIcon(bars: SCMBars?, i: Int): Bitmap? {
        return if (bars != null && i >= 0) {
            // An icon appears only when the group asks for icons and weather data exists.
            // Otherwise the entry gets no drawable.
            if (bars.drawIcons && scmWeatherData.isNotEmpty())
                scmWeatherData[i % scmWeatherData.size]?.bitmap
            else
                null
        } else {
            null
        }
    }

    // Replaces each entry's data with the stacked chart data and weather data collected for its index
    private fun modifyData(barDataSet: List<IBarDataSet>?) {
        val dataMap = HashMap<Int, SCMGraphData>()

        barDataSet?.forEach {
            for (x in 0 until it.entryCount) {
                val entry: BarEntry = it.getEntryForIndex(x) as BarEntry
                // Entries that share index x across data sets reuse the same SCMGraphData, so all
                // their stack items collect in one object.
                val data = dataMap[x] ?: (entry.data as? SCMGraphData) ?: SCMGraphData()
                (entry.data as? ArrayList<ISCMChartData>)?.forEach { baseData ->
                    data.addStackData(baseData)
                }

                val weatherData = getWeatherData(x)
                data.setWeatherData(weatherData)
                dataMap[x] = data

            }

        }


        // Every entry at index x, in each set, ends up holding the same merged object from
        // dataMap.
        barDataSet?.forEach {
            for (x in 0 until it.entryCount) {
                (it.getEntryForIndex(x) as BarEntry).data = dataMap[x]

            }

        }


    }

}
