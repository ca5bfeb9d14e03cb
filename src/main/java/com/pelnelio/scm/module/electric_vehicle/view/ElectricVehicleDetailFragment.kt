/*
 * Shows one electric vehicle's details: text fields, a popup menu, a short stats list and a
 * monthly stacked bar chart with a colour legend. onCreateView inflates the binding, then
 * onViewCreated runs the setup steps in a fixed order. The vehicle is read from the arguments as a
 * JSON string and stored in a field, which both the text widgets and the toolbar title read. The
 * chart data comes from 36 randomly generated entries. convertToGroup buckets them by month name,
 * StackChartHelper turns the groups into bar data, and GraphHelper draws them on the
 * CombinedChart.
 */
package com.pelnelio.scm.module.electric_vehicle.view

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.CombinedData
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.item_decorator.LineDecoration
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.GraphHelper
import com.pelnelio.scm.application.utils.SCMSnackBar
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegatesManager
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.adapter_delegate.ListItemAdapterDelegate
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.widget.popup_menu.ItemAnimatorUtils
import com.pelnelio.scm.application.widget.popup_menu.SCMMenuItem
import com.pelnelio.scm.application.widget.popup_menu.SCMPopupMenu
import com.pelnelio.scm.databinding.ElectricVehicleDetailFragmentBinding
import com.pelnelio.scm.module.electric_vehicle.model.ElectricVehicle
import com.pelnelio.scm.module.usage.model.ISCMChartData
import com.pelnelio.scm.module.usage.model.SCMBars
import com.pelnelio.scm.module.usage.model.SCMChartDataProvider
import com.pelnelio.scm.module.usage.model.SCMGroupBars
import com.pelnelio.scm.module.usage.model.TestBarData
import com.pelnelio.scm.module.usage.model.chart_helpers.SCMBaseValueFormatter
import com.pelnelio.scm.module.usage.model.chart_helpers.StackChartHelper

import java.text.DateFormatSymbols
import java.util.Collections

import org.json.JSONObject

class ElectricVehicleDetailFragment : BaseFragment() {

    /**
     * Stays null until initArguments parses a non-empty argument. Every reader either skips its
     * work or falls back to an empty title when it is null.
     */
    private var vehicle: ElectricVehicle? = null
    /**
     * Both chart views are found by id in initViews, and every later use goes through ?. so a
     * missing view is skipped.
     */
    private var layLegends: LinearLayout? = null
    private var chartConsumption: CombinedChart? = null
    /**
     * Works only with TestBarData items. getColor and getGroupName cast to it, and getGroupName
     * also throws if month is null.
     */
    private val scmDataProvider: SCMChartDataProvider = object : SCMChartDataProvider() {
        override fun getValue(scmChartData: ISCMChartData): Float {
            return scmChartData.value.toFloat()
        }

        override fun getColor(scmChartData: ISCMChartData): Int {
            return (scmChartData as TestBarData).color
        }

        override fun getGroupName(scmChartData: ISCMChartData): String {
            return (scmChartData as TestBarData).month!!
        }

    }

    /**
     * Buckets bars by group name and keeps the order in which each name first appears. With the 36
     * generated entries, months run 0..11 with 3 entries each, so this yields 12 groups (Jan..Dec)
     * of 3 bars.
     */
    private fun convertToGroup(
        scmChartDataProvider: SCMChartDataProvider,
        scmBars: SCMBars,
        isSort: Boolean = false
    ): SCMGroupBars {
        // The HashMap gives lookup by name but has no order, so allName records the first-seen
        // order separately.
        val groupNameBasedChartData: MutableMap<String, SCMBars> = HashMap(scmBars.barData.size)
        val allName = ArrayList<String>(scmBars.barData.size)
        val groupBars = SCMGroupBars.get(ArrayList(scmBars.barData.size))
        if (isSort) {
            // Sorts scmBars.barData in place, using the provider as the Comparator, before
            // grouping.
            Collections.sort(scmBars.barData, scmChartDataProvider)
        }
        for (data in scmBars.barData) {
            val groupName: String = scmChartDataProvider.getGroupName(data)
            var scmBar: SCMBars? = groupNameBasedChartData[groupName]
            // First entry seen for this name: start a new empty bar group for it.
            if (scmBar == null) {
                scmBar = SCMBars.get(ArrayList())
            }
            if (!allName.contains(groupName)) {
                allName.add(groupName)
            }
            scmBar?.addChartData(data)
            scmBar?.barsName = groupName
            groupNameBasedChartData[groupName] = scmBar!!
        }
        // Adds the groups to the result in first-seen order, not in HashMap order.
        for (name in allName) {
            val bar: SCMBars = groupNameBasedChartData[name]!!
            groupBars.addBar(bar)

        }
        return groupBars
    }

    /**
     * Registers the single list delegate under key 3; setUpListAdapter only supplies ModuleData
     * rows for it.
     */
    private fun getDelegateManagerList(): AdapterDelegatesManager<List<AdapterDelegateModuleItem>> {
        val delegatesManager = AdapterDelegatesManager<List<AdapterDelegateModuleItem>>()
        delegatesManager.addDelegate(3, ListItemAdapterDelegate())
        return delegatesManager
    }

    private fun getMonth(month: Int): String {
        // shortMonths has a 13th, empty entry, so only 0..11 yields a month name.
        return DateFormatSymbols().shortMonths[month]
    }

    /**
     * Builds 36 entries, 3 per month, with random values in [0, 80). For example, i = 7 gives 7 /
     * 3 = 2, which is March. The first 18 entries (Jan–Jun) get tier colours and the last 18
     * (Jul–Dec) get time-of-use colours. In both halves, i % 3 picks which colour of the three
     * each entry gets.
     */
    private fun getRandomBarsEntries(): ArrayList<ISCMChartData> {
        val entries = ArrayList<ISCMChartData>(36)
        for (i in 0 until 36) {
            val monthN = i / 3 % 12
            val testBarData =
                TestBarData((Math.random() * 80).toDouble(), "", getMonth(monthN))
            entries.add(testBarData)
            if (i < 18) {
                when (i % 3) {
                    0 -> {
                        testBarData.color =
                            ColorUtils.getColor(R.color.tier_3_color)
                    }
                    1 -> {
                        testBarData.color =
                            ColorUtils.getColor(R.color.tier_2_color)
                    }
                    2 -> {
                        testBarData.color = ColorUtils.getColor(R.color.huc_color)
                    }
                }
            } else {
                when (i % 3) {
                    0 -> {
                        testBarData.color =
                            ColorUtils.getColor(R.color.super_off_peak)
                    }
                    1 -> {
                        testBarData.color = ColorUtils.getColor(R.color.off_peak)
                    }
                    2 -> {
                        testBarData.color =
                            ColorUtils.getColor(R.color.on_peak)
                    }
                }
            }
        }
        return entries
    }

    private fun initArguments() {
        // Falls back to "" when the key is absent. A malformed JSON string would make the
        // JSONObject constructor throw a JSONException.
        val vehicleJson = arguments?.getString(KEY_VEHICLE, "")
        if (vehicleJson.isNonEmptyString()) {
            vehicle = ElectricVehicle.mapWithJSON(JSONObject(vehicleJson!!))
        }
    }

    private fun initViews(view: View) {
        chartConsumption = view.findViewById(R.id.chartConsumption)
        layLegends = view.findViewById(R.id.layLegends)
    }

    private fun loadConsumptionData() {
        // Clears earlier legend rows so that calling this again does not duplicate them.
        layLegends?.removeAllViews()
        // Setting explicit viewport offsets switches the chart to fixed offsets, leaving 100 at
        // the bottom and none on the other sides.
        chartConsumption?.setViewPortOffsets(0f, 0f, 0f, 100f)
        val bars = SCMBars.get(
            getRandomBarsEntries()
        )
        // Grouped without sorting, so the groups keep the generation order Jan..Dec.
        val groupBars = convertToGroup(scmDataProvider, bars)
        val barData: BarData = BarData()
        // The same formatter class supplies the value labels here and the x-axis labels below.
        // Both read months from groupBars.
        StackChartHelper(groupBars, scmDataProvider)
            .setValueFormatter(VehicleConsumptionValueFormatter(groupBars))
            .setHighlightEnabled(false)
            .setAxisDependency(YAxis.AxisDependency.RIGHT)
            .setBarWidth(0.8f).build(barData)
        val combinedData = CombinedData()
        combinedData.setData(barData)
        // The chart is configured and drawn only if the view was found.
        chartConsumption?.let {
            val graphHelper = GraphHelper.get(it)
            val graphAttributes = graphHelper
                .enableGridLines(false, false, true)
                .enableAxis(true, false, true)
                .setData(combinedData)
                .setXAxisTextColor(ColorUtils.getColor(R.color.md_grey_500))
                .setXAxisSecondaryTextColor(
                    ColorUtils.getColor(R.color.md_grey_900))
                .setXAxisValueFormatter(
                    VehicleConsumptionValueFormatter(groupBars),
                    true
                )
                .setYAxisPaddingMultiplier(1f)
                .setVisibleXRange(6f, 6f)
                .setYAxisLabelCount(4)
            graphAttributes.animateAxis(1500).drawChart()

        }
        // initialization Legends
        layLegends?.let {
            // Parallel to chartLegendsColor: entry i of one describes entry i of the other, so
            // reordering one means reordering both.
            val chartLegends = arrayOf(
                "On-Peak (\$0.27 per kWh)",
                "Off-Peak (\$0.15 per kWh)",
                "Super Off-Peak (\$0.02 per kWh)",
                "HUC (\$0.27 kWh)",
                "Tier 2 (\$0.15 kWh)",
                "Tier 3 (\$0.12 kWh)"
            )
            val chartLegendsColor = arrayOf(
                R.color.on_peak,
                R.color.off_peak,
                R.color.super_off_peak,
                R.color.huc_color,
                R.color.tier_2_color,
                R.color.tier_3_color
            )
            // 3 * 2 is 6 rows, so index % 6 equals index and each pair is used once.
            for (index in 0 until 3 * 2) {
                val color = ColorUtils.getColor(chartLegendsColor[index % 6])
                val scmLegendsText = chartLegends[index % 6]
                val inflater = LayoutInflater.from(it.context)
                // Inflated with no parent, so addView gives the row default layout params rather
                // than ones from a parent.
                val legendsView =
                    inflater.inflate(R.layout.cell_item_usage_history_legend, null)
                val tvLegendsText: TextView = legendsView.findViewById(R.id.tvLegendText)
                tvLegendsText.text = scmLegendsText
                val tvLegendsColor: View = legendsView.findViewById(R.id.tvLegendColor)
                tvLegendsColor.background = SCMUIUtils.getRoundDrawable(color)
                it.addView(legendsView)
            }
        }
    }

    /**
     * Builds five items, labelled "Menu Item 1".."Menu Item 5" with ids "1".."5", each time the
     * button is clicked. Picking one shows its label in a snackbar.
     */
    private fun setListenerTOWidgets() {

        binding.btnEnergyConsumptionOption?.setOnClickListener { view ->
            val menuItemsList: ArrayList<SCMMenuItem> = arrayListOf()
            for (i in 1..5) {
                val scmMenuItem = SCMMenuItem(
                    "$i",
                    "Menu Item $i",
                    Utility.getResourceString(R.string.scm_home_icon)
                )
                menuItemsList.add(scmMenuItem)
            }
            val context: Context = view.context
            val popupMenu = SCMPopupMenu(context, view)
            popupMenu.setTitle("Energy Consumption")
            popupMenu.setMenuItems(menuItemsList)
            popupMenu.menuItemClickListener = (object : SCMPopupMenu.OnSCMMenuItemClickListener {
                override fun onSCMMenuItemClick(item: SCMMenuItem) {
                    SCMSnackBar.showSnackBar(binding.container as View, "Menu Item Selected: " + item.label)
                }
            })
            popupMenu.show()
        }
    }

    private fun setTextToWidgets() {

        vehicle?.let {
            binding.icBattery?.setTextColor(Color.parseColor(SCMUIUtils.getThemeColor()))
            // toInt truncates, so 87.9 is shown as "87%".
            binding.tvRemainingBattery?.text = "${it.remainingBattery.toInt()}%"
            binding.tvManufacturer?.text = it.manufacturer
            binding.tvModel?.text = it.model
            binding.tvLicensePlate?.text = it.licensePlateNumber
            binding.tvLastChargeDate?.text = getString(
                R.string.last_charge_at_template, it.lastChargeDate
            )
            // The same drawable is used for every vehicle.
            binding.ivVehicle?.setImageResource(R.drawable.ic_tesla)
            // The branches are checked in order, so the shared bounds go to the lower bucket: 25.0
            // is low, 75.0 is half, 50.0 is half. Values below 0 or above 100 fall to else and
            // show low.
            binding.icBattery?.let { battery ->
                battery.text =
                    when (it.remainingBattery) {
                        in 0.0..25.0 -> SCMUIUtils.getString(R.string.scm_battery_low)
                        in 25.0..75.0 -> SCMUIUtils.getString(R.string.scm_battery_half)
                        in 75.0..100.0 -> SCMUIUtils.getString(R.string.scm_battery_full)
                        else -> SCMUIUtils.getString(R.string.scm_battery_low)
                    }
            }
        }
        // Sits outside the let block, so the label is set even when no vehicle was passed.
        binding.NextPreviousLayout.tvNextPrevLabel?.text = "2019"
    }

    /**
     * Three fixed rows. The adapter is created inside apply, after all three are added, and then
     * attached to rcvStats.
     */
    private fun setUpListAdapter() {
        val listForAdapter = ArrayList<AdapterDelegateModuleItem>()
        listForAdapter.apply {
            add(
                ListItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                    iconText = Utility.getResourceString(R.string.scm_electric_generation),
                    title = "Average charging duration",
                    subTitle = "32 mins"
                )
            )
            add(
                ListItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                    iconText = Utility.getResourceString(R.string.scm_dollar),
                    title = "Average charging cost",
                    subTitle = "$88.88"

                )
            )
            add(
                ListItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                    iconText = Utility.getResourceString(R.string.scm_electric_delivery_charges),
                    title = "Recomended Charging Time",
                    subTitle = "10:00pm to 4:30am"

                )
            )
            val adapter = BasicRecyclerViewAdapter(
                listForAdapter,
                getDelegateManagerList()
            )
            binding.rcvStats?.adapter = adapter
        }
    }

    private fun setUpRecycleView() {
        binding.rcvStats?.run {
            setHasFixedSize(true)
            // The layout manager uses the fragment's context, not the RecyclerView's own.
            layoutManager = LinearLayoutManager(this@ElectricVehicleDetailFragment.context)
            ItemAnimatorUtils.setDefaultItemAnimator(this)
            addItemDecoration(LineDecoration(context))
        }
    }

    /**
     * Labels each x index with the month of the first entry in that group. An empty group or an
     * index past the last group would throw. An entry that is not TestBarData gets "".
     */
    class VehicleConsumptionValueFormatter(private val scmGroupBars: SCMGroupBars) :
        SCMBaseValueFormatter() {
        override fun getXAxisLabel(index: Int, xAxis: XAxis?): String {
            val bar =
                scmGroupBars.barData[index] as SCMBars
            return if (bar.barData[0] is TestBarData) {
                (bar.barData[0] as TestBarData).month ?: ""
            } else ""
        }
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        // A title is built only when this fragment is not nested in another. It reads vehicle, so
        // it is empty until initArguments has run.
        if (parentFragment == null) {
            val title = vehicle?.manufacturer ?: ""
            return getCommonToolBar(title)
        }
        return null
    }

    override fun initViewModel() {

    }

    override fun setObservers() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: arguments must be parsed before setTextToWidgets reads vehicle, and
        // initViews must find the chart views before loadConsumptionData uses them.
        initArguments()
        initViews(view)
        setTextToWidgets()
        setListenerTOWidgets()
        setUpRecycleView()
        setUpListAdapter()
        loadConsumptionData()

    }

    /**
     * Assigned in onCreateView. Any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ElectricVehicleDetailFragmentBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            ElectricVehicleDetailFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    companion object {
        const val TAG_NAME = "ElectricVehicleDetailFragment"
        private const val KEY_VEHICLE = "com.pelnelio.scm.VEHICLE"
        /**
         * A null bundle leaves arguments unset, so vehicle stays null and the text fields stay
         * empty.
         */
        fun newInstance(
            bundle: Bundle? = null
        ): ElectricVehicleDetailFragment {
            return ElectricVehicleDetailFragment().apply {
                bundle?.let {
                    arguments = bundle
                }
            }
        }

        /**
         * Stores the vehicle as its JSON string under KEY_VEHICLE, the format initArguments parses
         * back with mapWithJSON. Pass the result to newInstance.
         */
        fun getBundleArguments(electricVehicle: ElectricVehicle): Bundle {
            val bundle = Bundle()
            bundle.putString(KEY_VEHICLE, electricVehicle.JSONString)
            return bundle
        }
    }
}
