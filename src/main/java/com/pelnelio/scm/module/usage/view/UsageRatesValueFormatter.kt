/*
 * Formats chart axis labels for usage rates: a left-axis value becomes the currency prefix from
 * Utility followed by the formatted number, and an x-axis index becomes the currentTime of an
 * entry in the fragment's filteredUsageRatesData.
 */
package com.pelnelio.scm.module.usage.view

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.format
import com.pelnelio.scm.module.usage.model.chart_helpers.SCMBaseValueFormatter

class UsageRatesValueFormatter(usageOverviewFragment: UsageOverviewFragment) :
    SCMBaseValueFormatter() {
    private val mUsageOverviewFragment = usageOverviewFragment
    override fun getLeftAxisLabel(f: Float, axisBase: AxisBase?): String {
        return "${Utility.Companion.getCurrencyFormat()}${f.format()}"
    }

    /**
     * Reads the fragment's current list on every call, so labels follow whatever filtered rates it
     * holds at draw time.
     */
    override fun getXAxisLabel(i: Int, xAxis: XAxis?): String {
        // An empty list gives a blank label and avoids taking a remainder by zero; otherwise, with
        // 4 entries, index 5 maps to entry 1.
        return if (this.mUsageOverviewFragment.filteredUsageRatesData.isEmpty()) {
            ""
        } else {
            // Wrap the index around the available rate entries
            this.mUsageOverviewFragment.filteredUsageRatesData.get(i % this.mUsageOverviewFragment.filteredUsageRatesData.size)
                .currentTime
        }
    }
}
