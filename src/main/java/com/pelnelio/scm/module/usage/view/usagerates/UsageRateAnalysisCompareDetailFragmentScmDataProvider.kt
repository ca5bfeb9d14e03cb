/*
 * Adapts chart entries for the compare-detail chart. The value is read straight from any entry,
 * while the group name and colour come only from RateAnalysisBarData entries. Any other kind of
 * entry gets an empty name and a transparent colour.
 */
package com.pelnelio.scm.module.usage.view.usagerates

import android.graphics.Color
import com.pelnelio.scm.module.usage.model.ISCMChartData
import com.pelnelio.scm.module.usage.model.SCMChartDataProvider
import com.pelnelio.scm.module.usage.model.rate_analysis.RateAnalysisBarData

class UsageRateAnalysisCompareDetailFragmentScmDataProvider : SCMChartDataProvider() {
    override fun getValue(scmChartData: ISCMChartData) = scmChartData.value
    override fun getGroupName(scmChartData: ISCMChartData): String {
        return if (scmChartData is RateAnalysisBarData) scmChartData.getGroupName() else ""
    }

    override fun getColor(scmChartData: ISCMChartData): Int {
        return if (scmChartData is RateAnalysisBarData) scmChartData.getColor() else Color.TRANSPARENT
    }
}
