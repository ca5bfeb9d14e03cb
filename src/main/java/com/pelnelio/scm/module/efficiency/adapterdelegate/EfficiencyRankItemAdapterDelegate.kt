/*
 * Renders a neighbour efficiency ranking card: rank, user counts and amounts below and above
 * average, a description, a two-bar comparison chart, colour legends and an info popup. As in the
 * other delegates, one lazily created module is shared by every view holder this delegate creates.
 * Each bind points the module's view fields at the bound row, fills the text from the
 * EfficiencyRank and then rebuilds the chart and legends. The chart must run after the view lookup
 * because it reads chartCompare and layLegends from the module's fields.
 */
package com.pelnelio.scm.module.efficiency.adapterdelegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.CombinedData
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.GraphHelper
import com.pelnelio.scm.application.utils.PopupWindowHelper
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.module.efficiency.model.EfficiencyRank
import com.pelnelio.scm.module.usage.model.ISCMChartData
import com.pelnelio.scm.module.usage.model.SCMBars
import com.pelnelio.scm.module.usage.model.SCMChartDataProvider
import com.pelnelio.scm.module.usage.model.TestBarData
import com.pelnelio.scm.module.usage.model.chart_helpers.BarChartHelper

class EfficiencyRankItemAdapterDelegate : AdapterDelegate<List<AdapterDelegateModuleItem>>() {

    /**
     * Shared by all holders, so the module's private view fields always refer to the most recently
     * bound row.
     */
    private val module by lazy { MyAdapterDelegateModule() }

    override fun isForViewType(items: List<AdapterDelegateModuleItem>, position: Int): Boolean {
        return items[position] is MyAdapterDelegateModule.ModuleData
    }

    /**
     * The casts assume the holder was created here and that the item passed isForViewType; a
     * mismatch throws ClassCastException.
     */
    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as ModuleViewHolder).bindData(items[position] as MyAdapterDelegateModule.ModuleData)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val myView = module.init(LayoutInflater.from(parent.context), parent)

        return ModuleViewHolder(myView, module)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }

    class ModuleViewHolder(itemView: View, module: MyAdapterDelegateModule) :
        BasicViewHolder(itemView, module) {

        private val module = module

        fun bindData(data: MyAdapterDelegateModule.ModuleData) {
            module.bindData(itemView, data)
        }


        fun cleanUpUI() {
            module.cleanUp()
        }
    }

    class MyAdapterDelegateModule : AdapterDelegateModule() {

        data class ModuleData(var data: EfficiencyRank) : AdapterDelegateModuleItem

        private var containerView: View? = null

        private var tvDescription: TextView? = null
        private var tvRank: TextView? = null
        private var tvBelowUsersCount: TextView? = null
        private var tvBelowAmount: TextView? = null
        private var tvAboveUsersCount: TextView? = null
        private var tvAboveAmount: TextView? = null
        private var btnInfo: View? = null
        private var chartCompare: CombinedChart? = null
        private var layLegends: LinearLayout? = null

        /**
         * Bar heights come straight from each entry's value, so an entry with value 10.0 draws a
         * bar of height 10.
         */
        private val scmDataProvider = object : SCMChartDataProvider() {
            override fun getValue(scmChartData: ISCMChartData): Float {
                return scmChartData.value
            }
        }


        private fun bindViews(containerView: View) {
            this.containerView = containerView
            tvDescription = containerView.findViewById(R.id.tvDescription)
            tvRank = containerView.findViewById(R.id.tvEfficiencyRank)
            tvBelowUsersCount = containerView.findViewById(R.id.tvBelowUsers)
            tvBelowAmount = containerView.findViewById(R.id.tvBelowAmount)
            tvAboveUsersCount = containerView.findViewById(R.id.tvAboveUsers)
            tvAboveAmount = containerView.findViewById(R.id.tvAboveAmount)

            btnInfo = containerView.findViewById(R.id.tvHeaderRightIcon)


            chartCompare = containerView.findViewById(R.id.chartCompare)
            layLegends = containerView.findViewById(R.id.layLegends)

        }

        /**
         * The two bars take the constant values 10.0 and 13.0 rather than fields of the bound rank
         * item. They are coloured green and then light green, in the order they were added.
         */
        private fun initializeChart() {
            val barChartData = SCMBars.get(ArrayList(2))
                .addChartData(TestBarData(10.0))
                .addChartData(TestBarData(13.0))

            val barData = BarData()
            BarChartHelper(barChartData, scmDataProvider).setBarWidth(1f).setDrawValues(false).setColors(*intArrayOf(ColorUtils.getColor(R.color.green),ColorUtils.getColor(R.color.light_green))).
            setHighlightEnabled(false).
            build(barData)

            val combinedData = CombinedData()
            combinedData.setData(barData)

            // Zero offsets let the bars fill the whole chart area with no margin for axes, which
            // are turned off below.
            chartCompare?.setViewPortOffsets(0f,0f,0f,0f)

            // The non-null assertion throws if the inflated layout has no chartCompare view. A
            // visible range of exactly 2 keeps both bars on screen at once.
            GraphHelper.get(chartCompare!!).
            enableGridLines(false,false,false).
            enableAxis(false, false, false).
            setData(combinedData).
            setYAxisPaddingMultiplier(1f).
            setVisibleXRange(2f, 2f).
            animateAxis(1500).drawChart()


            // Clearing the layout first stops legends from piling up when a recycled row is bound
            // again.
            if(layLegends != null) {
                layLegends!!.removeAllViews()
                val nameArray = arrayOf(Utility.getLabelText(R.string.ML_EfficientNeighbour), Utility.getLabelText(R.string.ML_LessEfficientNeighbour))
                val colorArray = arrayOf(R.color.green, R.color.light_green)

                for (i in nameArray.indices) {
                    // Both arrays have two entries, so index always equals i. For example, i = 1
                    // pairs the less-efficient label with light_green, matching the second bar's
                    // colour.
                    val index = i % colorArray.size
                    val mColorID = colorArray[index]
                    val mName = nameArray[index]
                    val legendView = LayoutInflater.from(layLegends!!.context)
                        .inflate(R.layout.cell_item_usage_history_legend, null)
                    legendView.findViewById<TextView>(R.id.tvLegendText).text = mName
                    val tvLegendColor = legendView.findViewById<View>(R.id.tvLegendColor)
                    tvLegendColor.background = SCMUIUtils.getRoundDrawable(ColorUtils.getColor(mColorID))
                    layLegends?.addView(legendView)
                }
            }

        }


        fun bindData(
            itemView: View,
            data: ModuleData
        ) {
            bindViews(
                itemView
            )


            val rankItem = data.data

            // For example, a rank of 3 gives "#3", and 12 neighbours below average gives "12
            // Users".
            tvRank?.text = "#" + rankItem.rank.toString()
            tvBelowUsersCount?.text = rankItem.neighboursBelowAverage.toString() + " Users"
            tvAboveUsersCount?.text = rankItem.neighboursAboveAverage.toString() + " Users"
            // Both the below and above lines show the same averageAmount, each prefixed with the
            // currency format string.
            tvBelowAmount?.text = "Below " + Utility.getCurrencyFormat() + rankItem.averageAmount
            tvAboveAmount?.text = "Above " + Utility.getCurrencyFormat() + rankItem.averageAmount
            // The total neighbour count is inserted into the rank_desc_template string resource.
            tvDescription?.text = itemView.context.getString(R.string.rank_desc_template, rankItem.totalNeighbours)

            // Runs after bindViews because it draws into the chart and legend views just looked
            // up.
            initializeChart()


            // Shows the info popup anchored below the info button
            btnInfo?.setOnClickListener { view ->
                val contentView = LayoutInflater.from(view.context).inflate(R.layout.popup_text_view, null, false)
                // Each tap inflates a new content view and helper, so no popup state carries over
                // between clicks.
                val popupWindow = PopupWindowHelper(contentView)
                popupWindow.showAsDropDown(view)
            }

        }


        override fun cleanUp() {

        }

        /**
         * The view is inflated with the parent only for layout params and is not attached, which
         * RecyclerView requires.
         */
        override fun init(layoutInflater: LayoutInflater, group: ViewGroup?): View {
            return layoutInflater.inflate(R.layout.efficiency_rank_cell, group, false)
        }
    }
}
