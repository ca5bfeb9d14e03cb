/*
 * Shows a billing list cell that compares the current bill with earlier bills, using a bar chart,
 * a stats line, a heading and a tappable text that opens a browser page. The outer delegate claims
 * list items of type MyAdapterDelegateModule.ModuleData and inflates the cell through one lazily
 * created module. ModuleViewHolder passes binding and detach cleanup on to that module. On each
 * bind the module looks up its child views, sets up the nested list's layout and divider, builds
 * the chart from three fixed bar entries through BarChartHelper and GraphHelper, and then fills in
 * the texts.
 */
package com.pelnelio.scm.module.billing.view.adapterdeligates

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.CurrencyUtils
import com.pelnelio.scm.application.utils.GraphHelper
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.SLog
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegatesManager
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.application.widget.FontConstant
import com.pelnelio.scm.application.widget.SCMTextView
import com.pelnelio.scm.application.widget.drawabletoolbox.DrawableBuilder
import com.pelnelio.scm.module.usage.model.ISCMChartData
import com.pelnelio.scm.module.usage.model.SCMBars
import com.pelnelio.scm.module.usage.model.SCMChartDataProvider
import com.pelnelio.scm.module.usage.model.TestBarData
import com.pelnelio.scm.module.usage.model.chart_helpers.BarChartHelper
import com.pelnelio.scm.module.usage.model.chart_helpers.BaseBarChartHelper
import com.pelnelio.scm.module.usage.model.chart_helpers.SCMBaseValueFormatter
import java.util.ArrayList
import kotlin.collections.List

class LastMonthComparisionAdapterDelegate : AdapterDelegate<List<AdapterDelegateModuleItem>>() {

    /**
     * The module is created on first use and shared by every ModuleViewHolder this delegate
     * creates, so its view fields always point at the cell that was bound most recently.
     */
    private val module: MyAdapterDelegateModule by lazy { MyAdapterDelegateModule() }

    override fun isForViewType(
        items: List<AdapterDelegateModuleItem>,
        position: Int
    ): Boolean {
        // Items are matched by runtime type alone; the String they carry is not inspected.
        return items[position] is MyAdapterDelegateModule.ModuleData
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The layout is inflated against the parent for its layout params but is not attached,
        // because RecyclerView attaches holder views itself.
        return ModuleViewHolder(module.init(LayoutInflater.from(parent.context), parent), module)
    }

    /**
     * The casts rely on isForViewType having accepted this position; payloads are ignored, so
     * every bind is a full rebind.
     */
    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as ModuleViewHolder).bindData(items[position] as MyAdapterDelegateModule.ModuleData)
    }

    /**
     * Detach is forwarded to the shared module's cleanUp, whatever cell was detached.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }

    class ModuleViewHolder(itemView: View, private val module: MyAdapterDelegateModule) :
        BasicViewHolder(itemView, module) {

        fun bindData(data: MyAdapterDelegateModule.ModuleData) {
            module.bindData(itemView, data)
        }

        fun cleanUpUI() {
            module.cleanUp()
        }
    }

    /**
     * Holds the child views of the last bound cell in nullable fields and rebuilds the chart and
     * texts each time bindData runs.
     */
    class MyAdapterDelegateModule : AdapterDelegateModule() {

        /**
         * These fields stay null until bindViews runs; an id that is missing from the layout
         * leaves its field null.
         */
        private var tvLastMonthComparision: SCMTextView? = null
        private var rcvComparision: RecyclerView? = null
        private var billComparisionChart: CombinedChart? = null
        private var tvBillStats: TextView? = null
        private var tvLearnToLowerUsage: TextView? = null
        private var inflatedView: View? = null

        /**
         * The data string becomes the heading text in bindData.
         */
        data class ModuleData(
            var data: String,
        ) : AdapterDelegateModuleItem

        /**
         * This body is empty, so detaching keeps every view reference the fields hold.
         */
        override fun cleanUp() {
        }

        override fun init(layoutInflater: LayoutInflater, group: ViewGroup?): View {
            return layoutInflater.inflate(
                R.layout.bill_last_month_comparision_cell_item,
                group,
                false
            )
        }

        /**
         * Stores the bound view and resolves each child by id; a child that is not found stays
         * null, and later calls that use ?. then skip it.
         */
        private fun bindViews(inflatedView: View) {
            this.inflatedView = inflatedView
            tvLastMonthComparision =
                this.inflatedView?.findViewById(R.id.tvLastMonthComparision)
            rcvComparision =
                this.inflatedView?.findViewById(R.id.rcvComparision)
            billComparisionChart =
                this.inflatedView?.findViewById(R.id.billComparisionChart)
            tvBillStats =
                this.inflatedView?.findViewById(R.id.tvBillStats)
            tvLearnToLowerUsage =
                this.inflatedView?.findViewById(R.id.tvLearnToLowerUsage)

            inflatedView.apply {
                context.let { context ->
                    val linearLayoutManager = LinearLayoutManager(context)
                    rcvComparision?.layoutManager = linearLayoutManager
                    val dividerItemDecoration =
                        DividerItemDecoration(context, linearLayoutManager.orientation)
                    // Builds a rectangle whose height is margin_2dp, filled with the theme divider
                    // colour; a vertical DividerItemDecoration uses the drawable's intrinsic
                    // height as the line thickness.
                    val drawable = DrawableBuilder()
                        .rectangle()
                        .apply {
                            height(SCMUIUtils.getDimen( R.dimen.margin_2dp))
                            baseDrawable(
                                ColorDrawable(
                                    ColorUtils
                                        .getDividerColor(context)
                                )
                            )
                        }
                        .build()
                    // Replaces the decoration's default drawable, which it takes from the theme's
                    // list divider.
                    dividerItemDecoration.setDrawable(drawable)
                    rcvComparision?.addItemDecoration(dividerItemDecoration)
                }
            }
        }

        /**
         * SCMBars wraps the entries, and BarChartHelper turns them into bar data using
         * scmDataProvider for colour, value and group. The same formatter instance labels both the
         * bars and the x-axis, so both look up indexes in the same SCMBars.
         */
        private fun createChart(data: ModuleData) {
            val barData = SCMBars.get(getSampleBarsEntries())

            val chartData = BarData()
            chartData.setValueTextColor(Color.WHITE)

            val valueFormatter = XAxisValueFormatter(barData)

            BarChartHelper(barData, scmDataProvider)
                .setValueFormatter(valueFormatter)
                .setHighlightEnabled(false)
                .setDrawValues(true)
                .setValueColor(ColorUtils.getPrimaryTextColor(billComparisionChart!!.context))
                .setValueTextSize(12f)
                .setValueTextTypeface(FontConstant.getDefaultBoldTypeface())
                .setBarWidth(0.5f)
                .build(chartData)


            val combinedData = CombinedData()
            combinedData.setData(chartData)
            // The visible x range is fixed at three units both ways, the same as the number of
            // entries, so the window cannot be zoomed wider or narrower.
            billComparisionChart?.let { combinedChart ->
                GraphHelper
                    .get(combinedChart)
                    .enableGridLines(false, false, false)
                    .enableAxis(true, false, false)
                    .enableAxisLines(false, false, false)
                    .setData(combinedData)
                    .setXAxisValueFormatter(valueFormatter, false)
                    .setXAxisTextColor(ColorUtils.getPrimaryTextColor(billComparisionChart!!.context))
                    .setXAxisTypeFace(FontConstant.getDefaultTypeface())
                    .setXAxisSecondaryTextColor(ColorUtils.getPrimaryTextColor(billComparisionChart!!.context))
                    .setXAxisSecondaryTypeFace(FontConstant.getDefaultTypeface())
                    .setXAxisSecondaryTextSize(12f)
                    .setYAxisPaddingMultiplier(1.2f)
                    .setVisibleXRange(3f, 3f)
                    .setYAxisLabelCount(10)
                    .animateAxis(1500)
                    .drawChart()
            }
        }

        // Fixed sample bars: current bill, last bill and last year
        private fun getSampleBarsEntries(): ArrayList<ISCMChartData> {
            // The insertion order below sets the x positions: current bill at 0, last bill at 1,
            // last year at 2. The formatter looks up labels by this same index.
            val barDataList = ArrayList<ISCMChartData>()

            val currentBillBar = TestBarData(
                160.04,
                Utility.getLabelText(R.string.ML_CurrentBill),
                Utility.getLabelText(R.string.ML_CurrentBill)
            )
            // The color field is set after construction, and scmDataProvider.getColor reads it
            // back when the bars are built.
            currentBillBar.color = ColorUtils.getColor(R.color.current_usage)

            val lastBillBar = TestBarData(
                180.63,
                Utility.getLabelText(R.string.ML_LastBill),
                Utility.getLabelText(R.string.ML_LastBill)
            )

            lastBillBar.color = ColorUtils.getColor(R.color.previous_usage)

            val lastYearBar = TestBarData(
                172.46,
                Utility.getLabelText(R.string.ML_LastYear),
                Utility.getLabelText(R.string.ML_LastYear)
            )

            lastYearBar.color = ColorUtils.getColor(R.color.previous_year_usage)


            barDataList.add(currentBillBar)
            barDataList.add(lastBillBar)
            barDataList.add(lastYearBar)

            return barDataList
        }

        /**
         * Every method casts to TestBarData, so any other ISCMChartData throws ClassCastException.
         * getGroupName also throws if month is null.
         */
        private val scmDataProvider = object : SCMChartDataProvider() {
            override fun getColor(scmChartData: ISCMChartData): Int {
                return (scmChartData as TestBarData).color
            }

            override fun getGroupName(scmChartData: ISCMChartData) =
                (scmChartData as TestBarData).month!!

            override fun getValue(scmChartData: ISCMChartData) =
                scmChartData.value

        }

        class XAxisValueFormatter(private val scmBars: SCMBars) : SCMBaseValueFormatter() {
            /**
             * The bar value is widened from Float to Double and formatted as currency; a null
             * entry or a null y is formatted as 0.0.
             */
            override fun getBarLabel(barEntry: BarEntry?) = CurrencyUtils.formatCurrency(
                barEntry?.y?.toDouble() ?: 0.0
            )


            /**
             * The index is not range-checked, so an index outside barData throws. Index 1, for
             * example, returns the last-bill entry's month, and an entry with a null month returns
             * an empty string.
             */
            override fun getXAxisLabel(index: Int, axis: XAxis?): String {
                val label = if (scmBars.barData[index] is TestBarData) {
                    (scmBars.barData[index] as TestBarData).month ?: ""
                } else {
                    ""
                }
                // Logs each label lookup under the tag "Label", and this runs every time the axis
                // asks for a label.
                SLog.d("Label", "Index:$index, Value: $label")
                return label
            }

            /**
             * Uses the same lookup as getXAxisLabel, so the secondary axis line repeats the
             * primary labels.
             */
            override fun getSecondaryFormattedValue(index: Int, axis: AxisBase): String {
                val label = if (scmBars.barData[index] is TestBarData) {
                    (scmBars.barData[index] as TestBarData).month ?: ""
                } else {
                    ""
                }
                SLog.d("Label", "Index:$index, Value: $label")
                return label
            }
        }

        private fun setupAdapter(data: ModuleData) {
            // Each row is a BillComparisionItemAdapterDelegate ModuleData: display text, a string
            // resource value and null.
            val list = arrayListOf<AdapterDelegateModuleItem>(
                BillComparisionItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                    "Electricity is up 3% ($3.12)",
                    SCMUIUtils.getString( R.string.scm_usage_up),
                    null
                ),
                BillComparisionItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                    "Gas is down 2% ($1.12)",
                    SCMUIUtils.getString( R.string.scm_usage_down),
                    null
                )
            )

            val manager = AdapterDelegatesManager<List<AdapterDelegateModuleItem>>().apply {
                // The rows are handled under view type 4, so that delegate must accept the
                // ModuleData rows built above.
                addDelegate(4, BillComparisionItemAdapterDelegate())
            }

            val adapter = BasicRecyclerViewAdapter(list, manager)
            // Assigning the adapter replaces any adapter the nested list already had.
            rcvComparision?.adapter = adapter
        }

        /**
         * bindViews must run first because createChart and the text setters below read the fields
         * it sets.
         */
        fun bindData(itemView: View, data: ModuleData) {
            bindViews(itemView)
            createChart(data)
            // Replaces the [PERCENT] token with 2 and the [AMOUNT] token with the
            // currency-formatted 2.12; if the label has no tokens, it is shown unchanged.
            tvBillStats?.text =
                (Utility.getLabelText(R.string.ML_BillUpBy)).replace(
                    "[PERCENT]",
                    2.toString()
                ).replace("[AMOUNT]", CurrencyUtils.formatCurrency(2.12))
            // A view holds one click listener, so each bind replaces the previous one rather than
            // adding another.
            tvLearnToLowerUsage?.setOnClickListener {
                NavigationUtils.openBrowser("https://www.utility-portal.example", "Utility Portal")
            }
            // The heading shows the ModuleData string exactly as given.
            tvLastMonthComparision?.text = data.data

        }
    }

}
