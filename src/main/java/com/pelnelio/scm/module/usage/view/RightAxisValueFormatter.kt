/*
 * Builds the usage chart's axis labels: the left axis shows usage in the unit the fragment
 * currently reports, and the right axis shows temperature.
 */
package com.pelnelio.scm.module.usage.view

import com.github.mikephil.charting.components.AxisBase
import com.pelnelio.scm.application.utils.CurrencyUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.format
import com.pelnelio.scm.application.utils.parseDouble
import com.pelnelio.scm.module.usage.model.chart_helpers.SCMBaseValueFormatter

class RightAxisValueFormatter(usageOverviewFragment: UsageOverviewFragment) :
    SCMBaseValueFormatter() {
    private val mUsageOverviewFragment = usageOverviewFragment
    /**
     * If the unit equals the currency format, the symbol is put in front with no space; otherwise
     * the unit follows after a space. Either way the float goes to a string, is parsed back to a
     * double and is formatted by CurrencyUtils.getNumberFormat.
     */
    override fun getLeftAxisLabel(f: Float, axisBase: AxisBase?): String {
        val unitString = mUsageOverviewFragment.getUsageUnit()
        return if (unitString == Utility.Companion.getCurrencyFormat()) {
            mUsageOverviewFragment.isDurationSelected("MI")
            mUsageOverviewFragment.isDurationSelected("H")
            // Currency unit goes before the value
            "$unitString${CurrencyUtils.getNumberFormat(f.toString().parseDouble())}"
        } else {
            mUsageOverviewFragment.isDurationSelected("MI")
            mUsageOverviewFragment.isDurationSelected("H")
            "${CurrencyUtils.getNumberFormat(f.toString().parseDouble())} $unitString"
        }
    }

    /**
     * Temperature label: the value goes through format(0) and gets a " °F" suffix.
     */
    override fun getRightAxisLabel(f: Float, axisBase: AxisBase?): String {
        return "${f.format(0)} °F"
    }
}
