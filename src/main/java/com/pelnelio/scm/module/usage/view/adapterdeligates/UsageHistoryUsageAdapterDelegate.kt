/*
 * Draws one usage-history list cell: a bar chart of per-month usage grouped into stacked bars,
 * weather readings as bar labels, a color legend, and popup menus for time interval and display
 * options. The delegate claims list items that are ModuleData, inflates the cell through a single
 * lazily created MyAdapterDelegateModule, and gives that same module to every ModuleViewHolder.
 * Binding goes through module.bindData, which points the module's view fields at the bound item
 * view and builds weather records. It then starts the weather icon download, and only when that
 * calls back does createChart run. Because the module is shared, its view fields always refer to
 * the most recently bound cell, so the callback binds its own item view again first.
 */
package com.pelnelio.scm.module.usage.view.adapterdeligates

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.pelnelio.scm.R
import com.pelnelio.scm.application.callback.WeatherIconCallback
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.GraphHelper
import com.pelnelio.scm.application.utils.SCMSnackBar
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.application.widget.SegmentedGroup
import com.pelnelio.scm.application.widget.drawabletoolbox.DrawableBuilder
import com.pelnelio.scm.application.widget.popup_menu.SCMMenuItem
import com.pelnelio.scm.application.widget.popup_menu.SCMPopupMenu
import com.pelnelio.scm.module.usage.model.ISCMChartData
import com.pelnelio.scm.module.usage.model.ISCMWeatherData
import com.pelnelio.scm.module.usage.model.SCMBars
import com.pelnelio.scm.module.usage.model.SCMChartDataProvider
import com.pelnelio.scm.module.usage.model.SCMGroupBars
import com.pelnelio.scm.module.usage.model.TestBarData
import com.pelnelio.scm.module.usage.model.WeatherData
import com.pelnelio.scm.module.usage.model.chart_helpers.SCMBaseValueFormatter
import com.pelnelio.scm.module.usage.model.chart_helpers.SCMGraphData
import com.pelnelio.scm.module.usage.model.chart_helpers.StackChartHelper

import java.security.SecureRandom
import java.text.DateFormatSymbols
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap

import org.json.JSONObject

/**
 * Routes RecyclerView calls to the shared module; the callback is held here and passed down on
 * every bind.
 */
class UsageHistoryUsageAdapterDelegate(private var callback: UsageHistoryUsageCallback?) :
    AdapterDelegate<List<AdapterDelegateModuleItem>>() {
    /**
     * A single instance is created on first use and shared by every view holder this delegate
     * creates, so its view fields are overwritten on each bind.
     */
    private val module by lazy { MyAdapterDelegateModule() }
    override fun isForViewType(items: List<AdapterDelegateModuleItem>, position: Int): Boolean {
        // A position is claimed only when its item is a ModuleData, so items of any other type
        // fall through to other delegates.
        return (items[position] is MyAdapterDelegateModule.ModuleData)
    }

    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {

        // The cast holds because onCreateViewHolder below only ever returns a ModuleViewHolder;
        // payloads are ignored, so every bind redraws the cell in full.
        val vh = holder as ModuleViewHolder
        val item = items[position]
        vh.bindData(item as MyAdapterDelegateModule.ModuleData, callback)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = module.init(LayoutInflater.from(parent.context), parent)
        return ModuleViewHolder(view, module)
    }

    //this method will be called when the view is detached from the window
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }

    /**
     * Holds only its item view and the shared module; all binding work happens in the module
     * against the view passed in.
     */
    class ModuleViewHolder(itemView: View, private val module: MyAdapterDelegateModule) :
        BasicViewHolder(itemView, module) {
        fun bindData(data: MyAdapterDelegateModule.ModuleData, callback: UsageHistoryUsageCallback?) {
            module.bindData(itemView, data, callback)
        }

        fun cleanUpUI() {
            module.cleanUp()
        }

    }

    /**
     * Inflates, binds and draws the cell; its view fields are filled by bindViews and must be set
     * before createChart or setListenerOnWidgets run.
     */
    class MyAdapterDelegateModule : AdapterDelegateModule() {
        private var chartCompare: CombinedChart? = null
        private var layLegends: LinearLayout? = null
        private var layTimeInterval: View? = null
        private var txtSelectedTimeInterval: TextView? = null
        private var icTimeIntervalDownArrow: View? = null
        private var btnControls: View? = null
        private var segmentGroup: SegmentedGroup? = null
        private var layYearView: View? = null
        private var btnYearRight: View? = null
        private var btnYearLeft: View? = null
        private var tvSelectedYear: TextView? = null
        private var inflatedView: View? = null
        private var progressBar: ProgressBar? = null

        /**
         * Each lookup may leave a field null if the layout lacks that id; later code uses safe
         * calls, except for the chart and the inflated view.
         */
        private fun bindViews(inflatedView: View?) {
            this.inflatedView = inflatedView
            chartCompare = inflatedView?.findViewById(R.id.chartCompare)
            layLegends = inflatedView?.findViewById(R.id.layLegends)
            layTimeInterval = inflatedView?.findViewById(R.id.layTimeInterval)
            txtSelectedTimeInterval = inflatedView?.findViewById(R.id.txtSelectedTimeInterval)
            icTimeIntervalDownArrow = inflatedView?.findViewById(R.id.icTimeIntervalDownArrow)
            btnControls = inflatedView?.findViewById(R.id.btnControls)
            segmentGroup = inflatedView?.findViewById(R.id.segmentGroup)
            layYearView = inflatedView?.findViewById(R.id.layYearView)
            btnYearRight = inflatedView?.findViewById(R.id.btnYearRight)
            btnYearLeft = inflatedView?.findViewById(R.id.btnYearLeft)
            tvSelectedYear = inflatedView?.findViewById(R.id.tvSelectedYear)
            progressBar = inflatedView?.findViewById(R.id.progressBar)
        }

        /**
         * Splits flat bars into groups keyed by dataProvider.getGroupName, keeping the order in
         * which names first appear. For example, 36 entries over 12 months give 12 groups of 3
         * bars each.
         */
        private fun convertToGroup(
            dataProvider: SCMChartDataProvider,
            scmBars: SCMBars, stack: Boolean = false
        )
                : SCMGroupBars {
            val hasmap = HashMap<String, SCMBars>(scmBars.barData.size)
            val groupNamesList = ArrayList<String>(scmBars.barData.size)
            val groupBars = SCMGroupBars.get(ArrayList(scmBars.barData.size))
            // When stacking, the caller's list is sorted in place with the provider as comparator
            // before grouping, so scmBars is changed.
            if (stack) {
                Collections.sort(scmBars.barData, dataProvider)
            }
            for (barItem in scmBars.barData) {
                val groupName = dataProvider.getGroupName(barItem)
                val scmBarsGroup: SCMBars = hasmap[groupName] ?: SCMBars.get(ArrayList())
                // The list keeps the first-seen order that the HashMap does not, and the map
                // collects each group's bars.
                if (!groupNamesList.contains(groupName))
                    groupNamesList.add(groupName)
                scmBarsGroup.addChartData(barItem)
                scmBarsGroup.barsName = groupName
                hasmap[groupName] = scmBarsGroup
            }
            for (barname in groupNamesList) {
                // The non-null assertion holds because every name in the list was stored in the
                // map in the loop above.
                groupBars.addBar(hasmap[barname]!!)
            }
            return groupBars

        }

        // Weather Data...
        private val weatherIconBaseUrl: String = "https://weather.example/weatherdata/images/"

        //Weather Icons List
        private val weatherIcons: ArrayList<String> = arrayListOf(
            "$weatherIconBaseUrl" + "34.png",
            "$weatherIconBaseUrl" + "35.png",
            "$weatherIconBaseUrl" + "36.png",
            "$weatherIconBaseUrl" + "37.png",
            "$weatherIconBaseUrl" + "38.png",
            "$weatherIconBaseUrl" + "39.png",
            "$weatherIconBaseUrl" + "40.png",
            "$weatherIconBaseUrl" + "30.png",
            "$weatherIconBaseUrl" + "31.png"
        )

        /**
         * Runs only from the icon download callback, after bindViews. It resets the legend, builds
         * grouped bars from random entries, draws them with weather labels, and then adds one
         * legend row per tariff color.
         */
        private fun createChart(weatherData: List<ISCMWeatherData>) {

            // Listeners are set again on each draw, so each new listener replaces the one set
            // before.
            setListenerOnWidgets()
            layLegends?.removeAllViews()
            // Left, top and right offsets are zero and the bottom offset is 100, which fixes the
            // chart area instead of letting the chart compute it.
            chartCompare?.setViewPortOffsets(0f, 0f, 0f, 100f)

            // Hides the spinner that bindData showed before the download started.
            progressBar?.visibility = View.GONE
            val scmBars = SCMBars.get(getRandomBarsEntries())
            val groupBars = convertToGroup(scmDataProvider, scmBars)
            val barData = BarData()
            // Bars hang off the right Y axis, and each bar's label comes from the weather record
            // attached to its entry through UsageValueFormatter.
            StackChartHelper(groupBars, scmDataProvider)
                .setValueFormatter(UsageValueFormatter(weatherData,groupBars))
                .setHighlightEnabled(true)
                .setAxisDependency(YAxis.AxisDependency.RIGHT)
                .setWeatherData(weatherData)
                .setDrawValues(true).setBarWidth(0.8f)
                .build(barData)
            val chartData = CombinedData()
            chartData.setData(barData)
            // The non-null assertion needs the layout to contain R.id.chartCompare. With 12 month
            // groups and a visible range of 6, half the months show at a time.
            GraphHelper.get(chartCompare!!)
                .enableGridLines(false, false, true)
                .enableAxis(true, false, true)
                .setData(chartData)
                .setXAxisTextColor(
                    ColorUtils.getColor(R.color.md_grey_500)
                )

                .setXAxisSecondaryTextColor(ColorUtils.getColor(R.color.md_grey_900))

                .setXAxisValueFormatter(UsageValueFormatter(weatherData,groupBars), true)
                .setVisibleXRange(6f, 6f)


                .setYAxisPaddingMultiplier(1.3f)
                .setYAxisLabelCount(4)
                .setHighlightFullBarEnabled(true)
                .animateAxis(1500).drawChart()


            // Legend texts line up by index with graphColors below, so both arrays must keep the
            // same order and length.
            val colorNames = arrayOf(
                "On-Peak ($0.27 per kWh)",
                "Off-Peak ($0.15 per kWh)",
                "Super Off-Peak ($0.02 per kWh)",
                "HUC ($0.27 kWh)",
                "Tier 2 ($0.15 kWh)",
                "Tier 3 ($0.12 kWh)"
            )
            val graphColors = arrayOf(
                R.color.on_peak,
                R.color.off_peak,
                R.color.super_off_peak,
                R.color.huc_color,
                R.color.tier_2_color,
                R.color.tier_3_color
            )

            // The loop runs six times over six-entry arrays, so the modulo leaves the index
            // unchanged and each color appears exactly once.
            for (index in 0 until 6) {
                val i = index % graphColors.size
                val clr = graphColors[i]
                val cName = colorNames[i]

                // A null parent is passed to inflate, so the row gets its layout params only when
                // addView attaches it to layLegends.
                val view = LayoutInflater.from(inflatedView!!.context)
                    .inflate(R.layout.cell_item_usage_history_legend, null)
                view.findViewById<TextView>(R.id.tvLegendText).setText(cName)
                view.findViewById<View>(R.id.tvLegendColor)
                    .setBackground(ColorUtils.getColor(clr).getRoundDrawable())
                layLegends?.addView(view)
            }

        }

        /**
         * Uses short month names from DateFormatSymbols for the default locale; index must be 0 to
         * 11.
         */
        private fun getMonth(index: Int) = DateFormatSymbols().shortMonths[index]

        /**
         * Builds 36 entries of random value in [0, 80), three per month. For example, index 20
         * maps to month index 20/3 = 6. The first 18 entries (months 0 to 5) get tier colors and
         * the rest get peak colors.
         */
        private fun getRandomBarsEntries(): ArrayList<ISCMChartData> {
            val randomUsageData = ArrayList<ISCMChartData>(36)
            for (index in 0..35) {
                val randomNumber = Math.random() * 80
                val month = getMonth((index / 3) % 12)
                val usageData = TestBarData(randomNumber, "", month)
                randomUsageData.add(usageData)
                // Index 20 is not below 18, and 20 % 3 = 2, so it gets on_peak.
                if (index < 18) {
                    when (index % 3) {
                        0 -> {
                            usageData.color =
                                ColorUtils.getColor(R.color.tier_3_color)
                        }
                        1 -> {
                            usageData.color = ColorUtils.getColor(R.color.tier_2_color)
                        }
                        2 -> {
                            usageData.color = ColorUtils.getColor(R.color.huc_color)
                        }
                    }
                } else {
                    when (index % 3) {
                        0 -> {
                            usageData.color = ColorUtils.getColor(R.color.super_off_peak)
                        }
                        1 -> {
                            usageData.color = ColorUtils.getColor(R.color.off_peak)
                        }
                        2 -> {
                            usageData.color = ColorUtils.getColor(R.color.on_peak)
                        }
                    }
                }
            }
            return randomUsageData
        }

        /**
         * Groups bars by month, so every entry must be a TestBarData with a non-null month or
         * these casts throw.
         */
        private val scmDataProvider = object : SCMChartDataProvider() {
            override fun getGroupName(scmChartData: ISCMChartData): String {
                return (scmChartData as TestBarData).month!!
            }

            override fun getValue(scmChartData: ISCMChartData): Float {
                return scmChartData.value
            }

            override fun getColor(scmChartData: ISCMChartData) =
                (scmChartData as TestBarData).color
        }

        /**
         * Builds a filled oval of this color int for the legend swatch.
         */
        private fun Int.getRoundDrawable(): Drawable {
            return DrawableBuilder().solidColor(this).oval().build()
        }

        /**
         * Both menus give their items ids "0" to "3" and show a snackbar with the label of the
         * chosen item.
         */
        private fun setListenerOnWidgets() {
            layTimeInterval?.setOnClickListener { view ->
                //Show Menu.
                val menuItems = ArrayList<SCMMenuItem>()
                val labels = arrayOf("Monthly", "Daily", "Hourly", "Seasonal")
                for (id in 0..3) {
                    // Since id only runs from 0 to 3, id % 4 equals id.
                    menuItems.add(SCMMenuItem(id.toString(), labels[id % 4]))
                }
                SCMPopupMenu(view.context, view).apply {
                    setMenuItems(menuItems)
                    setMenuItemClickListener(object : SCMPopupMenu.OnSCMMenuItemClickListener {
                        override fun onSCMMenuItemClick(item: SCMMenuItem) {
                            SCMSnackBar.showSnackBar(
                                view,
                                "Menu Item Selected: ${item.label}"
                            )
                        }
                    })
                    show(17)
                }
            }

            btnControls?.setOnClickListener { view ->
                //Show Menu.
                val menuItems = ArrayList<SCMMenuItem>()
                val labels =
                    arrayOf("Units in kW", "Units in Dollar", "View Demand Line", "Show Weather Data")
                for (id in 0..3) {
                    menuItems.add(SCMMenuItem(id.toString(), labels[id % 4]))
                }
                SCMPopupMenu(view.context, view).apply {
                    setMenuItems(menuItems)
                    setMenuItemClickListener(object : SCMPopupMenu.OnSCMMenuItemClickListener {
                        override fun onSCMMenuItemClick(item: SCMMenuItem) {
                            SCMSnackBar.showSnackBar(
                                view,
                                "Menu Item Selected: ${item.label}"
                            )
                        }
                    })
                    show()
                }
            }

            segmentGroup?.setOnCheckedChangeListener { _, _ ->
            }
        }

        /**
         * Inflates without attaching to the parent, leaving the RecyclerView to add the cell.
         */
        override fun init(layoutInflater: LayoutInflater, parent: ViewGroup?): View {
            return layoutInflater.inflate(R.layout.usage_history_usage_cell, parent, false)
        }

        override fun cleanUp() {

        }

        /**
         * Binds views, builds 21 weather records with random icons and temperatures, shows the
         * spinner, and then waits for the icons to download before drawing.
         */
        fun bindData(
            itemView: View,
            data: ModuleData,
            callback: UsageHistoryUsageCallback?
        ) {
            bindViews(itemView)
            val weatherList = arrayListOf<WeatherData>()
            for (counter in 0..20) {
                try {
                    // Any record whose mapping throws is skipped, so the list may hold fewer than
                    // 21 entries.
                    val weatherItem = JSONObject().apply {
                        put("Weatherdate", "04/${counter}/2020")
                        put(
                            "Icon_url",
                            weatherIcons[SecureRandom().nextInt(weatherIcons.size - 1)]
                        )
                        // The high temperature is a random int from 0 to 29.
                        put("High_fahrenheit", SecureRandom().nextInt(30))
                    }
                    val weatherData = WeatherData.mapWithJson(weatherItem)
                    weatherList.add(weatherData)
                } catch (e: Exception) {

                }

            }
            progressBar?.setVisibility(View.VISIBLE)
            Utility.downloadWeatherIcons(weatherList, object : WeatherIconCallback {
                override fun onWeatherIconDownloaded(weatherData: List<ISCMWeatherData>) {
                    // Binds again before drawing because the shared module may have been bound to
                    // another cell while the download was in progress.
                    bindViews(itemView)
                    createChart(weatherData)
                }
            })
        }

        /**
         * Turns chart entries into labels; bar labels read the weather record from each entry, and
         * X axis labels read the month from the grouped bars.
         */
        class UsageValueFormatter : SCMBaseValueFormatter {
            var weatherData: List<ISCMWeatherData>? = null
            var scmGroupBars: SCMGroupBars? = null

            constructor(
                weatherData: List<ISCMWeatherData>?,
                scmGroupBars: SCMGroupBars
            ) : this() {
                this.weatherData = weatherData
                this.scmGroupBars = scmGroupBars
            }
            constructor(

            ) : super()

            /**
             * The entry must carry an SCMGraphData whose weather record is a WeatherData,
             * otherwise a cast throws; the result ends with the degree Fahrenheit sign.
             */
            override fun getBarLabel(barEntry: BarEntry?): String {
                val weatherData = (barEntry?.getData() as SCMGraphData).weatherData
                return "${(weatherData as WeatherData).high_fahrenheit}\u2109"
            }
            override fun getBarStackedLabel(value: Float, stackedEntry: BarEntry?): String {
                val weatherData = (stackedEntry?.getData() as SCMGraphData).weatherData
                return "${(weatherData as WeatherData).high_fahrenheit}\u2109"            }
            override fun getSecondaryFormattedValue(value: Int, axis: AxisBase): String {

              return super.getSecondaryFormattedValue(value, axis)
            }

            /**
             * Needs the two-argument constructor; index selects a group and its first bar gives
             * the month, which matches the grouping key.
             */
            override fun getXAxisLabel(index: Int, xAxis: XAxis?): String {
                return (scmGroupBars!!.barData[index].barData[0] as TestBarData).month!!
            }
        }

        data class ModuleData(var data: String) : AdapterDelegateModuleItem
    }

    interface UsageHistoryUsageCallback {
        fun viewUsage()
    }
}
