/*
 * Fills the chart's marker view when a bar is highlighted by writing that bar's value into the
 * marker's tvContent text.
 */
package com.pelnelio.scm.module.home.view.adapterdeligates

import android.widget.TextView
import com.pelnelio.scm.R

class HomeBillComparisionAdapterDelegateMyAdapterDelegateModuleScmMarkerProvider1 :
    com.pelnelio.scm.module.usage.model.SCMMarkerDataProvider() {
    override fun setView(
        scmGraphData: com.pelnelio.scm.module.usage.model.chart_helpers.SCMGraphData,
        e: com.github.mikephil.charting.data.Entry,
        highlight: com.github.mikephil.charting.highlight.Highlight,
        view: com.github.mikephil.charting.components.MarkerView
    ) {
        val tv = view.findViewById<TextView>(R.id.tvContent)
        val barData = scmGraphData.barData
        // Graph data without barData shows "value: null", because string concatenation keeps the
        // null.
        tv.text = "value: " + barData?.value
    }
}
