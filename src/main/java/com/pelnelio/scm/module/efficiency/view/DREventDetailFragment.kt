/*
 * Shows a demand-response event screen with one bar chart and lets the user change its grouping by
 * tab and its unit by a popup menu. onViewCreated reads the event JSON from the arguments, resets
 * the unit to the currency format, builds the tabs and listeners, then draws the chart once. A tab
 * change stores the new selectedTab and a menu choice stores the new selectedUnit, and each then
 * calls createChart again. createChart takes its bar count and labels from selectedTab, and the
 * right-axis formatter reads selectedUnit each time it makes a label, so both states must be set
 * before the redraw.
 */
package com.pelnelio.scm.module.efficiency.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewmodel.CreationExtras
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.formatter.ValueFormatter
import com.google.android.material.tabs.TabLayout
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.GraphHelper
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.setTabLayoutProperties
import com.pelnelio.scm.application.widget.popup_menu.SCMMenuItem
import com.pelnelio.scm.application.widget.popup_menu.SCMPopupMenu
import com.pelnelio.scm.databinding.FragmentDrEventDetailBinding
import com.pelnelio.scm.module.efficiency.model.DREvent
import com.pelnelio.scm.module.efficiency.model.DREventFilterType
import com.pelnelio.scm.module.usage.model.ISCMChartData
import com.pelnelio.scm.module.usage.model.SCMBars
import com.pelnelio.scm.module.usage.model.SCMChartDataProvider
import com.pelnelio.scm.module.usage.model.TestBarData
import com.pelnelio.scm.module.usage.model.chart_helpers.BarChartHelper
import com.pelnelio.scm.module.usage.model.chart_helpers.SCMBaseValueFormatter
import java.text.DateFormatSymbols
import java.util.Calendar
import org.json.JSONObject

class DREventDetailFragment : BaseFragment() {
    override fun initViewModel() {
    }

    override fun setObservers() {
    }

    /**
     * Assigned in onCreateView; because it is lateinit, touching it before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var binding: FragmentDrEventDetailBinding

    /**
     * Stays null when the argument is missing or empty.
     */
    private var drEvent: DREvent? = null
    /**
     * Drives both the number of bars and their labels; the default EVENT also decides which tab
     * starts selected.
     */
    private var selectedTab: DREventFilterType = DREventFilterType.EVENT
    /**
     * Empty until initArguments sets it to the currency format; it is read again at every axis
     * label render.
     */
    internal var selectedUnit: String = ""

    companion object {
        const val TAG_NAME = "DREventDetailFragment"
        private const val KEY_DR_EVENT = "com.pelnelio.scm.DR_EVENT"
        /**
         * Stores the event as a JSON string under KEY_DR_EVENT, which initArguments parses back
         * with DREvent.mapWithJSON.
         */
        fun createBundleArguments(drEvent: DREvent): Bundle {
            val bundle = Bundle().apply {
                putString(KEY_DR_EVENT, drEvent.getJSONString())
            }
            return bundle
        }

        /**
         * A null bundle leaves arguments unset, so initArguments keeps drEvent null.
         */
        fun newInstance(bundle: Bundle?): DREventDetailFragment {
            return DREventDetailFragment().apply {
                bundle?.let {
                    arguments = it
                }
            }
        }
    }

    // Currency units are shown before the value, other units after it.
    private val rightAxisValueFormatter: ValueFormatter by lazy {
        // Lazy, so it is built on the first chart draw; it reads selectedUnit on every call, so a
        // unit change shows on the next redraw without a new formatter. For unit "kWh" and value
        // 42.7, toInt truncates and the label is "42kWh"; for the currency unit the symbol comes
        // first.
        object : SCMBaseValueFormatter() {
            override fun getRightAxisLabel(value: Float, axis: AxisBase?): String {
                return StringBuilder().apply {
                    if (selectedUnit == Utility.getCurrencyFormat())
                        append(selectedUnit).append(value.toInt())
                    else
                        append(value.toInt()).append(selectedUnit)
                }.toString()
            }
        }
    }

    /**
     * The casts hold because getRandomBarsEntries only adds TestBarData; month!! throws if an
     * entry has no label.
     */
    private val scmDataProvider = object : SCMChartDataProvider() {
        override fun getGroupName(scmChartData: ISCMChartData): String {
            return (scmChartData as TestBarData).month!!
        }

        override fun getValue(scmChartData: ISCMChartData): Float {
            return scmChartData.value
        }

        override fun getColor(scmChartData: ISCMChartData): Int {
            return (scmChartData as TestBarData).color
        }
    }

    /**
     * Builds fresh bar data on every call, so each redraw replaces the previous chart data.
     */
    internal fun createChart() {
        val scmBars = SCMBars.get(getRandomBarsEntries())

        val barData = BarData()

        BarChartHelper(scmBars, scmDataProvider).setValueFormatter(SCMBaseValueFormatter())
            .setHighlightEnabled(false)
            .setAxisDependency(YAxis.AxisDependency.RIGHT)
            .setBarWidth(0.3f)
            .build(barData)

        val combinedData = CombinedData()
        combinedData.setData(barData)
        // When chartDR is null nothing is drawn.
        binding.chartDR?.let {
            GraphHelper.get(it)
                .enableGridLines(drawX = false, drawLeft = false, drawRight = true)
                .enableAxis(enableX = true, enableLeft = false, enableRight = true)
                .setData(combinedData)
                .setXAxisTextColor(ColorUtils.getPrimaryTextColor(binding.chartDR.context))
                .setXAxisValueFormatter(XAxisValueFormatter(scmBars), false)
                .setRightAxisValueFormatter(rightAxisValueFormatter)
                .setRightAxisTextColor(ColorUtils.getSecondaryTextColor(binding.chartDR.context))
                .setYAxisPaddingMultiplier(1f)
                .setVisibleXRange(4f, 4f)
                .setYAxisLabelCount(10)
                .animateAxis(1500)
                .drawChart()
        }
    }

    /**
     * Keeps the current month and year and replaces only the day; day 5 gives the 5th of this
     * month, formatted by SCMDateUtils.
     */
    private fun getDate(day: Int): String? {
        val cal = Calendar.getInstance()
        cal[Calendar.DAY_OF_MONTH] = day
        return SCMDateUtils.getUserFriendlyDate(cal.time)
    }

    /**
     * shortMonths is indexed from 0, so 0 gives the first month's short name in the default
     * locale; the caller passes i%12 to stay in 0..11.
     */
    private fun getMonth(month: Int): String? {
        return DateFormatSymbols().shortMonths[month]
    }

    /**
     * Bar count per tab: EVENT 2, MONTHLY 31, YEARLY 12, PARTICIPATION 4. Each value is
     * Math.random()*80, so it lies in [0, 80), and every bar gets the same color. The label goes
     * in the month field, which the data provider and the X-axis formatter both read.
     */
    private fun getRandomBarsEntries(): ArrayList<ISCMChartData> {
        var numberOfEntries = 2
        when(selectedTab){
            DREventFilterType.EVENT-> {
                numberOfEntries = 2 }
            DREventFilterType.MONTHLY-> {
                numberOfEntries = 31 }
            DREventFilterType.YEARLY-> {
                numberOfEntries = 12 }
            DREventFilterType.PARTICIPATION-> {
                numberOfEntries = 4 }
        }
        return ArrayList<ISCMChartData>(numberOfEntries).apply {
            for (i in 0 until numberOfEntries) {
                val testBarData = TestBarData(Math.random() * 80, "", getXAxisLabel(i))
                testBarData.color = ColorUtils.getColor(R.color.tier_2_color)
                add(testBarData)
            }
        }
    }

    /**
     * For MONTHLY, bar i gets the date for day i; for YEARLY it gets the month name at index i%12.
     * For EVENT and PARTICIPATION it gets a 1-based number, so i=0 gives "Event 1".
     */
    private fun getXAxisLabel(i: Int): String {
        when(selectedTab){
            DREventFilterType.EVENT-> {
                return "Event " + (i + 1) }
            DREventFilterType.MONTHLY-> {
                return getDate(i) ?: "" }
            DREventFilterType.YEARLY-> {
                return getMonth(i%12) ?: "" }
            DREventFilterType.PARTICIPATION-> {
                return "Participant " + (i + 1) }
        }
    }

    /**
     * Looks up the bar at the axis index and shows its month field; a non-TestBarData entry or a
     * null month gives an empty label.
     */
    class XAxisValueFormatter(private val scmBars: SCMBars) : SCMBaseValueFormatter() {
        override fun getXAxisLabel(index: Int, axis: XAxis?): String {
            return if (scmBars.barData[index] is TestBarData) {
                (scmBars.barData[index] as TestBarData).month ?: ""
            } else {
                ""
            }
        }
    }

    /**
     * A malformed JSON string makes the JSONObject constructor throw JSONException. The unit goes
     * back to the currency format each time the view is created.
     */
    private fun initArguments() {
        arguments?.getString(KEY_DR_EVENT)?.let {
            if (it.isNonEmptyString()) {
                drEvent = DREvent.mapWithJSON(JSONObject(it))
            }
        }
        selectedUnit = Utility.getCurrencyFormat()
    }

    private fun performOperationOnTabChange(selectedTab: DREventFilterType){
        // Must be stored before createChart, which reads selectedTab to pick the count and labels.
        this.selectedTab = selectedTab
        createChart()
    }

    private fun setListenerOnWidgets(){
        binding.tlDREventDataFilter?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The tag set in setUpTabLayout is cast back to DREventFilterType; reselecting the
                // same tab also redraws, with new random values.
                performOperationOnTabChange(tab?.tag as DREventFilterType)
            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {
                
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                performOperationOnTabChange(tab?.tag as DREventFilterType)
            }

        })
        // Builds the menu on each click. Ids "1" to "3" choose the unit, with 1 giving kWh and
        // both 2 and 3 giving the currency.
        binding.btnFilterOption?.setOnClickListener { view ->
            val currencyFormat = Utility.getCurrencyFormat()
            val menuItems = ArrayList<SCMMenuItem>()
            menuItems.add(SCMMenuItem("1", Utility.getLabelText(R.string.ML_DREvent_Lbl_Savings) + " (kWh)"))
            menuItems.add(
                SCMMenuItem(
                    "2",
                    Utility.getLabelText(R.string.ML_DREvent_Lbl_Savings) + " (" + Utility.getCurrencyFormat() + ")"
                )
            )
            menuItems.add(SCMMenuItem("3", "Incentives (" + Utility.getCurrencyFormat() + ")"))
            val popupMenu = SCMPopupMenu(view.context, view)
            popupMenu.setMenuItems(menuItems)
            popupMenu.menuItemClickListener = (object : SCMPopupMenu.OnSCMMenuItemClickListener {
                override fun onSCMMenuItemClick(item: SCMMenuItem) {
                    // The header label shows the chosen item's text, and the unit is updated
                    // before the redraw so the axis labels use it.
                    binding.tvLabel?.text = item.label
                    selectedUnit = when (item.id) {
                        "1" -> "kWh"
                        "2" -> currencyFormat
                        "3" -> currencyFormat
                        else -> currencyFormat
                    }
                    createChart()
                }
            })
            popupMenu.show()
        }
    }

    /**
     * Inflates without attaching to the container; binding must exist before onViewCreated runs.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentDrEventDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Adds the four tabs in a fixed order and selects the one matching selectedTab. No redraw is
     * triggered here, because the tab listener is attached later in setListenerOnWidgets.
     */
    private fun setUpTabLayout(){
        binding.tlDREventDataFilter?.addTab(
            binding.tlDREventDataFilter.newTab()
                .setText(DREventFilterType.EVENT.label)
                .setContentDescription(DREventFilterType.EVENT.label)
                .setTag(DREventFilterType.EVENT),
            selectedTab == DREventFilterType.EVENT
        )

        binding.tlDREventDataFilter?.addTab(
            binding.tlDREventDataFilter.newTab()
                .setText(DREventFilterType.MONTHLY.label)
                .setContentDescription(DREventFilterType.MONTHLY.label)
                .setTag(DREventFilterType.MONTHLY),
            selectedTab == DREventFilterType.MONTHLY
        )

        binding.tlDREventDataFilter?.addTab(
            binding.tlDREventDataFilter.newTab()
                .setText(DREventFilterType.YEARLY.label)
                .setContentDescription(DREventFilterType.YEARLY.label)
                .setTag(DREventFilterType.YEARLY),
            selectedTab == DREventFilterType.YEARLY
        )
        binding.tlDREventDataFilter?.addTab(
            binding.tlDREventDataFilter.newTab()
                .setText(DREventFilterType.PARTICIPATION.label)
                .setContentDescription(DREventFilterType.PARTICIPATION.label)
                .setTag(DREventFilterType.PARTICIPATION),
            selectedTab == DREventFilterType.PARTICIPATION
        )
        binding.tlDREventDataFilter?.let { setTabLayoutProperties(it)
        }
    }

    /**
     * The order matters: arguments set the unit before any draw, tabs exist before listeners so
     * their first selection does not fire a redraw, and then the chart is drawn once.
     */
    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArguments()
        setUpTabLayout()
        setListenerOnWidgets()
        createChart()
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return getCommonToolBar(Utility.getLabelText(R.string.ML_DemandResponse))
    }

    /**
     * Supplies no extra creation data to view-model factories.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

}
