package com.pelnelio.scm.module.home.view.adapterdeligates

class HomeBillComparisionAdapterDelegateMyAdapterDelegateModuleScmDataProvider1 :
    com.pelnelio.scm.module.usage.model.SCMChartDataProvider() {
    /**
     * Items that are not TestBarData throw ClassCastException. A null month throws
     * NullPointerException.
     */
    override fun getGroupName(o1: com.pelnelio.scm.module.usage.model.ISCMChartData): String {
        val month = (o1 as com.pelnelio.scm.module.usage.model.TestBarData).month
        return month!!
    }

    override fun getColor(scmChartData: com.pelnelio.scm.module.usage.model.ISCMChartData): Int {
        val color = (scmChartData as com.pelnelio.scm.module.usage.model.TestBarData).color
        return color
    }

    /**
     * No cast is needed because value comes from ISCMChartData itself.
     */
    override fun getValue(scmChartData: com.pelnelio.scm.module.usage.model.ISCMChartData): Float {
        val value = scmChartData.value
        return value
    }
}
