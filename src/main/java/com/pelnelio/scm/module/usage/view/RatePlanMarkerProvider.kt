/*
 * Fills a chart marker with the figures of the highlighted bar, taking them from the graph data's
 * stack entries and not from the entry or highlight passed in. It reads the period label,
 * consumption, current plan amount, selected plan amount and rate category from a
 * RateAnalysisBarData item, then writes them into the marker's four text views.
 */
package com.pelnelio.scm.module.usage.view

import android.widget.TextView

import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.toDecimalPlaces
import com.pelnelio.scm.module.usage.model.SCMMarkerDataProvider
import com.pelnelio.scm.module.usage.model.chart_helpers.SCMGraphData
import com.pelnelio.scm.module.usage.model.rate_analysis.RateAnalysisBarData

class RatePlanMarkerProvider : SCMMarkerDataProvider() {

    override fun setView(
        scmGraphData: SCMGraphData,
        e: Entry,
        highlight: Highlight,
        view: MarkerView,
    ) {
        var period = ""
        var consumed = ""
        var currentRate = ""
        var selectedRate = ""
        var rateCategroy = ""
        // Only RateAnalysisBarData items count, and if there are several, the last one's values
        // are used. If there are none, every value stays an empty string, so the views show only
        // their labels. Consumption is formatted with 0 decimal places and amounts with 2.
        scmGraphData.stackData?.forEach {
            if (it is RateAnalysisBarData) {
                consumed = it.currentUsageData.consumption.toDecimalPlaces(0)
                currentRate = it.currentUsageData.netAmount.toDecimalPlaces(2)
                selectedRate = it.selectedUsageData.netAmount.toDecimalPlaces(2)
                rateCategroy = it.rateCategory
                period = it.label
            }
        }
        val tvPeriod = view.findViewById<TextView>(R.id.tvPeriod)
        val tvConsumed = view.findViewById<TextView>(R.id.tvConsumed)
        val tvCurrentRate = view.findViewById<TextView>(R.id.tvCurrentRate)
        val tvSelectedRate = view.findViewById<TextView>(R.id.tvSelectedRate)
        tvPeriod.text = period
        tvConsumed.text = "Usage(kWh): $consumed"
        tvCurrentRate.text = "Current Plan($): $currentRate"
        // The selected plan row is labelled with the item's rate category name rather than fixed
        // text.
        tvSelectedRate.text = "$rateCategroy($): $selectedRate"
    }

}
