/*
 * Renders a RecyclerView row that holds a combined bar chart comparing two groups of sample
 * monthly values, together with weather labels, a legend and a units menu. The delegate claims
 * rows whose item is ModuleData. Every ModuleViewHolder it creates shares one lazily built
 * MyAdapterDelegateModule, and the delegate forwards binding and detach to that module. On bind,
 * the module looks up the row's views, builds sample weather records, shows the progress bar and
 * passes the records to Utility.downloadWeatherIcons. That call's callback draws the chart. Chart
 * building splits random values into named groups, hands them to GroupChartHelper and GraphHelper,
 * and uses CompareValueFormatter and the marker provider for labels.
 */
package com.pelnelio.scm.module.usage.view.adapterdeligates

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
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
import com.pelnelio.scm.application.widget.drawabletoolbox.DrawableBuilder
import com.pelnelio.scm.application.widget.popup_menu.SCMMenuItem
import com.pelnelio.scm.application.widget.popup_menu.SCMPopupMenu
import com.pelnelio.scm.module.usage.model.ISCMChartData
import com.pelnelio.scm.module.usage.model.ISCMWeatherData
import com.pelnelio.scm.module.usage.model.SCMBars
import com.pelnelio.scm.module.usage.model.SCMChartDataProvider
import com.pelnelio.scm.module.usage.model.SCMGroupBars
import com.pelnelio.scm.module.usage.model.SCMMarkerDataProvider
import com.pelnelio.scm.module.usage.model.TestBarData
import com.pelnelio.scm.module.usage.model.WeatherData
import com.pelnelio.scm.module.usage.model.chart_helpers.GroupChartHelper
import com.pelnelio.scm.module.usage.model.chart_helpers.SCMBaseValueFormatter
import com.pelnelio.scm.module.usage.model.chart_helpers.SCMGraphData
import com.pelnelio.scm.module.usage.model.chart_helpers.SCMMarkerView
import java.security.SecureRandom
import java.text.DateFormatSymbols
import java.util.Collections
import org.json.JSONObject

/**
 * Keeps the callback given at construction and passes it unchanged to every bind.
 */
class CompareAdapterDelegate(private var callback: CompareCallback?) : AdapterDelegate<List<AdapterDelegateModuleItem>>() {

    /**
     * One module instance serves every view holder this delegate creates, so its view fields track
     * whichever row was bound last rather than belonging to one row.
     */
    private val module by lazy { MyAdapterDelegateModule() }

    override fun isForViewType(items: List<AdapterDelegateModuleItem>, position: Int): Boolean {
        // Returns false for any item type other than ModuleData.
        return items[position] is MyAdapterDelegateModule.ModuleData
    }

    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>,
        position: Int,
        holder: ViewHolder,
        payloads: MutableList<Any>
    ) {
        // The cast holds because onCreateViewHolder here returns only ModuleViewHolder. Payloads
        // are ignored, so a partial update redoes the full bind.
        val viewHolder = holder as ModuleViewHolder
        viewHolder.bindData((items[position] as MyAdapterDelegateModule.ModuleData), callback)
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // The module only inflates the layout. View lookups wait until bind, because the shared
        // module must re-point its fields at the row being bound.
        val view = module.init(LayoutInflater.from(parent.context), parent)
        return ModuleViewHolder(view, module)
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }

    /**
     * Thin holder that forwards to the shared module, supplying its own itemView so the module
     * works on this row's views.
     */
    class ModuleViewHolder(itemView: View, private val module: MyAdapterDelegateModule) :
        BasicViewHolder(itemView, module) {


        fun bindData(data: MyAdapterDelegateModule.ModuleData, callback: CompareCallback?) {
            module.bindData(itemView, data, callback)
        }

        fun cleanUpUI() {
            module.cleanUp()
        }

    }

    /**
     * Holds the views of the most recently bound row, the providers that turn chart entries into
     * values, group names, colours and marker text, and the sample icon list.
     */
    class MyAdapterDelegateModule : AdapterDelegateModule() {


        /**
         * bindViews rewrites these fields on every bind and again when icons arrive. They are null
         * before the first bind, which is why they are used through safe calls.
         */
        private var inflatedView: View? = null
        private var chartCompare: CombinedChart? = null
        private var layLegends: LinearLayout? = null
        private var btnControls: View? = null
        private var txtCompareTitle: TextView? = null
        private var progressBar: ProgressBar? = null
        /**
         * Reads bar data as TestBarData, so any other ISCMChartData makes these casts throw. A
         * null name makes getGroupName throw as well.
         */
        private val scmDataProvider = object : SCMChartDataProvider() {
            override fun getValue(
                scmChartData: ISCMChartData
            ) = scmChartData.value

            override fun getGroupName(scmChartData: ISCMChartData): String {
                return (scmChartData as TestBarData).name!!
            }

            override fun getColor(scmChartData: ISCMChartData): Int {
                return (scmChartData as TestBarData).color
            }
        }
        private val scmMarkerProvider = object : SCMMarkerDataProvider() {
            override fun setView(
                scmGraphData: SCMGraphData,
                e: Entry,
                highlight: Highlight,
                view: MarkerView
            ) {
                // Marker text is built from the highlighted group's entries, matching names
                // regardless of case. A group with only a Generated entry leaves the Consumed
                // value blank. When groupData is null, the marker text is left unchanged.
                if (scmGraphData.groupData != null) {
                    val list: List<ISCMChartData?> = scmGraphData.groupData as List<ISCMChartData?>
                    var generated = ""
                    var consumed = ""
                    list.forEach {
                        if (it is TestBarData) {
                            if (it.name.equals("Generated", true)) {
                                generated =
                                    Utility.convertToDecimalFormat(it.value.toString(), 2)
                            } else if (it.name.equals(
                                    "Consumed",
                                    true
                                )
                            ) {
                                consumed =
                                    Utility.convertToDecimalFormat(it.value.toString(), 2)
                            }
                        }
                    }
                    var str = "Generated: $generated\nConsumed: $consumed"
                    // The weather object must be a WeatherData, otherwise the cast throws.
                    if (scmGraphData.weatherData != null) {
                        str += " \nTemperature:  " + (scmGraphData.weatherData as WeatherData).high_fahrenheit + "\u2109"
                    }
                    val textView: TextView = view.findViewById(R.id.tvContent)
                    textView.text = str
                }
            }
        }


        /**
         * Base for the sample icon URLs; the list below is indexed at random when sample weather
         * is built.
         */
        private val weatherIconBaseUrl = "https://weather.example/weatherdata/images/"
        private val weatherIcons = arrayListOf(
            "${weatherIconBaseUrl}34.png",
            "${weatherIconBaseUrl}35.png",
            "${weatherIconBaseUrl}36.png",
            "${weatherIconBaseUrl}37.png",
            "${weatherIconBaseUrl}38.png",
            "${weatherIconBaseUrl}39.png",
            "${weatherIconBaseUrl}40.png",
            "${weatherIconBaseUrl}30.png",
            "${weatherIconBaseUrl}31.png"
        )


        /**
         * Inflates without attaching so that RecyclerView can add the row itself. It does not fill
         * the view fields.
         */
        override fun init(layoutInflater: LayoutInflater, group: ViewGroup?): View {
            val view =
                layoutInflater.inflate(R.layout.compare_cell, group, false)
            return view
        }

        /**
         * Re-points every field at the given row. With a null view, every field becomes null and
         * the later safe calls do nothing.
         */
        private fun bindViews(inflatedView: View?) {
            this.inflatedView = inflatedView
            chartCompare = inflatedView?.findViewById(R.id.chartCompare)
            layLegends = inflatedView?.findViewById(R.id.layLegends)
            btnControls = inflatedView?.findViewById(R.id.btnControls)
            txtCompareTitle = inflatedView?.findViewById(R.id.txtCompareTitle)
            progressBar = inflatedView?.findViewById(R.id.progressBar)
        }

        fun bindData(
            itemView: View,
            data: ModuleData,
            callback: CompareCallback?
        ) {
            // Must run first so that the title, progress bar and chart fields refer to this row
            // and not to the one bound before it.
            bindViews(itemView)
            txtCompareTitle?.text = data.data


            // Sample weather data for the chart
            val weather = ArrayList<WeatherData>()
            // Builds twenty-one sample records, for i from 0 to 20, each with a random high
            // between 0 and 29. A record whose JSON mapping throws is left out, so the list can be
            // shorter.
            for (i in 0..20) {
                try {
                    val weatherJSON = JSONObject()
                    weatherJSON.put("Weatherdate", "04/$i/2020")
                    weatherJSON.put(
                        "Icon_url",
                        weatherIcons[SecureRandom().nextInt(weatherIcons.size - 1)]
                    )
                    weatherJSON.put("High_fahrenheit", SecureRandom().nextInt(30))
                    weather.add(WeatherData.mapWithJson(weatherJSON))
                } catch (e: Exception) {
                }
            }

            // The spinner stays visible until createChart hides it once the icon download reports
            // back.
            progressBar?.visibility = View.VISIBLE
            Utility.downloadWeatherIcons(weather,
                object :
                    WeatherIconCallback {
                    override fun onWeatherIconDownloaded(weatherData: List<ISCMWeatherData>) {
                        // The views are looked up again because other rows may have been bound on
                        // the shared module before this callback runs. Without this step, the
                        // chart could be drawn into another row.
                        bindViews(itemView)
                        createChart(weatherData)
                    }
                })
        }

        override fun cleanUp() {
        }

        private fun createChart(weatherData: List<ISCMWeatherData>) {
            // Sets the controls listener on every chart build, replacing any earlier one.
            setListenerOnWidgets()
            progressBar?.visibility = View.GONE
            // Clears legends from an earlier build so that rebinding the same row does not stack
            // duplicate entries.
            layLegends?.removeAllViews()

            // Twenty-four entries become two groups. Because the Generated entries come first,
            // group 0 is Generated and group 1 is Consumed, each with twelve bars.
            val scmBars = SCMBars.get(getRandomBarsEntries())
            val groupChartData = convertToGroup(scmDataProvider, scmBars)

            // Only the Generated group shows icons and values; these indices rely on the group
            // order above.
            groupChartData.barData[0].drawIcons = true
            groupChartData.barData[1].drawIcons = false

            groupChartData.barData[0].drawValues = true
            groupChartData.barData[1].drawValues = false

            val barData = BarData()
            // Each CompareValueFormatter instance is given the group data so that x labels can be
            // read from group 0. The same formatter type labels bar values here and the x and
            // right axes below.
            val groupChartHelper = GroupChartHelper(groupChartData, scmDataProvider)
                .setValueFormatter(CompareValueFormatter(weatherData, groupChartData))
                .setHighlightEnabled(true)
                .setDrawValues(true)
                .setWeatherData(weatherData)
                .setAxisDependency(YAxis.AxisDependency.RIGHT)
                .setGroupSpace(0.3f, 0.1f, 0.6f)

            groupChartHelper.build(barData)

            val mCombinedData = CombinedData()
            mCombinedData.setData(barData)

            // chartCompare and its context are forced non-null, so a layout without
            // R.id.chartCompare makes this throw. Six x-values are visible at once, so the twelve
            // months need scrolling.
            GraphHelper.get(chartCompare!!)
                .enableGridLines(false, false, true)
                .enableAxis(true, false, true)
                .setData(mCombinedData)
                .setXAxisTextColor(ColorUtils.getTertiaryTextColor(chartCompare!!.context!!))
                .setLeftAxisTextColor(ColorUtils.getSecondaryTextColor(chartCompare!!.context!!))
                .setRightAxisTextColor(ColorUtils.getSecondaryTextColor(chartCompare!!.context!!))
                .setXAxisValueFormatter(CompareValueFormatter(weatherData, groupChartData))
                .setRightAxisValueFormatter(CompareValueFormatter(weatherData, groupChartData))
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

            Highlight(1f, 200f, 0)


            val mLegends = arrayOf(
                "Current year usage",
                "Previous year usage"
            )
            // Colours pair with names by index: the first name gets huc_color and the second gets
            // tier_3_color.
            val mLegendsColors = arrayOf(R.color.huc_color, R.color.tier_3_color)
            for (i in 0..1) {
                val color = mLegendsColors[i % mLegendsColors.size]
                val name = mLegends[i % mLegends.size]
                // Casts the row's context to Activity, so the row must be inflated from an
                // Activity context. Inflating with a null parent leaves each legend item free to
                // be added to layLegends.
                val layChartLegend =
                    (inflatedView?.context as Activity).layoutInflater.inflate(
                        R.layout.cell_item_usage_history_legend,
                        null
                    )
                val tvLegendText: TextView = layChartLegend.findViewById(R.id.tvLegendText)

                val legendColor = layChartLegend.findViewById<View>(R.id.tvLegendColor)
                tvLegendText.text = name
                legendColor.background = getRoundDrawable(ColorUtils.getColor(color))
                layLegends?.addView(layChartLegend)
            }

        }


        /**
         * Builds an oval filled with one colour, used as the legend swatch.
         */
        private fun getRoundDrawable(color: Int): Drawable {
            return DrawableBuilder()
                .solidColor(color)
                .oval()
                .build()
        }

        private fun setListenerOnWidgets() {
            // Each tap builds a new two-item popup with ids "0" and "1". Choosing an item only
            // shows a snackbar with its label.
            btnControls?.setOnClickListener { view ->
                val spinnerComponentsStrings = arrayOf(
                    "Units in kW",
                    "Units in Dollar"
                )

                val spinnerReasonsList = ArrayList<SCMMenuItem>()
                for (i in 0..1) {
                    spinnerReasonsList.add(
                        SCMMenuItem(
                            i.toString(),
                            spinnerComponentsStrings[i % spinnerComponentsStrings.size]

                        )
                    )
                }
                val menu = SCMPopupMenu(view.context, view)
                menu.setMenuItems(spinnerReasonsList)
                menu.setMenuItemClickListener(object : SCMPopupMenu.OnSCMMenuItemClickListener {
                    override fun onSCMMenuItemClick(item: SCMMenuItem) {
                        SCMSnackBar.showSnackBar(view, "Menu Item Selected: " + item.label)
                    }
                })
                menu.show()
            }
        }




        // Groups the bars by group name, keeping the order in which names first appear
        private fun convertToGroup(
            provider: SCMChartDataProvider,
            scmBars: SCMBars, reverse: Boolean=false
        ): SCMGroupBars {
            // The map holds each group's bars, while groupNames records the order in which names
            // first appear, since HashMap iteration does not follow insertion order.
            val groupData: MutableMap<String, SCMBars> = HashMap(scmBars.barData.size)
            val groupNames =
                ArrayList<String>(scmBars.barData.size)
            val scmGroupBars =
                SCMGroupBars.get(ArrayList(scmBars.barData.size))
            // When reverse is set, the input list itself is sorted in place before grouping, using
            // the provider as comparator. createChart relies on the default of false.
            if(reverse)
                Collections.sort(scmBars.barData,provider)
            for (data in scmBars.barData) {
                val groupName = provider.getGroupName(data)
                var bar = groupData[groupName]
                // The first time a name is seen, a new empty bar set is started for it. Later
                // entries with the same name append to that set, and barsName is reset to the name
                // each time.
                if (bar == null) {
                    bar = SCMBars.get(ArrayList())
                }
                if (!groupNames.contains(groupName)) groupNames.add(groupName)
                bar.addChartData(data)
                bar.barsName = groupName
                groupData[groupName] = bar
            }
            // For example, twelve Generated entries followed by twelve Consumed entries give two
            // bar sets in that order. The !! holds because every listed name was stored in the
            // map.
            for (name in groupNames) {
                scmGroupBars.addBar(groupData[name]!!)
            }
            return scmGroupBars
        }

        // Sample data: the first twelve months are "Generated", the next twelve "Consumed"
        private fun getRandomBarsEntries(): ArrayList<ISCMChartData> {
            val barEntries = ArrayList<ISCMChartData>(12 * 3)
            for (i in 0 until 12 * 2) {
                // Each value lies from 0 up to just under 80. The month cycles through i % 12, so
                // i = 13 gives the second short month name. Name and colour are set after adding,
                // on the same object.
                val barData = TestBarData(Math.random() * 80, "", getMonth(i % 12))
                barEntries.add(barData)
                if (i < 12) {
                    barData.name = "Generated"
                    barData.color = ColorUtils.getColor(R.color.tier_3_color)
                } else {
                    barData.name = "Consumed"
                    barData.color = ColorUtils.getColor(R.color.huc_color)
                }

            }
            return barEntries
        }

        private fun getMonth(month: Int): String {
            // Short month names come from the default locale, with index 0 for the first month.
            return DateFormatSymbols().shortMonths[month]
        }

        data class ModuleData(
            var data: String
        ) : AdapterDelegateModuleItem
    }

    /**
     * With the no-arg constructor both fields stay null, and getXAxisLabel then throws on its !!.
     */
    class CompareValueFormatter() : SCMBaseValueFormatter() {
        var weatherData: List<ISCMWeatherData>? = null
        var scmGroupBars: SCMGroupBars? = null

        constructor(
            weatherData: List<ISCMWeatherData>?,
            scmGroupBars: SCMGroupBars
        ) : this() {
            this.weatherData = weatherData
            this.scmGroupBars = scmGroupBars
        }

        override fun getBarLabel(entry: BarEntry?): String {
            // The entry's data must be an SCMGraphData holding a WeatherData; a null entry or any
            // other type makes these casts throw. The label is the high temperature followed by
            // the degree-Fahrenheit sign.
            val scmGraphData = entry?.data as SCMGraphData
            val weatherData: WeatherData = scmGraphData.weatherData as WeatherData
            return weatherData.high_fahrenheit + "\u2109"


        }

        override fun getXAxisLabel(value: Int, axis: XAxis?): String {
            // X labels come from group 0's bar at the given index. The value must lie in 0 to 11
            // for the twelve sample months, and those bars must be TestBarData with a month set.
            return (scmGroupBars!!.barData[0].barData[value] as TestBarData).month!!
        }

    }

    interface CompareCallback {
        /**
         * Row-level action hook that the delegate hands to the module on every bind.
         */
        fun viewUsage()
    }
}
