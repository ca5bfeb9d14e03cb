/*
 * Fills a chart marker view with comparison figures for a highlighted chart entry and attaches the
 * configured unit to each amount. setView first picks a data list from the graph data. It then
 * formats the current and previous amounts, placing the unit before or after the number. Finally
 * it writes these, together with the period and billing-day text, into the marker's views.
 */
package com.pelnelio.scm.module.usage.view

import android.graphics.Color
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.widget.CircleView
import com.pelnelio.scm.module.usage.model.SCMMarkerDataProvider
import com.pelnelio.scm.module.usage.model.chart_helpers.SCMGraphData

class CompareUsageMarkerProvider(private val unit: String) :
    SCMMarkerDataProvider() {
    override fun setView(scmGraphData: SCMGraphData, e: Entry, highlight: Highlight, view: MarkerView) {
        // Stack data takes precedence over group data. When both are null, the last branch
        // evaluates barData but yields null, so tempList is null.
        val tempList = if (scmGraphData.stackData != null) scmGraphData.stackData else if (scmGraphData.groupData != null) scmGraphData.groupData else {
            scmGraphData.barData
            null
        }
        tempList?.let { tempList1 ->
            for (index in tempList1) {



            }
        }
        var currentMonth = "0.0"
        var previousMonth = "0.0"
        val useage = 0
        val period = ""
        // A unit containing the currency format is placed before the number, and any other unit
        // after it. For example, with unit kWh the current figure reads as the formatted 0.0
        // followed by kWh.
        if (unit.contains(Utility.getCurrencyFormat(), false)) {
            currentMonth = "$unit ${Utility.convertToDecimalFormat(currentMonth.toString(), 2)}"
            previousMonth = "$unit ${Utility.convertToDecimalFormat(previousMonth.toString(), 2)}"
        } else {
            currentMonth = "${Utility.convertToDecimalFormat(currentMonth.toString(), 2)} $unit"
            previousMonth = "${Utility.convertToDecimalFormat(previousMonth.toString(), 2)} $unit"
        }

        view.findViewById<TextView>(R.id.tvCurrent).text = currentMonth
        view.findViewById<TextView>(R.id.tvPrevious).text = previousMonth
        // The indicator circle is made transparent, so no series colour shows next to the figures.
        view.findViewById<CircleView>(R.id.pIndicator).setColor(Color.TRANSPARENT)
        highlight.dataSetIndex
        view.findViewById<TextView>(R.id.tvUsage).text = ""
        view.findViewById<TextView>(R.id.tvPeriod).text = period
        view.findViewById<TextView>(R.id.tvBillingDays).text =
            "Billing Days: $useage"
    }
}
