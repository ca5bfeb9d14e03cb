/*
 * Shows a bar chart that compares the user's usage with the previous year, a zip-code average or a
 * utility average, with a row of summary cards above it. Checking a utility radio button resets
 * the filter and starts a chain of view-model requests. Each LiveData handler turns its response
 * into CompareChartData, merges it into the shared compareDataSet, and then asks for the next
 * series or for projected usage, depending on the selected compare type. Both the projected-usage
 * handlers and the error handler finish in loadCompareDataToUI, which builds the grouped chart,
 * legends, accessibility text and cards. CompareValueFormatter supplies the axis and bar labels,
 * and CompareMarkerProvider fills the tap marker from the same data set and filter.
 */
package com.pelnelio.scm.module.usage.view

import androidx.lifecycle.ViewModelProvider
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import androidx.recyclerview.widget.LinearSnapHelper
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.pelnelio.scm.R
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.callback.FragmentCommListener
import com.pelnelio.scm.application.helper.UtilityHelper
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.GraphHelper
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.NumberFormatter
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SCMSnackBar
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.SLog
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeInvisible
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.parseInt
import com.pelnelio.scm.application.widget.FontConstant
import com.pelnelio.scm.application.widget.drawabletoolbox.DrawableBuilder
import com.pelnelio.scm.databinding.UsageCompareFragmentBinding
import com.pelnelio.scm.module.billing.viewmodel.BillingViewModel
import com.pelnelio.scm.module.home.model.DashboardBillComparision
import com.pelnelio.scm.module.usage.model.CompareBarData
import com.pelnelio.scm.module.usage.model.CompareChartData
import com.pelnelio.scm.module.usage.model.CompareDataSet
import com.pelnelio.scm.module.usage.model.CompareFilterData
import com.pelnelio.scm.module.usage.model.CompareGraphDataSet
import com.pelnelio.scm.module.usage.model.CompareLineData
import com.pelnelio.scm.module.usage.model.ISCMChartData
import com.pelnelio.scm.module.usage.model.ISCMWeatherData
import com.pelnelio.scm.module.usage.model.ProjectedUsageData
import com.pelnelio.scm.module.usage.model.SCMBars
import com.pelnelio.scm.module.usage.model.SCMChartDataProvider
import com.pelnelio.scm.module.usage.model.SCMGroupBars
import com.pelnelio.scm.module.usage.model.SCMMarkerDataProvider
import com.pelnelio.scm.module.usage.model.UsageTopValueDataItem
import com.pelnelio.scm.module.usage.model.UsageUtils
import com.pelnelio.scm.module.usage.model.WeatherData
import com.pelnelio.scm.module.usage.model.chart_helpers.GroupChartHelper
import com.pelnelio.scm.module.usage.model.chart_helpers.SCMBaseValueFormatter
import com.pelnelio.scm.module.usage.model.chart_helpers.SCMGraphData
import com.pelnelio.scm.module.usage.model.chart_helpers.SCMMarkerView
import com.pelnelio.scm.module.usage.view.dialogfragments.UsageCompareDialogFragment
import com.pelnelio.scm.module.usage.viewmodel.UsageViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import org.json.JSONObject
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale

/**
 * Most methods branch on compareFilterData.filterSelection.selectedCompareType. The labels and
 * legends below tie "1" to all four series, "2" to the current and previous year, "3" to the zip
 * average against the user, and "4" to the utility average against the user. The request handlers
 * fill compareDataSet in sequence, and the rendering methods read it only after the chain has
 * finished.
 */
class UsageCompareFragment : BaseUsageFragment(), FragmentCommListener {

    /**
     * Kept in a field so setupTabLayout can detach it and then reattach this same instance around
     * its programmatic clearCheck.
     */
    private val onUtilityChangeListener =
        RadioGroup.OnCheckedChangeListener { group, checkedId ->
            onUtilityChanged(group, checkedId)
        }

    // Multiplier applied to consumption when the gallon unit is selected
    val gal = 748.051948057191

    /**
     * Written only by onMeterTypeReceived, which requires a non-null value.
     */
    private var meterType = ""
    /**
     * Working data for one fetch. getCompareData replaces it with a fresh instance, and each
     * response handler then adds the current/previous, zip, utility and projected values in turn.
     * The chart, legends, description and marker all read from it.
     */
    private var compareDataSet: CompareDataSet? = null
    private lateinit var viewModel: UsageViewModel
    /**
     * setupTabLayout always sets this to 1 and hides the utility segment.
     */
    var utilityCount = 0
    private lateinit var binding: UsageCompareFragmentBinding
    /**
     * The left axis returns the lazily created rightAxisValueFormatter, so both names refer to one
     * formatter instance.
     */
    override fun getLeftAxisValueFormatter(): SCMBaseValueFormatter
        = rightAxisValueFormatter
    /**
     * Backing list for the top-value cards. updateTopValuesNew clears and refills this same list
     * object on every refresh instead of creating a new one.
     */
    private val topUsageValueDataItems = ArrayList<UsageTopValueDataItem>()
    /**
     * Month bounds in yyyy-MM-dd form, set by initializeProjectedDates before the chain reaches
     * getProjectedData. Both stay empty until the first compare fetch.
     */
    private var fromDateString = ""
    private var toDateString = ""
    /**
     * Only the electric projected handler stores a value here. The highest and average cards are
     * built from it, so without it those cards do not appear.
     */
    private var projectedUsageData: ProjectedUsageData? = null
    /**
     * Picks the unit text from selectedUnitType. "D" gives the currency format; "C", "K" and "W"
     * give a utility-specific anchor label; any other code, such as "G", gives the gallon label.
     * For example, "K" with utilityType 1 or 4 yields the KWH label, with 3 the uppercased CCF
     * label, and with 2 the HCF label.
     */
    override fun getUsageUnit(): String
        =
            when (compareFilterData.filterSelection.selectedUnitType) {
                "D" -> Utility.currencyFormat
                "C", "K", "W" -> {
                    when (utilityType) {
                        // Only the CCF label is uppercased, using the default locale.
                        3 -> getLabelText(R.string.ML_DASHBOARD_Anchor_CCF).uppercase(Locale.getDefault())
                        1 -> getLabelText(R.string.ML_DASHBOARD_Anchor_KWH)
                        4 -> getLabelText(R.string.ML_DASHBOARD_Anchor_KWH)
                        else -> getLabelText(R.string.ML_DASHBOARD_Anchor_HCF)
                    }
                }
                else -> getLabelText(R.string.ML_DASHBOARD_Anchor_Gallon)

            }

    /**
     * Supplies no creation extras to the ViewModelProvider(this) calls made in initViewModel.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    /**
     * True until the first onUtilityChanged, which uses it to reapply the compare type from the
     * arguments exactly once.
     */
    private var isFirstCall = true
    /**
     * Formats each axis value with getDecimalPlaces() decimals. It is created on first access,
     * which happens when a chart is built.
     */
    private val rightAxisValueFormatter: SCMBaseValueFormatter by lazy {
        object : SCMBaseValueFormatter() {
            override fun getAxisLabel(value: Float, axis: AxisBase): String {
                // For example, a value of 12.5 with two decimal places goes to formatDoubleValues
                // as 12.5 and 2, and its result is turned into the label string.
                return NumberFormatter.formatDoubleValues(value.toDouble(), getDecimalPlaces()).toString()
            }
        }
    }

    /**
     * Requests the dashboard bill comparison for the default service account. The result arrives
     * through dashboardBillComparisionAsLiveData, which stores it in comparisionData and rebuilds
     * the cards; this runs independently of the compare chain.
     */
    fun getBillForCast() {
        val serviceAddress = Utility.getDefaultServiceAddress()
        billingViewModel.fetchDashboardBillComparision(
            serviceAddress?.serviceAccountNumber.clean(),
            ""
        )
    }

    /**
     * Uses the dashboard tab bar with elevation turned off.
     */
    override fun getToolbarData(): ToolbarUtils.ToolbarData?
        = getTabBarForDashboardFragments(
            isElevation = false
        ).hideElevation()

    /**
     * Forwards module navigation requests to NavigationUtils with the given module id and bundle.
     */
    override fun loadModuleFragment(moduleId: String, bundle: Bundle?) {
        NavigationUtils.openSelectedModule(requireContext(), moduleId, bundle)
    }

    override val analyticsScreenName: String get() {
        return "Compare My Usages"
    }

    companion object {
        private const val EXTRA_CTYPE = "extra_comprae_type"
        /**
         * Builds arguments that preselect a compare type. The default "2" matches the fallback
         * used in checkAndSetCompareType.
         */
        fun getBundle(compareType: String = "2"): Bundle {
            return Bundle().apply {
                putString(EXTRA_CTYPE, compareType)
            }
        }

        /**
         * Copies the caller's bundle into a new Bundle. A null bundle yields empty arguments, so
         * the compare type falls back to "2".
         */
        fun newInstance(bundle: Bundle?): Fragment {
            return UsageCompareFragment().apply {
                arguments = Bundle().apply {
                    if (bundle != null) {
                        putAll(bundle)
                    }
                }
            }
        }

        const val USAGE_RATE_PM = "USAGE_RATE_PM"
        const val USAGE_RATE_AM = "USAGE_RATE_AM"
        const val TAG_NAME = "UsageCompareFragment"

    }

    private lateinit var billingViewModel: BillingViewModel
    /**
     * Last bill comparison received. It is read only by the AMI card in updateTopValuesNew, which
     * uses 0.0 for its values when this is null.
     */
    private var comparisionData: DashboardBillComparision? = null
    /**
     * Both view models are scoped to this fragment, so their LiveData outlive configuration
     * changes along with it. They are observed in setObservers.
     */
    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(UsageViewModel::class.java)
        billingViewModel = ViewModelProvider(this).get(BillingViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Every other method uses binding, so none of them may run before onCreateView.
        binding = UsageCompareFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Re-runs the setup for a new default address. setupTabLayout comes last because checking the
     * utility button calls onUtilityChanged, which fetches using the filter that was just reset.
     */
    override fun onDefaultServiceAddressChange() {
        manageToolbar()
        setupModule()
        resetFilter()
        setupTabLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The filter button's accessibility text is the filter label converted to title case.
        binding.btnFilterOption.contentDescription = SCMUIUtils.convertToTitleCase(getLabelText(R.string.ML_Filter_Usage))

        // initViews and the filter setup must come before setupTabLayout, whose radio check starts
        // the first fetch. The compare type applied here is erased by the resetFilter inside
        // onUtilityChanged, which is why that handler reapplies it on its first call.
        initViews()
        setupModule()
        resetFilter()
        checkAndSetCompareType()

        setupBottomSheet()
        setListenerOnWidgets()
        setupTabLayout()

        // Runs after the tabs so the bill request does not wait on the compare chain; its result
        // only refreshes the cards.
        getBillForCast()
    }

    /**
     * Reads the requested compare type from the arguments, defaulting to "2". It applies the type
     * only when the filter data marks it visible, so an unavailable type keeps the filter's own
     * default. For example, "3" with isCompareZipVisible false leaves the selection unchanged.
     * Values other than "1" to "4" are ignored.
     */
    private fun checkAndSetCompareType() {
        SLog.d("CompareParam", arguments.toString())
        val ctype = arguments?.getString(EXTRA_CTYPE, "2") ?: "2"
        when (ctype) {
            "1" -> {
                if (compareFilterData.isCompareAllVisible) {
                    compareFilterData.filterSelection.selectedCompareType = ctype
                }
            }

            "2" -> {
                if (compareFilterData.isCompareMeVisible) {
                    compareFilterData.filterSelection.selectedCompareType = ctype
                }
            }

            "3" -> {
                if (compareFilterData.isCompareZipVisible) {
                    compareFilterData.filterSelection.selectedCompareType = ctype
                }
            }

            "4" -> {
                if (compareFilterData.isCompareUtilityVisible) {
                    compareFilterData.filterSelection.selectedCompareType = ctype
                }
            }
        }
    }

    /**
     * The disclaimer appears only when SharedUser.isWatchLight is set. The top-value cards scroll
     * horizontally, and the LinearSnapHelper settles the list on a single card after a fling.
     */
    private fun initViews() {
        if (SharedUser.isWatchLight) {
            binding.txtDisclaimerTitleUsage.makeVisible()
        } else {
            binding.txtDisclaimerTitleUsage.makeGone()
        }
        binding.rcvTopValues.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        }
        val helper: SnapHelper = LinearSnapHelper()
        helper.attachToRecyclerView(binding.rcvTopValues)
    }

    private fun setListenerOnWidgets() {
        binding.btnFilterOption.setOnClickListener(::onFilterOptionClicked)
    }

    private fun setupBottomSheet() {

    }

    /**
     * Clears any highlighted bar and its marker, then opens the filter dialog with the current
     * filter. Applying the dialog returns through UsageCompareFragmentCallback.
     */
    private fun onFilterOptionClicked(view: View) {
        binding.usageChart.highlightValue(null)
        UsageCompareDialogFragment.showDialog(
            fragmentManager = childFragmentManager,
            utilityType = utilityType,
            compareFilterData = compareFilterData,
            filterListener = UsageCompareFragmentCallback(this@UsageCompareFragment)
        )
    }

    /**
     * Each response handler advances the request chain. Water and gas projected results share
     * onProjectedUsageReceived, while electric has its own handler. All failures arrive through
     * errorObserver, told apart by requestTag.
     */
    override fun setObservers() {
        billingViewModel.dashboardBillComparisionAsLiveData.observe(this) { bill ->
            comparisionData = bill
            updateTopValuesNew()
        }
        viewModel.getCompareDataResultAsLiveData().observe(this) { onCompareDataSetReceived(it) }
        viewModel.getMeterTypeDataAsLiveData().observe(this) { onMeterTypeReceived(it) }
        viewModel.getCompareElectricDataAsLiveData().observe(this) { onCompareElectricGraphReceived(it) }
        viewModel.getCompareWaterDataAsLiveData().observe(this) { onCompareWaterGraphReceived(it) }
        viewModel.getCompareGasDataAsLiveData().observe(this) { onCompareGasGraphReceived(it) }
        viewModel.getCompareElectricZipNeighbourDataAsLiveData().observe(this) { onCompareZipElectricGraphReceived(it) }
        viewModel.getCompareWaterZipNeighbourDataAsLiveData().observe(this) { onCompareZipWaterGraphReceived(it) }
        viewModel.getCompareGasZipNeighbourAsLiveData().observe(this) { onCompareZipGasGraphReceived(it) }
        viewModel.getCompareElectricUtilityNeighbourDataAsLiveData().observe(this) { onCompareUtilityGraphReceived(it) }
        viewModel.getCompareWaterUtilityNeighbourDataAsLiveData().observe(this) { onCompareUtilityWaterGraphReceived(it) }
        viewModel.getCompareGasUtilityNeighbourAsLiveData().observe(this) { onCompareUtilityGasGraphReceived(it) }
        viewModel.getProjectedElectricDataAsLiveData().observe(this) { onProjectedElectricReceived(it) }
        viewModel.getProjectedWaterDataAsLiveData().observe(this) { onProjectedUsageReceived(it) }
        viewModel.getProjectedGasDataAsLiveData().observe(this) { onProjectedUsageReceived(it) }
        viewModel.errorObserver.observe(this) { onHttpErrorReceived(it) }
    }

    private fun setupModule() {

        // The list holds only "E", so utilityType is always set to whatever UsageUtils maps "E"
        // to.
        val listOfUtilities = arrayListOf("E")
        listOfUtilities.firstOrNull()?.let { selectedUtility ->
            utilityType =
                UsageUtils.getUtilityTypeIntFromUtilityTypeString(selectedUtility)
        }
    }


    private fun setupTabLayout() {

        // The buttons and the segment are hidden, but the buttons still drive the flow: their tags
        // hold the utility ids 1 to 4 that onUtilityChanged reads back.
        binding.rbUtilityPower.makeGone()
        binding.rbUtilityWater.makeGone()
        binding.rbUtilityGas.makeGone()
        binding.rbUtilitySolar.makeGone()

        val utilityPower = binding.rbUtilityPower
        utilityPower.tag = 1

        val utilityWater = binding.rbUtilityWater
        utilityWater.tag = 2

        val utilityGas = binding.rbUtilityGas
        utilityGas.tag = 3

        val utilitySolar = binding.rbUtilitySolar
        utilitySolar.tag = 4


        // The listener is detached so clearCheck does not call onUtilityChanged. Clearing also
        // makes the check below a real state change, so the listener fires even if the same button
        // was checked before.
        binding.segmentUtility.setOnCheckedChangeListener(null)
        binding.segmentUtility.clearCheck()
        utilityCount = 1
        binding.segmentUtility.makeGone()
        binding.segmentUtility.setOnCheckedChangeListener(onUtilityChangeListener)

        // Checking the button for utilityType fires onUtilityChanged, which starts the fetch. A
        // utilityType outside 1 to 4 checks nothing, so no data is requested.
        when (utilityType) {
            1 -> binding.rbUtilityPower.isChecked = true
            2 -> binding.rbUtilityWater.isChecked = true
            3 -> binding.rbUtilityGas.isChecked = true
            4 -> binding.rbUtilitySolar.isChecked = true
        }
        manageToolbar()
    }

    /**
     * Maps the checked button back to its tag id; any other id, including the -1 a cleared group
     * reports, falls back to 1. It then resets the filter for that utility and starts the compare
     * chain.
     */
    private fun onUtilityChanged(group: RadioGroup, checkId: Int) {
        //  reset the cursor in chart
        binding.usageChart.highlightValue(null)

        utilityType = when (checkId) {
            R.id.rbUtilityPower -> binding.rbUtilityPower.tag.toString().parseInt()
            R.id.rbUtilityWater -> binding.rbUtilityWater.tag.toString().parseInt()
            R.id.rbUtilityGas -> binding.rbUtilityGas.tag.toString().parseInt()
            R.id.rbUtilitySolar -> binding.rbUtilitySolar.tag.toString().parseInt()
            else -> 1
        }

        resetFilter()
        // resetFilter has just erased the compare type chosen in onViewCreated, so the first
        // selection reapplies it from the arguments. Later selections keep the reset defaults.
        if (isFirstCall) {
            checkAndSetCompareType()
            isFirstCall = false
        }
        doInitialAPICalls()
    }

    /**
     * The loader shown here stays up until a response or error handler hides it.
     */
    private fun doInitialAPICalls() {
        showLoader()
        getCompareData()
    }

    /**
     * Starts each fetch from a blank CompareDataSet built from an empty JSONObject, so series from
     * an earlier utility or filter cannot remain in allCompareMeItems. getCompareZipData and
     * getCompareUtilityData read the zip and utility colours set here. Current and previous items
     * get their own colours in getCompareCurrentPreviousData.
     */
    fun getCompareData() {
        compareDataSet = CompareDataSet.mapWithJSON(JSONObject())
        compareDataSet?.compareCurrentColor = "#FFAA00"
        compareDataSet?.compareZipColor = "#145AC9"
        compareDataSet?.comparePreviousColor = "#66CCA4"
        compareDataSet?.compareUtilityColor = "#E5EA3F"
        getCompareDataAccordingtoUtilityType()
    }

    /**
     * Replaces the whole filter with the defaults for utilityType, dropping any compare type or
     * unit the user had chosen.
     */
    private fun resetFilter() {
        compareFilterData = CompareFilterData.getFilterData(utilityType)
    }

    /**
     * End point of every fetch chain, whether the requests succeeded or failed. With data, it
     * rebuilds the chart from allCompareMeItems. Without data, the chart becomes invisible but
     * keeps its space, and the empty message shows. Both paths refresh the cards, legends and
     * disclaimer.
     */
    private fun loadCompareDataToUI() {
        binding.cvUsageGraph.makeVisible()
        if (compareDataSet?.isCompareDataAvailable() == true) {
            binding.tvNoUsageData.makeGone()
            binding.usageChart.makeVisible()
            binding.rcvTopValues.makeVisible()
            // No weather data is passed, so bar value labels stay off in createCompareChart.
            createCompareChart(SCMBars.get(getUsageBarsEntries()), null, true)
            updateTopValues()
            binding.tvUsagePeriod.apply {
                makeVisible()
                text = ""
            }
            setLegendsAndDisclaimer()
        } else {
            // The cards stay visible without chart data because they come from the projected and
            // bill data, not from compareDataSet's series.
            binding.tvNoUsageData.makeVisible()
            binding.usageChart.makeInvisible()
            binding.rcvTopValues.makeVisible()
            updateTopValues()
            binding.tvUsagePeriod.makeGone()
            setLegendsAndDisclaimer()
        }
    }

    /**
     * Groups bars by provider.getGroupName, keeping the order in which names first appear. For
     * example, bars named A, B, A, C become three groups: A with two bars, then B, then C.
     */
    private fun convertToGroupValues(
        provider: SCMChartDataProvider,
        bars: SCMBars,
        sortValues: Boolean = false
    ): SCMGroupBars {
        val groupMap = HashMap<String, SCMBars>(bars.barData.size)
        val groupNames = ArrayList<String>(bars.barData.size)
        val groupBars = SCMGroupBars.get(ArrayList(bars.barData.size))
        if (sortValues) {
            // When sortValues is true, the provider also acts as the Comparator, and bars.barData
            // is reordered in place before grouping.
            Collections.sort(bars.barData, provider)
        }
        for (data in bars.barData) {
            val groupName = provider.getGroupName(data)
            val groupBar = groupMap[groupName] ?: SCMBars.get(ArrayList())
            if (!groupNames.contains(groupName)) {
                groupNames.add(groupName)
            }
            groupBar.addChartData(data)
            groupBar.barsName = groupName
            groupMap[groupName] = groupBar
        }
        for (groupName in groupNames) {
            // Every name in groupNames was stored in groupMap by the loop above, so this lookup
            // always finds a group.
            groupBars.addBar(groupMap[groupName]!!)
        }
        return groupBars
    }

    /**
     * Clears the chart and rebuilds it from scratch on every call.
     */
    private fun createCompareChart(
        bars: SCMBars,
        weatherData: ArrayList<WeatherData>? = null,
        isSorted: Boolean = false
    ) {
        binding.usageChart?.clear()
        val barData = BarData()
        // Bars get a 4 dp corner radius, converted to pixels.
        barData.setCornerRadius(SCMUIUtils.dp2Px(4).toFloat())
        // Extra offsets are given as left, top, right and bottom. The gallon unit "G" adds 20 on
        // the left, and every unit adds 20 at the bottom.
        binding.usageChart?.setExtraOffsets(
            if (compareFilterData.filterSelection.selectedUnitType == "G") 20f else 0f,
            0f,
            0f,
            20f
        )
        // Grouping uses the same scmDataProvider that GroupChartHelper receives, so group names
        // and bar entries come from one source.
        val groupBars = convertToGroupValues(scmDataProvider, bars)
        // A failure while building the grouped bars is only printed. The chart is then drawn with
        // whatever barData holds, which may be empty.
        try {
            GroupChartHelper(groupBars, scmDataProvider)
                .setValueFormatter(getValueFormatter(groupBars))
                .setHighlightEnabled(false)
                .setAxisDependency(YAxis.AxisDependency.LEFT)
                .setGroupSpace(0.3f, 0.1f, 0.6f)
                .setDrawValues(!weatherData.isNullOrEmpty())
                .setWeatherData(weatherData)
                .build(barData)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val combinedData = CombinedData()
        combinedData.setData(barData)
        // With a fixed visible X range of 4, more than four x positions make the chart scroll
        // horizontally. The marker uses compareDataSet!!, which holds a value whenever this runs
        // from the data branch of loadCompareDataToUI.
        binding.usageChart?.let { usageChart ->
            GraphHelper.get(usageChart)
                .enableGridLines(false, true, false)
                .enableAxis(true, true, false)
                .setData(combinedData)
                .setXAxisTextColor(ColorUtils.getColor(R.color.md_grey_1300))
                .setXAxisValueFormatter(getValueFormatter(groupBars), false)
                .setLeftAxisValueFormatter(getLeftAxisValueFormatter())
                .setLeftAxisTextColor(ColorUtils.getTertiaryTextColor(binding.usageChart.context))
                .setXAxisTextSize(11f)
                .setMarkerView(getCompareMarker(compareFilterData, compareDataSet!!))
                .setLeftAxisTypeFace(FontConstant.getFont(0, binding.usageChart.context))
                .setXAxisTypeFace(FontConstant.getFont(0, binding.usageChart.context))
                .setXAxisSecondaryTypeFace(FontConstant.getFont(0, binding.usageChart.context))
                .setXAxisSecondaryTextSize(11f)
                .setYAxisPaddingMultiplier(1.15f)
                .setXAxisSecondaryTextColor(ColorUtils.getPrimaryTextColor(binding.usageChart.context))
                .setVisibleXRange(4f, 4f)
                .animateAxis(1500)
                .drawChart()
        }
        // The accessibility description is rebuilt from the same data set after each draw.
        binding.usageChart.contentDescription = getDescription()
    }

    /**
     * The marker's unit text is captured from getUsageUnit when the chart is built, so a unit
     * change appears in the marker only after a rebuild.
     */
    private fun getCompareMarker(filterData: CompareFilterData, dataSet: CompareDataSet): MarkerView {
        return SCMMarkerView(
            binding.usageChart.context,
            R.layout.compare_marker_view,
            binding.usageChart,
            CompareMarkerProvider(getUsageUnit())
        )
    }

    /**
     * Returns the index of the first allCompareMeItems entry whose xAxisLabel matches, ignoring
     * case, the short month name of the selected date, or of today when none is selected. It
     * returns -1 when nothing matches or there is no data set. For example, a date in March with
     * labels Jan, Feb, Mar gives 2 in an English locale.
     */
    private fun getBarShadowPosition(): Int {
        val format = SimpleDateFormat("MMM", Locale.getDefault())
        val month = format.format(compareFilterData.filterSelection.selectedDate ?: Date())
        compareDataSet?.allCompareMeItems?.let { items ->
            var position = 0
            for (item in items) {
                if (item.xAxisLabel.equals(month, true)) {
                    return position
                }
                position++
            }
        }
        return -1
    }

    /**
     * Wraps each allCompareMeItems entry in a CompareBarData with its compare type, its x-axis
     * label and an empty secondary label. Order is kept, so the series order built by the handlers
     * becomes the bar order. compareDataSet must be non-null.
     */
    private fun getUsageBarsEntries(): ArrayList<ISCMChartData> {
        if (compareDataSet?.isCompareDataEmpty() == true) {
            return ArrayList()
        }
        val entries = ArrayList<ISCMChartData>(compareDataSet!!.allCompareMeItems.size)
        for (i in 0 until compareDataSet!!.allCompareMeItems.size) {
            val xAxisLabel = compareDataSet!!.allCompareMeItems[i].xAxisLabel
            val compareChartData = compareDataSet!!.allCompareMeItems[i]
            val compareType = compareDataSet!!.allCompareMeItems[i].compareType
            entries.add(CompareBarData(compareChartData, compareType, xAxisLabel, ""))
        }
        return entries
    }

    /**
     * Builds line entries labelled "Consumed" from the current-year items only, in their order. A
     * null or empty list gives an empty result.
     */
    private fun getCompareWaterAllocationEntries(): ArrayList<ISCMChartData> {
        var items = ArrayList<CompareChartData>()
        if (!compareDataSet?.compareMeCurrentItems.isNullOrEmpty()) {
            items = compareDataSet?.compareMeCurrentItems!!
        }
        if (items.isEmpty()) {
            return ArrayList()
        }
        val entries = ArrayList<ISCMChartData>(items.size)
        for (i in 0 until items.size) {
            val xAxisLabel = getXAxisLabel(i)
            val secondaryLabel = getSecondaryLabel(i)
            entries.add(CompareLineData(items[i], "Consumed", xAxisLabel, secondaryLabel))
        }
        return entries
    }

    private fun getXAxisLabel(position: Int): String {
        compareDataSet?.compareMeCurrentItems?.size
        return ""
    }

    private fun getSecondaryLabel(position: Int): String {
        compareDataSet?.compareMeCurrentItems?.size
        return ""
    }

    /**
     * Sets the given day in the current month and year and formats it with SCMDateUtils. Calendar
     * is lenient by default, so a day past the end of the month rolls into the next month.
     */
    private fun getDate(day: Int): String {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.DATE, day)
        return SCMDateUtils.getUserFriendlyDate(calendar.time)
    }

    /**
     * month is 0-based: 0 gives the first short month name of the default locale and 11 the last.
     */
    private fun getMonth(month: Int): String {
        return DateFormatSymbols().shortMonths[month]
    }

    /**
     * Oval filled with the colour, used for legend dots and marker swatches.
     */
    private fun getRoundDrawable(color: Int): Drawable {
        return DrawableBuilder().solidColor(color).oval().build()
    }

    /**
     * Builds the chart's accessibility text: a heading label, then one sentence per month of the
     * current-year list. Other series are read at the same index, so they must be at least as long
     * as the current list and in the same month order. If any series the compare type needs is
     * null or empty, only the heading is returned.
     */
    private fun getDescription(): String {
        var description = getLabelText(R.string.ML_Values_on_graph_are)
        val builder = StringBuilder()
        when (compareFilterData.filterSelection.selectedCompareType) {
            "1" -> {
                val utilityItems = compareDataSet?.compareMeUtilityItems
                val currentItems = compareDataSet?.compareMeCurrentItems
                val previousItems = compareDataSet?.compareMePreviousItems
                val zipItems = compareDataSet?.compareMeZipItems
                if (!currentItems.isNullOrEmpty() && !utilityItems.isNullOrEmpty() &&
                    !previousItems.isNullOrEmpty() && !zipItems.isNullOrEmpty()
                ) {
                    for (i in 0 until currentItems.size) {
                        builder.append(currentItems[i].xAxisLabel)
                        builder.append(" ")
                        builder.append(getLabelText(R.string.ML_Compare_Spending_Lbl_Prev_Year_Usage))
                        builder.append(previousItems[i].usageValue)
                        builder.append(" ")
                        builder.append(getLabelText(R.string.ML_PU_div_CU))
                        builder.append(currentItems[i].usageValue)
                        builder.append(" ")
                        builder.append(getLabelText(R.string.ML_Compare_Spending_Lbl_Zip_Avg))
                        builder.append(zipItems[i].usageValue)
                        builder.append("  ")
                        builder.append(getLabelText(R.string.ML_SvngLdr_p_UA))
                        builder.append(utilityItems[i].usageValue)
                        builder.append(". ")
                    }
                }
                description += builder
            }

            "2" -> {
                val currentItems = compareDataSet?.compareMeCurrentItems
                val previousItems = compareDataSet?.compareMePreviousItems
                if (!currentItems.isNullOrEmpty() && !previousItems.isNullOrEmpty()) {
                    for (i in 0 until currentItems.size) {
                        builder.append(currentItems[i].xAxisLabel)
                        builder.append(" ")
                        builder.append(getLabelText(R.string.ML_Compare_Spending_Lbl_Prev_Year_Usage))
                        builder.append(previousItems[i].usageValue)
                        builder.append(" ")
                        builder.append(getLabelText(R.string.ML_PU_div_CU))
                        builder.append(currentItems[i].usageValue)
                        builder.append(". ")
                    }
                }
                description += builder
            }

            "3" -> {
                val zipItems = compareDataSet?.compareMeZipItems
                val currentItems = compareDataSet?.compareMeCurrentItems
                if (!currentItems.isNullOrEmpty() && !zipItems.isNullOrEmpty()) {
                    for (i in 0 until currentItems.size) {
                        builder.append(currentItems[i].xAxisLabel)
                        builder.append(" ")
                        builder.append(getLabelText(R.string.ML_Compare_Spending_Lbl_Zip_Avg))
                        builder.append(zipItems[i].usageValue)
                        builder.append(" ")
                        builder.append(getLabelText(R.string.ML_PU_div_CU))
                        builder.append(currentItems[i].usageValue)
                        builder.append(". ")
                    }
                }
                description += builder
            }

            "4" -> {
                val utilityItems = compareDataSet?.compareMeUtilityItems
                val currentItems = compareDataSet?.compareMeCurrentItems
                if (!currentItems.isNullOrEmpty() && !utilityItems.isNullOrEmpty()) {
                    for (i in 0 until currentItems.size) {
                        builder.append(currentItems[i].xAxisLabel)
                        builder.append(" ")
                        builder.append(getLabelText(R.string.ML_SvngLdr_p_UA))
                        builder.append(utilityItems[i].usageValue)
                        builder.append(" ")
                        builder.append(getLabelText(R.string.ML_PU_div_CU))
                        builder.append(currentItems[i].usageValue)
                        builder.append(". ")
                    }
                }
                description += builder
            }
        }
        return description
    }

    /**
     * Clears the old legend rows and sets the disclaimer for the compare type. Each legend colour
     * comes from the first item of its series, so an empty series gets no row. Color.parseColor
     * throws on a malformed colour string. Rows appear in the order of the addLegendItem calls.
     */
    private fun setLegendsAndDisclaimer() {
        binding.layLegends.removeAllViews()
        when (compareFilterData.filterSelection.selectedCompareType) {
            "1" -> {
                binding.txtDisclaimerTitle.text =
                    getLabelText(R.string.ML_Compare_CompareAll_Disclaimer).clean()
                compareDataSet?.compareMePreviousItems?.firstOrNull()?.colorCode?.let {
                    addLegendItem(getLabelText(R.string.ML_Compare_Spending_Lbl_Prev_Year_Usage), Color.parseColor(it))
                }
                compareDataSet?.compareMeCurrentItems?.firstOrNull()?.colorCode?.let {
                    addLegendItem(getLabelText(R.string.ML_Compare_Spending_Lbl_My_Usage), Color.parseColor(it))
                }
                compareDataSet?.compareMeZipItems?.firstOrNull()?.colorCode?.let {
                    addLegendItem(getLabelText(R.string.ML_Compare_Spending_Lbl_Zip_Avg), Color.parseColor(it))
                }
                compareDataSet?.compareMeUtilityItems?.firstOrNull()?.colorCode?.let {
                    addLegendItem(getLabelText(R.string.ML_SvngLdr_p_UA), Color.parseColor(it))
                }
            }

            "2" -> {
                binding.txtDisclaimerTitle.text =
                    getLabelText(R.string.ML_Compare_Usage_Disclaimer_ENT).clean()
                compareDataSet?.compareMePreviousItems?.firstOrNull()?.colorCode?.let {
                    addLegendItem(getLabelText(R.string.ML_Compare_Spending_Lbl_Prev_Year_Usage), Color.parseColor(it))
                }
                compareDataSet?.compareMeCurrentItems?.firstOrNull()?.colorCode?.let {
                    addLegendItem(getLabelText(R.string.ML_Compare_Spending_Lbl_Curr_Year_Usage), Color.parseColor(it))
                }
            }

            "3" -> {
                binding.txtDisclaimerTitle.text =
                    getLabelText(R.string.ML_Compare_CompareZip_Disclaimer).clean()
                compareDataSet?.compareMeZipItems?.firstOrNull()?.colorCode?.let {
                    addLegendItem(getLabelText(R.string.ML_Compare_Spending_Lbl_Zip_Avg), Color.parseColor(it))
                }
                compareDataSet?.compareMeCurrentItems?.firstOrNull()?.colorCode?.let {
                    addLegendItem(getLabelText(R.string.ML_Compare_Spending_Lbl_My_Usage), Color.parseColor(it))
                }
            }

            "4" -> {
                binding.txtDisclaimerTitle.text =
                    getLabelText(R.string.ML_Compare_CompareUtility_Disclaimer).clean()
                compareDataSet?.compareMeUtilityItems?.firstOrNull()?.colorCode?.let {
                    addLegendItem(getLabelText(R.string.ML_SvngLdr_p_UA), Color.parseColor(it))
                }
                compareDataSet?.compareMeCurrentItems?.firstOrNull()?.colorCode?.let {
                    addLegendItem(getLabelText(R.string.ML_Compare_Spending_Lbl_My_Usage), Color.parseColor(it))
                }
            }
        }
    }

    /**
     * context is cast to Activity, so the fragment must be attached to one. The row is inflated
     * without a parent, so the root layout attributes in its XML are not applied, and addView
     * gives it the container's defaults.
     */
    private fun addLegendItem(name: String, color: Int) {
        val parentView = context as Activity
        val inflater = parentView.layoutInflater
        val itemView =
            inflater.inflate(
                R.layout.cell_item_usage_history_legend,
                null
            )
        itemView.findViewById<TextView>(R.id.tvLegendText).text = name
        itemView.findViewById<View>(R.id.tvLegendColor).background = getRoundDrawable(color)
        binding.layLegends?.addView(itemView)
    }

    /**
     * The meter-name line shows the label for the compare type; an unknown type leaves it empty.
     */
    fun updateLabel() {
        binding.tvMeterName.text = when (compareFilterData.filterSelection.selectedCompareType) {
            "1" -> {
                getLabelText(R.string.ML_Compare_All)
            }

            "2" -> {
                getLabelText(R.string.ML_Compare_Me)
            }

            "3" -> {
                getLabelText(R.string.ML_Compare_Zip)
            }

            "4" -> {
                getLabelText(R.string.ML_Compare_Utility)
            }

            else -> ""
        }

        binding.tvLabel?.text = getLabelText(R.string.ML_Compare)
    }

    /**
     * Closes an open filter dialog, because applying filters leads here. It then starts the first
     * request for the current utility and fixes the projected month range before the chain reaches
     * getProjectedData. Only utility ids 1, 2 and 3 start a request.
     */
    fun getCompareDataAccordingtoUtilityType(): Unit {

        if (UsageCompareDialogFragment.isOpen()) {
            UsageCompareDialogFragment.dismissDialog()
        }

        showLoader()
        updateLabel()
        when (utilityType) {

            1 -> {
                viewModel.getCompareElectricData()
                initializeProjectedDates()
            }

            2 -> {
                viewModel.getCompareWaterData()
                initializeProjectedDates()
            }

            3 -> {
                viewModel.getCompareGasData()
                initializeProjectedDates()
            }
        }
    }

    /**
     * Weather data is null here, so bar labels from this formatter are always empty.
     */
    override fun getValueFormatter(scmGroupBars: SCMGroupBars): SCMBaseValueFormatter {
        return CompareValueFormatter(null, scmGroupBars)
    }

    /**
     * Label provider for the grouped chart. The x-axis and secondary labels are read from the
     * first group's bars at the x index, so the first group must have a bar for every index the
     * axis asks for.
     */
    class CompareValueFormatter() : SCMBaseValueFormatter() {

        var weatherData: List<ISCMWeatherData>? = null
        var scmGroupBars: SCMGroupBars? = null

        constructor(weatherData: List<ISCMWeatherData>? = null, scmGroupBars: SCMGroupBars) : this() {
            this.weatherData = weatherData
            this.scmGroupBars = scmGroupBars
        }

        /**
         * Returns the primaryLabel of the first group's bar at value. It returns an empty string
         * when scmGroupBars is null or that bar is not a CompareBarData.
         */
        override fun getXAxisLabel(value: Int, axis: XAxis?): String {
            return scmGroupBars?.run {
                if (barData[0].barData.get(value) is CompareBarData) {
                    (barData[0].barData.get(value) as CompareBarData).primaryLabel
                } else ""
            }.orEmpty()
        }

        /**
         * Shows the high temperature of the weather item for the bar's x index. A modulo wraps the
         * index so a shorter weather list is reused: with five items, x = 7 reads item 2. A null
         * entry, no weather data, or a non-WeatherData item gives an empty label.
         */
        override fun getBarLabel(barEntry: BarEntry?): String {
            val stringBuilder = StringBuilder()
            val value = barEntry?.x?.toInt() ?: -1
            if (value != -1) {
                if (weatherData.isNullOrEmpty().not()) {
                    weatherData?.let {
                        val weatherItem = weatherData?.get(value % it.size)
                        if (weatherItem is WeatherData) {
                            stringBuilder.append(weatherItem.high_fahrenheit.orEmpty())
                        }
                    }
                }
            }
            return stringBuilder.toString()
        }

        /**
         * Stacked bars get no label.
         */
        override fun getBarStackedLabel(value: Float, barEntry: BarEntry?): String {
            return ""
        }

        /**
         * Same lookup as getXAxisLabel but returns the secondaryLabel, which getUsageBarsEntries
         * sets to empty.
         */
        override fun getSecondaryFormattedValue(value: Int, axis: AxisBase): String {
            return scmGroupBars?.run {
                if (barData[0].barData.get(value) is CompareBarData) {
                    (barData[0].barData.get(value) as CompareBarData).secondaryLabel
                } else ""
            }.orEmpty()
        }
    }

    /**
     * Fills the tap marker for one grouped x position. unit is the text getUsageUnit returned when
     * the chart was built.
     */
    inner class CompareMarkerProvider(private val unit: String) : SCMMarkerDataProvider() {

        private var oldCurrentValue: String = ""
        private var oldPreviousValue: String = ""
        private var oldZipValue: String = ""
        private var oldUtilityValue: String = ""

        override fun setView(
            scmGraphData: SCMGraphData,
            entry: Entry, highlight: Highlight,
            markerView: MarkerView
        ) {
            // dataSetIndex says which bar of the group was tapped. The cases per compare type
            // follow the series order the handlers build in allCompareMeItems. For "1" it is
            // previous, current, zip, utility; for "2" previous then current; for "3" zip then
            // current; for "4" utility then current.
            val dataSetIndex = highlight.dataSetIndex
            var currentValue = ""
            var previousValue = ""
            var zipValue = ""
            var markerText = ""
            var utilityValue = ""
            // Every bar at the tapped x position is visited, so each series value is collected
            // even though only the tapped bar's row is shown. If a compare type appears more than
            // once, the last bar of that type wins.
            val groupData = scmGraphData.groupData
            if (groupData != null) {
                for (data in groupData) {
                    if (data is CompareBarData) {
                        when (compareFilterData.filterSelection.selectedCompareType) {
                            "1" -> {
                                when (dataSetIndex) {
                                    0 -> {
                                        markerView.findViewById<View>(R.id.llZip).makeGone()
                                        markerView.findViewById<View>(R.id.llUtility).makeGone()
                                        markerView.findViewById<View>(R.id.llPrevious).makeVisible()
                                        markerView.findViewById<View>(R.id.llCurrent).makeGone()
                                        // The previous-year bar is titled with the year before the
                                        // data's year, so year Y gives Y - 1. year.toInt() throws
                                        // if year is not numeric.
                                        markerText =
                                            data.compareChartData.getXAxisLabelForMarker(
                                                (data.compareChartData.year.toInt() - 1).toString()
                                            )
                                    }

                                    1 -> {
                                        markerView.findViewById<View>(R.id.llPrevious).makeGone()
                                        markerView.findViewById<View>(R.id.llZip).makeGone()
                                        markerView.findViewById<View>(R.id.llUtility).makeGone()
                                        markerView.findViewById<View>(R.id.llCurrent).makeVisible()
                                        markerText =
                                            data.compareChartData.getXAxisLabelForMarker(data.compareChartData.year)
                                    }

                                    2 -> {
                                        markerView.findViewById<View>(R.id.llPrevious).makeGone()
                                        markerView.findViewById<View>(R.id.llZip).makeVisible()
                                        markerView.findViewById<View>(R.id.llUtility).makeGone()
                                        markerView.findViewById<View>(R.id.llCurrent).makeGone()
                                        markerText =
                                            data.compareChartData.getXAxisLabelForMarker(data.compareChartData.year)
                                    }

                                    3 -> {
                                        markerView.findViewById<View>(R.id.llPrevious).makeGone()
                                        markerView.findViewById<View>(R.id.llZip).makeGone()
                                        markerView.findViewById<View>(R.id.llUtility).makeVisible()
                                        markerView.findViewById<View>(R.id.llCurrent).makeGone()
                                        markerText =
                                            data.compareChartData.getXAxisLabelForMarker(data.compareChartData.year)
                                    }
                                }
                            }

                            "2" -> {
                                if (dataSetIndex == 0) {
                                    markerView.findViewById<View>(R.id.llZip).makeGone()
                                    markerView.findViewById<View>(R.id.llUtility).makeGone()
                                    markerView.findViewById<View>(R.id.llPrevious).makeVisible()
                                    markerView.findViewById<View>(R.id.llCurrent).makeGone()
                                    markerText =
                                        data.compareChartData.getXAxisLabelForMarker(
                                            (data.compareChartData.year.toInt() - 1).toString()
                                        )
                                } else {
                                    markerView.findViewById<View>(R.id.llZip).makeGone()
                                    markerView.findViewById<View>(R.id.llCurrent).makeVisible()
                                    markerView.findViewById<View>(R.id.llUtility).makeGone()
                                    markerView.findViewById<View>(R.id.llPrevious).makeGone()
                                    markerText =
                                        data.compareChartData.getXAxisLabelForMarker(data.compareChartData.year)
                                }
                            }

                            "3" -> {
                                if (dataSetIndex == 0) {
                                    markerView.findViewById<View>(R.id.llPrevious).makeGone()
                                    markerView.findViewById<View>(R.id.llZip).makeVisible()
                                    markerView.findViewById<View>(R.id.llUtility).makeGone()
                                    markerView.findViewById<View>(R.id.llCurrent).makeGone()
                                } else {
                                    markerView.findViewById<View>(R.id.llPrevious).makeGone()
                                    markerView.findViewById<View>(R.id.llZip).makeGone()
                                    markerView.findViewById<View>(R.id.llUtility).makeGone()
                                    markerView.findViewById<View>(R.id.llCurrent).makeVisible()
                                }
                                markerText =
                                    data.compareChartData.getXAxisLabelForMarker(data.compareChartData.year)
                            }

                            "4" -> {
                                if (dataSetIndex == 0) {
                                    markerView.findViewById<View>(R.id.llPrevious).makeGone()
                                    markerView.findViewById<View>(R.id.llZip).makeGone()
                                    markerView.findViewById<View>(R.id.llUtility).makeVisible()
                                    markerView.findViewById<View>(R.id.llCurrent).makeGone()
                                } else {
                                    markerView.findViewById<View>(R.id.llPrevious).makeGone()
                                    markerView.findViewById<View>(R.id.llZip).makeGone()
                                    markerView.findViewById<View>(R.id.llUtility).makeGone()
                                    markerView.findViewById<View>(R.id.llCurrent).makeVisible()
                                }
                                markerText =
                                    data.compareChartData.getXAxisLabelForMarker(data.compareChartData.year)
                            }
                        }

                        // Formats the bar's usage value with the utility's decimal places, or 2
                        // when no utility info is set. It stores the result in the variable for
                        // the bar's compare type.
                        when (data.compareChartData.compareType) {
                            CompareChartData.COMPARE_TYPE_CURRENT -> {
                                currentValue = NumberFormatter.formatDoubleValues(
                                    data.compareChartData.usageValue,
                                    UtilityHelper.getUtilityInfo()?.uptoDecimalPlaces ?: 2
                                ).toString()
                                NumberFormatter.formatDoubleValues(
                                    data.compareChartData.allocationValue,
                                    UtilityHelper.getUtilityInfo()?.uptoDecimalPlaces ?: 2
                                )
                            }

                            CompareChartData.COMPARE_TYPE_PREVIOUS -> {
                                previousValue = NumberFormatter.formatDoubleValues(
                                    data.compareChartData.usageValue,
                                    UtilityHelper.getUtilityInfo()?.uptoDecimalPlaces ?: 2
                                ).toString()
                                NumberFormatter.formatDoubleValues(
                                    data.compareChartData.allocationValue,
                                    UtilityHelper.getUtilityInfo()?.uptoDecimalPlaces ?: 2
                                )
                            }

                            CompareChartData.COMPARE_TYPE_ZIP -> {
                                zipValue =
                                    NumberFormatter.formatDoubleValues(
                                        data.compareChartData.usageValue,
                                        UtilityHelper.getUtilityInfo()?.uptoDecimalPlaces ?: 2
                                    )
                                        .toString()
                                NumberFormatter.formatDoubleValues(
                                    data.compareChartData.allocationValue,
                                    UtilityHelper.getUtilityInfo()?.uptoDecimalPlaces ?: 2
                                )
                            }

                            CompareChartData.COMPARE_TYPE_UTILITY -> {
                                utilityValue =
                                    NumberFormatter.formatDoubleValues(
                                        data.compareChartData.usageValue,
                                        UtilityHelper.getUtilityInfo()?.uptoDecimalPlaces ?: 2
                                    )
                                        .toString()
                                NumberFormatter.formatDoubleValues(
                                    data.compareChartData.allocationValue,
                                    UtilityHelper.getUtilityInfo()?.uptoDecimalPlaces ?: 2
                                )
                            }
                        }
                    }
                }
            }
            SLog.d(
                "USAGE_VALUE",
                "currentValue: $currentValue, previousValue: $previousValue, zipValue: $zipValue, utilityValue: $utilityValue"
            )
            // The old fields still hold their initial empty strings here, so this returns before
            // touching the marker only when no CompareBarData supplied a value.
            if (oldCurrentValue.equals(currentValue, true) &&
                oldPreviousValue.equals(previousValue, true) &&
                oldZipValue.equals(zipValue, true) &&
                oldUtilityValue.equals(utilityValue, true)
            ) {
                return
            }

            // Swatch colours come from the first item of each series, as the legends do.
            val currentColor =
                compareDataSet?.compareMeCurrentItems?.firstOrNull()?.colorCode
            val previousColor =
                compareDataSet?.compareMePreviousItems?.firstOrNull()?.colorCode

            val zipColor = compareDataSet?.compareMeZipItems?.firstOrNull()?.colorCode
            val utilityColor =
                compareDataSet?.compareMeUtilityItems?.firstOrNull()?.colorCode

            markerView.findViewById<TextView>(R.id.tvMonth).text = markerText
            // For units that do not contain the currency format text, each non-empty value goes
            // through parseInt before the unit is added.
            if (!unit.contains(Utility.currencyFormat)) {
                if (currentValue.isNonEmptyString()) {
                    currentValue = currentValue.parseInt().toString()
                }
                if (previousValue.isNonEmptyString()) {
                    previousValue = previousValue.parseInt().toString()
                }
                if (zipValue.isNonEmptyString()) {
                    zipValue = zipValue.parseInt().toString()
                }
                if (utilityValue.isNonEmptyString()) {
                    utilityValue = utilityValue.parseInt().toString()
                }
            }

            // Currency units are placed before the value; other units follow it after a space, for
            // example "12 kWh". A row with an empty value is left unchanged. Color.parseColor
            // needs the series colour to be a valid colour string.
            if (currentValue.isNonEmptyString()) {
                currentValue =
                    if (unit.contains(Utility.currencyFormat)) unit + currentValue else "$currentValue $unit"
                markerView.findViewById<View>(R.id.tvConsumedColor).background =
                    getRoundDrawable(Color.parseColor(currentColor))
                markerView.findViewById<TextView>(R.id.tvCurrent).text = currentValue
            }
            if (previousValue.isNonEmptyString()) {
                previousValue =
                    if (unit.contains(Utility.currencyFormat)) unit + previousValue else "$previousValue $unit"
                markerView.findViewById<View>(R.id.tvPreviousColor).background =
                    getRoundDrawable(Color.parseColor(previousColor))
                markerView.findViewById<TextView>(R.id.tvPrevious).text = previousValue
            }
            if (zipValue.isNonEmptyString()) {
                zipValue =
                    if (unit.contains(Utility.currencyFormat)) unit + zipValue else "$zipValue $unit"
                markerView.findViewById<View>(R.id.tvZipColor).background =
                    getRoundDrawable(Color.parseColor(zipColor))
                markerView.findViewById<TextView>(R.id.tvZip).text = zipValue
            }
            if (utilityValue.isNonEmptyString()) {
                utilityValue =
                    if (unit.contains(Utility.currencyFormat)) unit + utilityValue else "$utilityValue $unit"
                markerView.findViewById<View>(R.id.tvUtilityColor).background =
                    getRoundDrawable(Color.parseColor(utilityColor))
                markerView.findViewById<TextView>(R.id.tvUtility).text = utilityValue
            }
            // Generation rows in the shared marker layout are always hidden on this screen.
            markerView.findViewById<TextView>(R.id.tvGeneration).makeGone()
            markerView.findViewById<View>(R.id.llGeneration).makeGone()
        }
    }

    /**
     * Every failure hides the loader, and tagged compare failures still push the chain to
     * loadCompareDataToUI. A base compare failure continues to projected data, a neighbour failure
     * drops the previous-year items and continues, and a projected or weather failure renders what
     * is there. All other tags fall to the error-code handling.
     */
    private fun onHttpErrorReceived(errorObserver: ErrorObserver) {
        logHttpError(errorObserver)
        hideLoader()
        // A weather failure renders the compare data without weather labels.
        if (errorObserver.requestTag == "GET_WEATHER_DATA") {
            loadCompareDataToUI()
            return
        }
        if (errorObserver.requestTag == "GET_COMPARE") {
            // A failed GET_COMPARE renders what exists and rebuilds the tabs. That checks the
            // utility button again and so restarts the fetch.
            loadCompareDataToUI()
            setupTabLayout()
        } else if (errorObserver.requestTag == "GET_COMPARE_ELECTRIC"
            || errorObserver.requestTag == "GET_COMPARE_WATER"
            || errorObserver.requestTag == "GET_COMPARE_GAS"
        ) {
            getProjectedData()
        } else if (errorObserver.requestTag == "GET_COMPARE_ZIP_ELECTRIC_NEIGHBOUR"
            || errorObserver.requestTag == "GET_COMPARE_ZIP_WATER_NEIGHBOUR"
            || errorObserver.requestTag == "GET_COMPARE_ZIP_GAS_NEIGHBOUR"
        ) {
            // Removes the same previous-year objects that getCompareCurrentPreviousData inserted,
            // so only the current items remain. The !! is evaluated only when compareDataSet is
            // non-null, because the safe calls skip the argument otherwise.
            compareDataSet?.allCompareMeItems?.removeAll(compareDataSet!!.compareMePreviousItems)
            getProjectedData()
        } else if (errorObserver.requestTag == "GET_COMPARE_UTILITY_ELECTRIC_NEIGHBOUR"
            || errorObserver.requestTag == "GET_COMPARE_UTILITY_WATER_NEIGHBOUR"
            || errorObserver.requestTag == "GET_COMPARE_UTILITY_GAS_NEIGHBOUR"
        ) {
            // Utility-neighbour failures are handled like zip-neighbour failures.
            compareDataSet?.allCompareMeItems?.removeAll(compareDataSet!!.compareMePreviousItems)
            getProjectedData()
        } else if (errorObserver.requestTag == "GET_PROJECTED_ELECTRIC"
            || errorObserver.requestTag == "GET_PROJECTED_WATER"
            || errorObserver.requestTag == "GET_PROJECTED_GAS"
        ) {
            loadCompareDataToUI()
        } else {
            // 102 and 103 show an indefinite snackbar whose retry restarts only a compare or
            // meter-type request. 105 offers a no-connection dialog that retries getCompareData.
            // 401 logs the user out.
            when (errorObserver.errorCode) {
                102, 103 -> {
                    activity?.let {
                        SCMSnackBar.showSnackBar(
                            it,
                            errorObserver.message,
                            SCMSnackBar.LENGTH_INDEFINITE,
                            getLabelText(R.string.ML_Retry),
                            {
                                if (errorObserver.requestTag == "GET_COMPARE") {
                                    getCompareData()
                                } else if (errorObserver.requestTag == "GET_METER_TYPE") {
                                    showLoader()
                                    viewModel.getMeterType()
                                }
                            }
                        )
                    }
                }

                105 -> {
                    showNoConnectionDialog { getCompareData() }
                }

                401 -> {
                    SCMAlertDialog.showLogoutMessage(requireActivity())
                }

                else -> {
                    // A meter-type failure still continues with getCompareData, so the chart loads
                    // without a meter type.
                    if (errorObserver.requestTag == "GET_METER_TYPE") {
                        getCompareData()
                    } else {
                        activity?.let {
                            SCMAlertDialog.showDialog(
                                errorObserver.message,
                                it
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces compareDataSet with the received set, then starts the per-utility requests, which
     * add their series to it.
     */
    private fun onCompareDataSetReceived(compareDataSet: CompareDataSet?) {
        hideLoader()
        this.compareDataSet = compareDataSet
        getCompareDataAccordingtoUtilityType()
    }

    /**
     * meterType must be non-null. The type is stored and the compare fetch restarts with a fresh
     * data set.
     */
    private fun onMeterTypeReceived(meterType: String?) {
        hideLoader()
        this.meterType = meterType!!
        getCompareData()
    }

    /**
     * First step of the electric chain. It adds the current and previous series, requests
     * projected usage, and then branches on the compare type: "1" and "3" fetch the zip average,
     * and "4" fetches the utility average.
     */
    private fun onCompareElectricGraphReceived(compareGraphDataSet: CompareGraphDataSet?) {

        hideLoader()

        // The response must be non-null.
        getCompareCurrentPreviousData(compareGraphDataSet!!)
        getProjectedData()

        when (compareFilterData.filterSelection.selectedCompareType) {
            "2" -> getProjectedData()

            "3" -> {
                showLoader()
                viewModel.getCompareElectricZipNeighbourData("1")
            }

            "1" -> {
                showLoader()
                viewModel.getCompareElectricZipNeighbourData("1")
            }

            "4" -> {
                showLoader()
                viewModel.getCompareElectricUtilityNeighbourData("2")
            }
        }
    }

    /**
     * Water counterpart. Type "2" continues to projected usage, "1" and "3" fetch the zip average,
     * and "4" fetches the utility average.
     */
    private fun onCompareWaterGraphReceived(compareGraphDataSet: CompareGraphDataSet?) {
        hideLoader()
        getCompareCurrentPreviousData(compareGraphDataSet!!)
        when (compareFilterData.filterSelection.selectedCompareType) {
            "2" -> getProjectedData()
            "1", "3" -> {
                showLoader()
                viewModel.getCompareWaterZipNeighbourData("1")
            }

            "4" -> {
                showLoader()
                viewModel.getCompareWaterUtilityNeighbourData("2")
            }
        }
    }

    /**
     * Gas counterpart, with the same branching as the water handler.
     */
    private fun onCompareGasGraphReceived(compareGraphDataSet: CompareGraphDataSet?) {
        hideLoader()
        getCompareCurrentPreviousData(compareGraphDataSet!!)
        when (compareFilterData.filterSelection.selectedCompareType) {
            "2" -> getProjectedData()
            "1", "3" -> {
                showLoader()
                viewModel.getCompareGasZipNeighbourData("1")
            }

            "4" -> {
                showLoader()
                viewModel.getCompareGasUtilityNeighbourData("2")
            }
        }
    }


    // Method to get My Usage
    private fun getCompareCurrentPreviousData(compareGraphDataSet: CompareGraphDataSet) {
        //compare current
        val currentItems = ArrayList<CompareChartData>()
        // Each current item becomes a CompareChartData whose usageValue depends on the unit code.
        // "D" takes the amount, "G" the consumption multiplied by gal, and any other code the raw
        // consumption. For example, consumption 2 stays 2 under "K" and becomes 2 × gal under "G".
        for (i in compareGraphDataSet.compareMeCurrentItems.indices) {
            val item = compareGraphDataSet.compareMeCurrentItems[i]
            val compareChartData = CompareChartData()
            compareChartData.month = item.month
            compareChartData.year = item.year
            compareChartData.usageValue =
                when {
                    compareFilterData.filterSelection.selectedUnitType == "D" -> {
                        item.amount
                    }

                    compareFilterData.filterSelection.selectedUnitType == "G" -> {
                        item.consumption * gal
                    }

                    else -> {
                        item.consumption
                    }
                }
            // The current and previous series get fixed colours here, not the colours set on
            // compareDataSet in getCompareData. Legends and marker swatches read these colour
            // codes.
            compareChartData.colorCode = "#1d4f91"
            // compareType comes from the response item; the marker branches on it when filling its
            // rows.
            compareChartData.compareType = item.compareType
            currentItems.add(compareChartData)
        }

        //compare previous
        val previousItems = ArrayList<CompareChartData>()
        // Previous-year items use the same unit conversion as the current ones, so both series
        // share one scale.
        for (i in compareGraphDataSet.compareMePreviousItems.indices) {
            val item = compareGraphDataSet.compareMePreviousItems[i]
            val compareChartData = CompareChartData()
            compareChartData.month = item.month
            compareChartData.year = item.year
            compareChartData.usageValue =
                when {
                    compareFilterData.filterSelection.selectedUnitType == "D" -> {
                        item.amount
                    }

                    compareFilterData.filterSelection.selectedUnitType == "G" -> {
                        item.consumption * gal
                    }

                    else -> {
                        item.consumption
                    }
                }
            compareChartData.colorCode = "#8bb8e8"
            compareChartData.compareType = item.compareType
            previousItems.add(compareChartData)
        }


        // The series lists and allCompareMeItems hold the same objects, which later removeAll
        // calls rely on to drop the previous-year items.
        compareDataSet?.compareMePreviousItems = previousItems
        compareDataSet?.compareMeCurrentItems = currentItems
        // The list leads with the previous items, then the current ones: previous [P1, P2] and
        // current [C1, C2] give [P1, P2, C1, C2]; without previous items it leads with the current.
        compareDataSet?.allCompareMeItems?.addAll(0, previousItems)
        compareDataSet?.allCompareMeItems?.addAll(previousItems.size, currentItems)
    }

    /**
     * Zip step for electric. Type "3" now has all its series and continues to projected usage,
     * while type "1" still needs the utility average.
     */
    private fun onCompareZipElectricGraphReceived(compareGraphDataSet: CompareGraphDataSet?) {
        hideLoader()
        getCompareZipData(compareGraphDataSet!!)
        when (compareFilterData.filterSelection.selectedCompareType) {
            "3" -> getProjectedData()
            "1" -> {
                showLoader()
                viewModel.getCompareElectricUtilityNeighbourData("2")
            }
        }
    }

    /**
     * Gas zip step, with the same branching as electric.
     */
    private fun onCompareZipGasGraphReceived(compareGraphDataSet: CompareGraphDataSet?) {
        hideLoader()
        getCompareZipData(compareGraphDataSet!!)
        when (compareFilterData.filterSelection.selectedCompareType) {
            "3" -> getProjectedData()
            "1" -> {
                showLoader()
                viewModel.getCompareGasUtilityNeighbourData("2")
            }
        }
    }

    /**
     * Water zip step, with the same branching as electric.
     */
    private fun onCompareZipWaterGraphReceived(compareGraphDataSet: CompareGraphDataSet?) {
        hideLoader()
        getCompareZipData(compareGraphDataSet!!)
        when (compareFilterData.filterSelection.selectedCompareType) {
            "3" -> getProjectedData()
            "1" -> {
                showLoader()
                viewModel.getCompareWaterUtilityNeighbourData("2")
            }
        }
    }

    /**
     * Utility step. For types "4" and "1" this is the last series, so projected usage follows;
     * other types stop here.
     */
    private fun onCompareUtilityGraphReceived(compareGraphDataSet: CompareGraphDataSet?) {
        hideLoader()
        getCompareUtilityData(compareGraphDataSet!!)
        if (compareFilterData.filterSelection.selectedCompareType == "4" ||
            compareFilterData.filterSelection.selectedCompareType == "1"
        ) {
            getProjectedData()
        }
    }

    /**
     * Water utility step, with the same rule as electric.
     */
    private fun onCompareUtilityWaterGraphReceived(compareGraphDataSet: CompareGraphDataSet?) {
        hideLoader()
        getCompareUtilityData(compareGraphDataSet!!)
        if (compareFilterData.filterSelection.selectedCompareType == "4" || compareFilterData.filterSelection.selectedCompareType == "1") {
            getProjectedData()
        }
    }

    /**
     * Gas utility step, with the same rule as electric.
     */
    private fun onCompareUtilityGasGraphReceived(compareGraphDataSet: CompareGraphDataSet?) {
        hideLoader()
        getCompareUtilityData(compareGraphDataSet!!)
        if (compareFilterData.filterSelection.selectedCompareType == "4" || compareFilterData.filterSelection.selectedCompareType == "1") {
            getProjectedData()
        }
    }

    // Method to get compare zip
    private fun getCompareZipData(compareGraphDataSet: CompareGraphDataSet) {
        // Converts the neighbour items with the same unit rules as the user's own series and marks
        // them as zip items. The colour falls back to a fixed value only when compareZipColor is
        // null or blank, and getCompareData sets it beforehand.
        val list = ArrayList<CompareChartData>()
        for (i in compareGraphDataSet.compareItems.indices) {
            val item = compareGraphDataSet.compareItems[i]
            val compareChartData = CompareChartData()
            compareChartData.month = item.month
            compareChartData.year = item.year
            compareChartData.usageValue =
                when {
                    compareFilterData.filterSelection.selectedUnitType == "D" -> {
                        item.amount
                    }

                    compareFilterData.filterSelection.selectedUnitType == "G" -> {
                        item.consumption * gal
                    }

                    else -> {
                        item.consumption
                    }
                }
            compareChartData.compareType = CompareChartData.COMPARE_TYPE_ZIP
            compareChartData.colorCode =
                if (compareDataSet?.compareZipColor == null || compareDataSet?.compareZipColor?.trim()
                        ?.isEmpty() == true
                ) "#00fbe5" else compareDataSet?.compareZipColor ?: "#00fbe5"
            list.add(compareChartData)
        }
        compareDataSet?.compareMeZipItems = list

        // Types "3" and "4" replace the previous-year items with the zip list at the front; type
        // "1" appends it after the current items. With previous [P1, P2] and current [C1, C2],
        // type "3" yields [Z1, Z2, C1, C2] and type "1" yields [P1, P2, C1, C2, Z1, Z2].
        when (compareFilterData.filterSelection.selectedCompareType) {
            "3", "4" -> {
                compareDataSet?.allCompareMeItems?.removeAll(compareDataSet!!.compareMePreviousItems)
                compareDataSet?.allCompareMeItems?.addAll(0, list)
            }

            "1" -> {
                compareDataSet?.allCompareMeItems?.addAll(list)
            }
        }
    }

    // Method to get compare utility
    private fun getCompareUtilityData(compareGraphDataSet: CompareGraphDataSet) {
        // Same conversion as the zip series, but marks items as utility items and falls back to
        // its own fixed colour when compareUtilityColor is null or blank.
        val list = ArrayList<CompareChartData>()
        for (i in compareGraphDataSet.compareItems.indices) {
            val item = compareGraphDataSet.compareItems[i]
            val compareChartData = CompareChartData()
            compareChartData.month = item.month
            compareChartData.year = item.year
            compareChartData.usageValue =
                when {
                    compareFilterData.filterSelection.selectedUnitType == "D" -> {
                        item.amount
                    }

                    compareFilterData.filterSelection.selectedUnitType == "G" -> {
                        item.consumption * gal
                    }

                    else -> {
                        item.consumption
                    }
                }
            compareChartData.compareType = CompareChartData.COMPARE_TYPE_UTILITY
            compareChartData.colorCode =
                if (compareDataSet?.compareUtilityColor == null || compareDataSet?.compareUtilityColor?.trim()
                        ?.isEmpty() == true
                ) "#e10ded" else compareDataSet?.compareUtilityColor ?: "#e10ded"
            list.add(compareChartData)
        }
        compareDataSet?.compareMeUtilityItems = list

        // Same placement rules as the zip series. Type "4" yields [U1, U2, C1, C2]. Type "1",
        // after its zip step, yields [P1, P2, C1, C2, Z1, Z2, U1, U2].
        when (compareFilterData.filterSelection.selectedCompareType) {
            "4", "3" -> {
                compareDataSet?.allCompareMeItems?.removeAll(compareDataSet!!.compareMePreviousItems)
                compareDataSet?.allCompareMeItems?.addAll(0, list)
            }

            "1" -> {
                compareDataSet?.allCompareMeItems?.addAll(list)
            }
        }
    }

    /**
     * Receives the filter chosen in UsageCompareDialogFragment, stores it on the fragment and
     * restarts the fetch with a fresh data set. getCompareDataAccordingtoUtilityType then closes
     * the dialog.
     */
    inner class UsageCompareFragmentCallback(private val fragment: UsageCompareFragment) :
        UsageCompareDialogFragment.CompareFilterListener {

        override fun applyFilters(compareFilterData: CompareFilterData) {
            fragment.compareFilterData =
                compareFilterData ?: CompareFilterData.getFilterData(fragment.utilityType)
            fragment.getCompareData()
        }
    }


    /*
    * Method to get monthly projected usage
    * */
    private fun getProjectedData() {
        // Requests projected usage for the month range set by initializeProjectedDates. Only
        // utility ids 1, 2 and 3 send a request.
        showLoader()
        when (utilityType) {
            1 -> {
                viewModel.getProjectedElectricData(fromDateString, toDateString)
            }

            2 -> {
                viewModel.getProjectedWaterData(fromDateString, toDateString)
            }

            3 -> {
                viewModel.getProjectedGasData(fromDateString, toDateString)
            }
        }
    }

    /**
     * Electric projected data is kept as-is for the cards and is not written into compareDataSet,
     * unlike water and gas.
     */
    private fun onProjectedElectricReceived(projectedUsageData: ProjectedUsageData?) {
        hideLoader()
        this.projectedUsageData = projectedUsageData
        updateTopValues()
        loadCompareDataToUI()
    }

    /**
     * Water and gas results go into compareDataSet, not projectedUsageData. The response must be
     * non-null.
     */
    private fun onProjectedUsageReceived(projectedUsageData: ProjectedUsageData?) {
        hideLoader()
        setProjectedDataToCompareDataset(projectedUsageData!!)
        loadCompareDataToUI()
    }

    /**
     * Copies the projected and so-far values into the data set with the same unit rules as the
     * chart series: "G" multiplies both consumptions by gal, and "D" takes the amounts. Without
     * available compare data, soFar, expectedUsage and myBudget become NaN. A null compareDataSet
     * is left untouched.
     */
    fun setProjectedDataToCompareDataset(projectedUsageData: ProjectedUsageData) {
        if (compareDataSet != null && compareDataSet?.isCompareDataAvailable() == true) {
            when (compareFilterData.filterSelection.selectedUnitType) {
                "D" -> {
                    compareDataSet?.apply {
                        expectedUsage = projectedUsageData.projectedAmount
                        soFar = projectedUsageData.soFarThisMonthProjectedAmount
                    }
                }

                "G" -> {
                    compareDataSet?.apply {
                        expectedUsage =
                            projectedUsageData.projectedConsumption * gal
                        soFar =
                            projectedUsageData.soFarThisMonthProjectedConsumption * gal
                    }
                }

                else -> {
                    compareDataSet?.apply {
                        expectedUsage = projectedUsageData.projectedConsumption
                        soFar = projectedUsageData.soFarThisMonthProjectedConsumption
                    }
                }
            }
        } else {
            compareDataSet?.apply {
                soFar = Double.NaN
                expectedUsage = Double.NaN
                myBudget = Double.NaN
            }
        }
        updateTopValues()
    }

    private fun updateTopValues() {
        updateTopValuesNew()
    }

    /**
     * Rebuilds the cards from projectedUsageData and comparisionData in a fixed order. The
     * so-far-this-month card comes first, only when the default address has the AMI flag, followed
     * by highest this year and then average this year. Without projectedUsageData the list stays
     * empty.
     */
    private fun updateTopValuesNew() {
        topUsageValueDataItems.clear()

        val averageThisYear = getLabelText(R.string.ML_Average_This_Year_12)
        val highestThisYear = getLabelText(R.string.ML_NETUSAGE_LBL_HighestThisYear_12)
        val currentBillValue = getLabelText(R.string.Usage_So_Far_This_Month)
        val utilityUsage = getUsageUnit()

        projectedUsageData?.let {
            if (Utility.getDefaultServiceAddress()?.isAmiFlag == true) {
                // Missing bill comparison values show as 0.0 rather than hiding the card.
                val mBill = comparisionData?.projectedBill ?: 0.0
                val mBillAsOf = comparisionData?.currentUsageKwh ?: 0.0
                val decimalPoint = getDecimalPlaces()
                val message: String =
                    getLabelText(R.string.Ml_Current_Months_Charges_till_Date_Bar_Value)
                topUsageValueDataItems.add(
                    UsageTopValueDataItem(
                        currentBillValue,
                        mBill,
                        mBillAsOf,
                        utilityUsage, "", true, message, decimalPoint
                    )
                )
            }
            topUsageValueDataItems.add(
                UsageTopValueDataItem(
                    highestThisYear,
                    it.highestThisYearAmount,
                    it.highestThisYearConsumption,
                    utilityUsage, "", uptoDecimalPlace = getDecimalPlaces()
                )
            )
            topUsageValueDataItems.add(
                UsageTopValueDataItem(
                    averageThisYear,
                    it.averageThisYearAmount,
                    it.averageThisYearConsumption,
                    utilityUsage, "", uptoDecimalPlace = getDecimalPlaces()
                )
            )
        }
        // The adapter is created once, with each card set to 80% of the display width; a 1080 px
        // display gives 864 px. Later calls reuse the adapter and only notify it that the list was
        // refilled. If there is no activity, the metrics stay at zero and the width is 0.
        val adapter = binding.rcvTopValues.adapter
        if (adapter == null) {
            val metrics = DisplayMetrics()
            this.activity?.windowManager?.defaultDisplay?.getMetrics(metrics)

            val widthToSet = (metrics.widthPixels * .80).toInt()
            binding.rcvTopValues.adapter =
                TopValueAdapter(topUsageValueDataItems, widthToSet)
        } else {
            adapter.notifyDataSetChanged()
        }
        binding.rcvTopValues.makeVisible()
    }

    /**
     * Sets the request range to the first and last day of the current month, in yyyy-MM-dd with
     * the default locale. The last day comes from getActualMaximum, so a 30-day month ends on the
     * 30th and a leap-year February on the 29th.
     */
    fun initializeProjectedDates() {
        val currentCal = Calendar.getInstance()
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

        //From date will be the first day of current month
        currentCal[Calendar.DATE] = currentCal.getActualMinimum(Calendar.DATE)
        fromDateString = simpleDateFormat.format(currentCal.time)
        //To date will be last of month for current month
        currentCal[Calendar.DATE] = currentCal.getActualMaximum(Calendar.DATE)
        toDateString = simpleDateFormat.format(currentCal.time)
    }

    /**
     * This screen reports that no monthly duration is selected.
     */
    override fun isMonthlySelectedDurationUsage(): Boolean = false
}
