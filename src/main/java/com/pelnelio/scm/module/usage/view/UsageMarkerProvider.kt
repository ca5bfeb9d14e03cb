/*
 * Fills a MarkerView for a highlighted chart entry by writing the unit label into tvConsumed and
 * fixed text into the other three TextViews. The unit is fixed when the provider is constructed.
 */
package com.pelnelio.scm.module.usage.view

import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.module.usage.model.SCMMarkerDataProvider
import com.pelnelio.scm.module.usage.model.chart_helpers.SCMGraphData

class UsageMarkerProvider(private val unit: String) : SCMMarkerDataProvider() {
    override fun setView(scmGraphData: SCMGraphData, e: Entry, highlight: Highlight, view: MarkerView) {
        if (scmGraphData.getStackData() == null && scmGraphData.getBarData() != null) {
            scmGraphData.getBarData()
        }
        // The unit goes after the space unless it starts with the currency format
        val consumed = if (unit.startsWith(Utility.currencyFormat, false))
            unit + " "
        else " " + unit
        view.findViewById<TextView>(R.id.tvUsage).text = ""
        view.findViewById<TextView>(R.id.tvConsumed).text = consumed
        view.findViewById<TextView>(R.id.tvPeriod).text = ""
        view.findViewById<TextView>(R.id.tvBillingDays).text = "Billing Days: ${0}"
    }

}
