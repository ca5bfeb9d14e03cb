/*
 * Shows a usage card in a RecyclerView list: a combined chart of grouped monthly bars, a colour
 * legend and a controls button that opens a popup menu. The delegate claims list items that are
 * ModuleData, inflates the card through a module it creates once, and hands that same module to
 * every holder it creates. Binding calls the module's bindData, which looks up the card's views
 * again, attaches the menu listener and rebuilds the chart and legend from freshly generated
 * entries. Because the module keeps the looked-up views in its own fields, those fields point at
 * whichever item view was bound last.
 */
package com.pelnelio.scm.module.usage.view.adapterdeligates

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.GraphHelper
import com.pelnelio.scm.application.utils.SCMSnackBar
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.application.widget.drawabletoolbox.DrawableBuilder
import com.pelnelio.scm.application.widget.popup_menu.SCMMenuItem
import com.pelnelio.scm.application.widget.popup_menu.SCMPopupMenu
import com.pelnelio.scm.module.usage.model.ISCMChartData
import com.pelnelio.scm.module.usage.model.SCMBars
import com.pelnelio.scm.module.usage.model.SCMChartDataProvider
import com.pelnelio.scm.module.usage.model.SCMGroupBars
import com.pelnelio.scm.module.usage.model.SCMMarkerDataProvider
import com.pelnelio.scm.module.usage.model.TestBarData
import com.pelnelio.scm.module.usage.model.chart_helpers.GroupChartHelper
import com.pelnelio.scm.module.usage.model.chart_helpers.SCMBaseValueFormatter
import com.pelnelio.scm.module.usage.model.chart_helpers.SCMGraphData
import com.pelnelio.scm.module.usage.model.chart_helpers.SCMMarkerView
import java.text.DateFormatSymbols
import java.util.Collections

/**
 * The callback is passed unchanged to the module on every bind.
 */
class UsageHistoryNetUsageAdapterDelegate(private var callback: UsageHistoryNetUsageCallback?) :
    AdapterDelegate<List<AdapterDelegateModuleItem>>() {

    /**
     * Created on first use and shared by every ModuleViewHolder this delegate creates, so all
     * holders write to the same view fields.
     */
    private val module: MyAdapterDelegateModule by lazy {
        MyAdapterDelegateModule()
    }

    /**
     * Chooses this delegate by the runtime type of the item alone, so any ModuleData in the list
     * is rendered here whatever its string holds.
     */
    override fun isForViewType(items: List<AdapterDelegateModuleItem>, position: Int): Boolean {
        return items[position] is MyAdapterDelegateModule.ModuleData
    }

    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>,
        position: Int,
        holder: ViewHolder,
        payloads: List<Any>
    ) {
        // The cast holds only for holders made by onCreateViewHolder below; a holder from another
        // delegate would throw ClassCastException.
        val holderObj = holder as ModuleViewHolder
        holderObj.bindData(
            items[position] as MyAdapterDelegateModule.ModuleData,
            callback
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The module inflates without attaching to parent, leaving the attach to RecyclerView.
        val view = module.init(inflater, parent)

        return ModuleViewHolder(view, module)
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }

    class ModuleViewHolder(itemView: View, private val module: MyAdapterDelegateModule) :
        BasicViewHolder(itemView, module) {

        fun bindData(
            data: MyAdapterDelegateModule.ModuleData,
            callback: UsageHistoryNetUsageCallback?
        ) {
            module.bindData(itemView, data, callback)
        }

        fun cleanUpUI() {
            module.cleanUp()
        }
    }

    interface UsageHistoryNetUsageCallback{
        fun viewUsage()
    }

    class MyAdapterDelegateModule : AdapterDelegateModule() {
        /**
         * All view fields start null and are filled by bindViews on each bind; the other methods
         * use safe calls on them, except the chart, which is dereferenced with !!.
         */
        private var chartCompare: CombinedChart? = null
        private var layLegends: LinearLayout? = null
        private var btnControls: View? = null
        private var txtNetUsage: TextView? = null
        private var layYearView: View? = null
        private var btnYearRight: View? = null
        private var btnYearLeft: View? = null
        private var tvSelectedYear: TextView? = null
        private var inflatedView:View?=null

        private val scmDataProvider: SCMChartDataProvider = object : SCMChartDataProvider() {
            // Every chart datum is cast to TestBarData, so data of any other ISCMChartData type
            // throws ClassCastException here.
            override fun getColor(scmChartData: ISCMChartData): Int {
                val bar = (scmChartData as TestBarData)
                return bar.color
            }

            override fun getGroupName(scmChartData: ISCMChartData): String {
                val bar = (scmChartData as TestBarData)
                // The name is the grouping key in convertToGroup; a null name throws at the !!.
                return bar.name!!
            }

            override fun getValue(scmChartData: ISCMChartData): Float {
                return scmChartData.value
            }
        }

        private val scmMarkerProvider: SCMMarkerDataProvider = object : SCMMarkerDataProvider() {
            override fun setView(
                scmGraphData: SCMGraphData,
                e: Entry,
                highlight: Highlight,
                view: MarkerView
            ) {

            }
        }

        /**
         * The order matters: views are looked up first so that setListenerOnWidgets and the chart
         * code below find them rather than null.
         */
        private fun bindViews(view: View?) {
            inflatedView = view
            chartCompare = inflatedView?.findViewById(R.id.chartCompare)
            layLegends = inflatedView?.findViewById(R.id.layLegends)
            btnControls = inflatedView?.findViewById(R.id.btnControls)
            txtNetUsage = inflatedView?.findViewById(R.id.txtNetUsage)
            layYearView = inflatedView?.findViewById(R.id.layYearView)
            btnYearRight = inflatedView?.findViewById(R.id.btnYearRight)
            btnYearLeft = inflatedView?.findViewById(R.id.btnYearLeft)
            tvSelectedYear = inflatedView?.findViewById(R.id.tvSelectedYear)
            setListenerOnWidgets()

            // Yields 24 entries: twelve named Generated, then twelve named Consumed.
            val list = getRandomBarsEntries()
            // Clears earlier legend rows so that binding the same view again does not add the two
            // legend entries a second time.
            layLegends?.removeAllViews()
            val scmBarStudent = SCMBars.get(list)
            // With the entries above this gives two groups in first-seen order, Generated and then
            // Consumed, each with twelve bars.
            val groupBars = convertToGroup(scmDataProvider, scmBarStudent)
            val barData = BarData()

            GroupChartHelper(groupBars, scmDataProvider)
                .setValueFormatter(SCMBaseValueFormatter())
                .setHighlightEnabled(true)
                .setAxisDependency(YAxis.AxisDependency.RIGHT)
                .setGroupSpace(0.3f, 0.1f, 0.6f)
                .build(barData)

            val data = CombinedData()
            data.setData(barData)

            // Throws if the inflated layout has no chartCompare view.
            val graphHelper = GraphHelper.get(chartCompare!!)
            graphHelper
                .enableGridLines(false, false, true)
                .enableAxis(true, false, true)
                .setData(data)
                .setXAxisTextColor(ColorUtils.getColor(R.color.md_grey_500))
                .setXAxisValueFormatter(SCMBaseValueFormatter(data))
                .setRightAxisValueFormatter(SCMBaseValueFormatter())
                .setYAxisPaddingMultiplier(1.2f)
                .setVisibleXRange(6f, 6f)
                .setMarkerView(
                    SCMMarkerView(
                        inflatedView?.context,
                        R.layout.layout_markerview,
                        chartCompare,
                        scmMarkerProvider
                    )
                )
                .setYAxisLabelCount(4)
                .animateAxis(1500)
                .drawChart()

            val highlight = Highlight(1f, 200f, 0)

            // Labels and colours are parallel arrays matched by index, so Consumed pairs with
            // huc_color and Generated with tier_3_color, the same colours the generated entries
            // use.
            val labelStudent = arrayOf("Consumed", "Generated")
            val colorsStudent = arrayOf(
                R.color.huc_color,
                R.color.tier_3_color
            )

            for (i in labelStudent.indices) {
                // The modulo keeps the index inside each array even if one array were shorter than
                // the other.
                val label = labelStudent[i % labelStudent.size]
                val color = colorsStudent[i % colorsStudent.size]
                // Inflates through the context cast to Activity, which throws if the item view was
                // created with a non-Activity context; the row has no parent until addView.
                val legendView =
                    (inflatedView?.context as Activity).layoutInflater.inflate(
                        R.layout.cell_item_usage_history_legend,
                        null
                    )
                legendView.findViewById<TextView>(R.id.tvLegendText).text = label
                legendView.findViewById<View>(R.id.tvLegendColor)
                    .setBackground(getRoundDrawable(ColorUtils.getColor(color)))
                layLegends?.addView(legendView)
            }

        }

        /**
         * Groups entries by name while keeping the order in which names first appear. For example,
         * entries named A, B, A produce group A with the first and third entries followed by group
         * B with the second.
         */
        private fun convertToGroup(
            dataProvider: SCMChartDataProvider,
            scmBars: SCMBars,
            sort: Boolean = false
        ): SCMGroupBars {
            val map = HashMap<String, SCMBars?>(scmBars.barData.size)
            val sortedNames = ArrayList<String>(scmBars.barData.size)

            val scmgroupBars = SCMGroupBars.get(ArrayList(scmBars.barData.size))
            // When sort is true the provider serves as the Comparator, and the caller's barData
            // list is reordered in place before grouping.
            if (sort) {
                Collections.sort(scmBars.barData, dataProvider)
            }
            // loop for filling data into each independent bars
            for (data in scmBars.barData) {
                val groupName = dataProvider.getGroupName(data)
                var bars = map[groupName]

                // The first entry of a name starts a new empty bar set; later entries of that name
                // reuse the one stored in the map.
                if (bars == null) {
                    bars = SCMBars.get(ArrayList())
                }

                // This list, not the HashMap, fixes the group order, because HashMap iteration
                // order is unspecified.
                if (!sortedNames.contains(groupName)) {
                    sortedNames.add(groupName)
                }

                bars.addChartData(data)
                bars.barsName = groupName
                map[groupName] = bars
            }

            for (name in sortedNames) {
                // Every name in sortedNames was put into the map in the loop above, so this lookup
                // finds a value.
                scmgroupBars.addBar(map[name]!!)
            }

            return scmgroupBars
        }

        /**
         * Returns the short month name for the default locale; callers pass i % 12, so i stays
         * between 0 and 11.
         */
        private fun getMonth(i: Int): String {
            val dfs = DateFormatSymbols()
            val months = dfs.shortMonths
            return months[i]
        }

        /**
         * The 36 is only the initial capacity; 24 entries are added.
         */
        private fun getRandomBarsEntries(): ArrayList<ISCMChartData> {
            val barEntries = ArrayList<ISCMChartData>(36)
            for (i in 0..23) {
                // The value is random in the range 0 up to 80, and i % 12 gives January through
                // December for the first twelve entries and again for the last twelve.
                val data = TestBarData(Math.random() * 80, "", getMonth(i % 12))
                barEntries.add(data)

                // Entries 0 to 11 become Generated and entries 12 to 23 become Consumed, which
                // sets the group order in convertToGroup.
                if (i < 12) {
                    data.name = "Generated"
                    data.color = ColorUtils.getColor(R.color.tier_3_color)
                } else {
                    data.name = "Consumed"
                    data.color = ColorUtils.getColor(R.color.huc_color)
                }
            }
            return barEntries
        }

        /**
         * Builds the filled oval used as each legend row's colour swatch.
         */
        private fun getRoundDrawable(color: Int): Drawable {
            return DrawableBuilder()
                .solidColor(color)
                .oval()
                .build()
        }

        /**
         * Sets a click listener on the controls button; each click builds a fresh popup anchored
         * to the button.
         */
        private fun setListenerOnWidgets(){
            // shows the widget options menu for the controls button
            btnControls?.setOnClickListener { view ->
                val items = arrayOf(
                    "Units in kW",
                    "Units in Dollar",
                    "View Demand Line",
                    "Show Weather Data"
                )
                val listItems = ArrayList<SCMMenuItem>()
                for (i in items.indices) {
                    // Menu ids are the indices as strings, "0" to "3"; i % 4 stays within the four
                    // labels.
                    val item = SCMMenuItem(i.toString(), items[i % 4])
                    listItems.add(item)
                }

                val popup = SCMPopupMenu(view.context, view)
                popup.setMenuItems(listItems)
                popup.setMenuItemClickListener(object : SCMPopupMenu.OnSCMMenuItemClickListener {
                    override fun onSCMMenuItemClick(item: SCMMenuItem) {
                        // Selecting an item only shows a snackbar with its label, anchored to the
                        // clicked button.
                        SCMSnackBar.showSnackBar(view, "Menu Item Selected: ${item.label}")
                    }
                })

                popup.show()
            }
        }

        /**
         * Each bind repeats the full view lookup, listener setup and chart rebuild; data and
         * callback are accepted without being read here.
         */
        fun bindData(itemView: View, data: ModuleData, callback: UsageHistoryNetUsageCallback?) {
            bindViews(itemView)
        }

        /**
         * attachToRoot is false so RecyclerView can add the view itself; passing viewGroup still
         * lets its layout params apply.
         */
        override fun init(inflater: LayoutInflater, viewGroup: ViewGroup?): View {
            return inflater.inflate(
                R.layout.usage_history_net_usage_cell,
                viewGroup,
                false
            )
        }

        override fun cleanUp() {
        }

        /**
         * The list item type that isForViewType matches on.
         */
        data class ModuleData(var data: String) : AdapterDelegateModuleItem
    }
}
