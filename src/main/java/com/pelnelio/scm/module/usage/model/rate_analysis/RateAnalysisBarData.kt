/*
 * Holds one rate analysis bar: the current and selected usage snapshots, plus a label, bar height
 * and rate category that are set after construction.
 */
package com.pelnelio.scm.module.usage.model.rate_analysis

import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.module.usage.model.ISCMChartData

class RateAnalysisBarData(
    val currentUsageData: RateAnalysisCompAndElgData.RateCompare.UsageData,
    val selectedUsageData: RateAnalysisCompAndElgData.RateCompare.UsageData
): ISCMChartData {
    var label = ""
    var barValue = 0f
    var rateCategory = ""
    override fun getValue() = barValue


    /**
     * Orders bars by barValue, so sorting a list of them puts the shortest bar first.
     */
    override fun compareTo(other: ISCMChartData) = getValue().compareTo(other.getValue())

    fun getPrimaryLabel() = label

    fun getGroupName() = label

    fun getColor() = ColorUtils.getColor(R.color.rate_analysis_graph_bar_color)

    companion object
}
