/*
 * Builds one bar data set from the items in SCMBars and appends it to a caller-supplied BarData.
 * Each item's bar height and fallback color come from SCMChartDataProvider. All other styling
 * comes from the fields of BaseBarChartHelper, which build reads only when it runs, so any setters
 * must be called before build.
 */
package com.pelnelio.scm.module.usage.model.chart_helpers

import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.pelnelio.scm.module.usage.model.SCMBars
import com.pelnelio.scm.module.usage.model.SCMChartDataProvider

class BarChartHelper(
    private val scmBars: SCMBars,
    private val scmChartDataProvider: SCMChartDataProvider
) : BaseBarChartHelper() {


    /**
     * Each item at index i becomes an entry at x = i, with the item attached as the entry's data,
     * so three items give x = 0, 1, 2. The bar width and corner radius are stored on the shared
     * barData, so the last helper built onto it sets them for every bar.
     */
    override fun build(barData: BarData): BarDataSet {
        val values = ArrayList<BarEntry>()

        for (i in 0 until scmBars.barData.size) {
            values.add(
                BarEntry(
                    i.toFloat(),
                    scmChartDataProvider.getValue(scmBars.barData[i]),
                    scmBars.barData[i]
                )
            )
        }

        val barDataSet = BarDataSet(values, "")

        // Colors set through the helper take precedence; otherwise the provider supplies one color
        // per item.
        if (mColors.isNotEmpty()) {
            barDataSet.colors = mColors
        } else {
            if (scmBars.barData.isNotEmpty())
                // Clears the data set's starting color list, so that position i matches item i;
                // with no items that list is left as it was.
                barDataSet.colors.clear()
            for (i in scmBars.barData.indices) {
                barDataSet.addColor(scmChartDataProvider.getColor(scmBars.barData[i]))
            }
        }

        barDataSet.axisDependency = mAxisDependency
        barDataSet.setDrawValues(mDrawValues)
        if (mValueFormatter != null) {
            barDataSet.valueFormatter = mValueFormatter
        }
        // Highlighting stays on, and setHighlight only decides whether the highlight shows or is
        // transparent.
        barDataSet.isHighlightEnabled = true
        setHighlight(barDataSet)
        barData.addDataSet(barDataSet)
        barData.barWidth = mBarWidth
        barData.setCornerRadius(mCornerRadius)
        barDataSet.valueTextColor = mValueColor
        barDataSet.valueTextSize = mValueTextSize
        barDataSet.valueTypeface = mValueTextTypeface
        return barDataSet
    }

}
