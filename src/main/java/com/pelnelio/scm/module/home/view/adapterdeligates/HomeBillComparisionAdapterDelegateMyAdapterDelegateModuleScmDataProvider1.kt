/*
 * Tells the chart helper how to read bar items: each item is grouped by its month, coloured by its
 * own colour and sized by its value.
 */
package com.pelnelio.scm.module.home.view.adapterdeligates

class HomeBillComparisionAdapterDelegateMyAdapterDelegateModuleScmDataProvider1 :
    com.pelnelio.scm.module.usage.model.SCMChartDataProvider() {
    override fun getGroupName(o1: com.pelnelio.scm.module.usage.model.ISCMChartData): String {
        // Items must be TestBarData with a non-null month; any other item fails either the cast or
        // the assertion.
        return (o1 as com.pelnelio.scm.module.usage.model.TestBarData).month!!
    }

    override fun getColor(scmChartData: com.pelnelio.scm.module.usage.model.ISCMChartData): Int {
        return (scmChartData as com.pelnelio.scm.module.usage.model.TestBarData).color
    }

    override fun getValue(scmChartData: com.pelnelio.scm.module.usage.model.ISCMChartData): Float {
        return scmChartData.value
    }
}
