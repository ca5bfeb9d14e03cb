/*
 * Draws one list row as a small combined chart with two fixed bars. onCreateViewHolder inflates
 * the cell through a single lazily created module. Every ModuleViewHolder from this delegate
 * shares that module. On bind, the holder hands its itemView to the module, which stores the chart
 * view in its own fields and rebuilds the chart. Because the module is shared, those fields refer
 * to whichever row was bound most recently.
 */
package com.pelnelio.scm.module.usage.view.adapterdeligates

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.CombinedData
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.GraphHelper
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.module.usage.model.ISCMChartData
import com.pelnelio.scm.module.usage.model.SCMBars
import com.pelnelio.scm.module.usage.model.SCMChartDataProvider
import com.pelnelio.scm.module.usage.model.TestBarData
import com.pelnelio.scm.module.usage.model.chart_helpers.BarChartHelper

class UsageUpDownAdapterDelegate(private var callback: UsageUpDownCallback?
) : AdapterDelegate<List<AdapterDelegateModuleItem>>() {

    interface UsageUpDownCallback {
        fun viewUsage()
    }

    /**
     * Created once per delegate on first use and passed to every holder it creates, so all rows of
     * this type share one module instance and its view fields.
     */
    private val module: MyAdapterDelegateModule by lazy { MyAdapterDelegateModule() }

    override fun isForViewType(
        items: List<AdapterDelegateModuleItem>,
        position: Int
    ): Boolean {
        // Matching on this module's ModuleData type is what lets the delegates manager route only
        // these rows here.
        return items[position] is MyAdapterDelegateModule.ModuleData
    }

    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as ModuleViewHolder).bindData(
            items[position] as MyAdapterDelegateModule.ModuleData,
            callback
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Inflates the cell without attaching it to parent, since RecyclerView attaches row views
        // itself.
        return ModuleViewHolder(
            module.init(LayoutInflater.from(parent.context), parent),
            module
        )
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        // Runs the base handling first, then the module cleanup; the cast assumes only holders
        // made by onCreateViewHolder reach this delegate.
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }

    class ModuleViewHolder(itemView: View, module: MyAdapterDelegateModule) :
        BasicViewHolder(itemView, module) {

        private val module = module
        fun bindData(data: MyAdapterDelegateModule.ModuleData, callback: UsageUpDownCallback?) {
            module.bindData(itemView, data, callback)
        }

        fun cleanUpUI() {
            module.cleanUp()
        }
    }
    class MyAdapterDelegateModule : AdapterDelegateModule() {

        private var inflatedView: View? = null

        private var chartCompare: CombinedChart? = null
        /**
         * Supplies the bar height for each chart entry by reading its value field.
         */
        private val scmDataProvider: SCMChartDataProvider = object : SCMChartDataProvider() {
            override fun getValue(scmChartData: ISCMChartData) = scmChartData.value
        }

        private fun bindViews(view: View?) {
            inflatedView = view
            // This lookup tolerates a missing view, but the !! on the GraphHelper call throws if
            // the layout has no chartCompare.
            chartCompare = inflatedView?.findViewById(R.id.chartCompare)


            // The chart always shows these two entries, with values 10.0 and 13.0, whatever row
            // data is bound.
            val bars = SCMBars.get(arrayListOf()).addChartData(
                TestBarData(10.0)
            ).addChartData(
                TestBarData(13.0)
            )

            val barData = BarData()

            val barHelper = BarChartHelper(bars, scmDataProvider)
                .setBarWidth(1f)
                .setDrawValues(false)
                .setColors(
                    *intArrayOf(
                        Color.parseColor("#66CC66"),
                        Color.parseColor("#A1E6A1")
                    )
                ).setHighlightEnabled(false)
            // The helper writes the configured bar set into barData, which must happen before
            // barData is wrapped below.
            barHelper.build(barData)

            val combinedData = CombinedData()
            // CombinedChart takes CombinedData, so the bar data is wrapped rather than set
            // directly.
            combinedData.setData(barData)
            // Zero offsets on all four sides let the plot fill the whole view.
            chartCompare?.setViewPortOffsets(0f, 0f, 0f, 0f)


            // The chain hides grid lines and axes, fixes the visible x range at exactly 2 to match
            // the two bars, and calls drawChart last so every setting is applied before rendering.
            GraphHelper.get(chartCompare!!).enableGridLines(false, false, false)
                .enableAxis(false, false, false).setData(combinedData)
                .setYAxisPaddingMultiplier(1f).setVisibleXRange(2f, 2f)
                .animateAxis(1500).drawChart()


        }


        //Init method allows to inflate the view
        override fun init(layoutInflater: LayoutInflater, parent: ViewGroup?): View {
            return layoutInflater.inflate(
                R.layout.usage_up_down_usage_cell,
                parent,
                false
            )
        }


        //Provide data for single component in the list
        fun bindData(
            inflatedView: View,
            data: ModuleData,
            callback: UsageUpDownCallback?
        ) {
            // Every bind repeats the view lookup and rebuilds the chart from scratch.
            bindViews(inflatedView)
        }

        override fun cleanUp() {

        }

        //Module data which will be passed to AdapterDelegate
        data class ModuleData(var data: String) : AdapterDelegateModuleItem
    }
}
