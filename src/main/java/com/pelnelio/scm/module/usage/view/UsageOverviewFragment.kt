/*
 * Shows a usage chart for the meters of the default service address, with legends, top-value cards
 * and tier or time-of-use breakdowns, and saves usage or green data as files. At start, the bill
 * history request leads to the current bill and then the bill comparison. Only after that are the
 * utility radios set up; checking one loads the meters and requests usage. Results come back
 * through LiveData observers into the public on* and observe* handlers. These fill usageDataSet
 * from usageGraphDataList, may fetch net usage or weather next, and redraw through
 * loadUsageDataToUI. Requests, labels, exports and green data all read the filter state in
 * usageFilterData and the loadFactor dates.
 */
package com.pelnelio.scm.module.usage.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.style.ClickableSpan
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SnapHelper
import androidx.recyclerview.widget.LinearSnapHelper
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarEntry
import com.pelnelio.scm.module.usage.model.ISCMWeatherData
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.LineData
import com.google.android.material.snackbar.Snackbar
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.pelnelio.scm.R
import com.pelnelio.scm.application.GlobalAccess
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.callback.FragmentCommListener
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.data.database.entities.GetUtilityData
import com.pelnelio.scm.application.data.database.entities.ServiceAddress
import com.pelnelio.scm.application.helper.ServiceAddressHelper
import com.pelnelio.scm.application.helper.UtilityHelper
import com.pelnelio.scm.application.item_decorator.LineDecoration
import com.pelnelio.scm.application.item_decorator.SpaceItemDecorator
import com.pelnelio.scm.application.runtimepermission.SCMPermissionUtils
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.CurrencyUtils
import com.pelnelio.scm.application.utils.FileUtils
import com.pelnelio.scm.application.utils.GraphHelper
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SCMSnackBar
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.SLog
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.UrlBuilder
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegatesManager
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.format
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.parseDouble
import com.pelnelio.scm.application.utils.parseInt
import com.pelnelio.scm.application.utils.parseString
import com.pelnelio.scm.application.utils.span.SCMClickableSpan
import com.pelnelio.scm.application.widget.FontConstant
import com.pelnelio.scm.application.widget.drawabletoolbox.DrawableBuilder
import com.pelnelio.scm.application.widget.popup_menu.ItemAnimatorUtils
import com.pelnelio.scm.databinding.UsageOverviewFragmentBinding
import com.pelnelio.scm.module.app_rating.AppRatingScreen
import com.pelnelio.scm.module.billing.model.BillSummary
import com.pelnelio.scm.module.billing.model.BillingHistory
import com.pelnelio.scm.module.billing.model.EligibleInstallmentPlan
import com.pelnelio.scm.module.billing.viewmodel.BillingHistoryViewModel
import com.pelnelio.scm.module.billing.viewmodel.BillingViewModel
import com.pelnelio.scm.module.billing.viewmodel.PaymentArrangementViewModel
import com.pelnelio.scm.module.browser.view.SCMBrowserActivity
import com.pelnelio.scm.module.home.model.DashboardBillComparision
import com.pelnelio.scm.module.notificationpreff.model.NotificationEligibility
import com.pelnelio.scm.module.notificationpreff.model.NotificationPreference
import com.pelnelio.scm.module.notificationpreff.view.NotificationPreffDetailFragment
import com.pelnelio.scm.module.notificationpreff.view.NotificationfPreffActivity
import com.pelnelio.scm.module.notificationpreff.viewmodel.NotificationPreferenceViewModel
import com.pelnelio.scm.module.usage.model.ISCMChartData
import com.pelnelio.scm.module.usage.model.ProjectedUsageData
import com.pelnelio.scm.module.usage.model.SCMBars
import com.pelnelio.scm.module.usage.model.SCMGroupBars
import com.pelnelio.scm.module.usage.model.SCMLines
import com.pelnelio.scm.module.usage.model.UsageBarData
import com.pelnelio.scm.module.usage.model.UsageChartData
import com.pelnelio.scm.module.usage.model.UsageDataSet
import com.pelnelio.scm.module.usage.model.UsageFilterData
import com.pelnelio.scm.module.usage.model.UsageGraphData
import com.pelnelio.scm.module.usage.model.UsageMeterData
import com.pelnelio.scm.module.usage.model.UsageRatesData
import com.pelnelio.scm.module.usage.model.UsageTopValueDataItem
import com.pelnelio.scm.module.usage.model.UsageUtils
import com.pelnelio.scm.module.usage.model.WeatherData
import com.pelnelio.scm.module.usage.model.chart_helpers.GroupChartHelper
import com.pelnelio.scm.module.usage.model.chart_helpers.LineChartHelper
import com.pelnelio.scm.module.usage.model.chart_helpers.SCMBaseValueFormatter
import com.pelnelio.scm.module.usage.model.chart_helpers.StackChartHelper
import com.pelnelio.scm.module.usage.view.adapterdeligates.MonthlyOffPeakPlanAdapter
import com.pelnelio.scm.module.usage.view.adapterdeligates.UsageTierTouDetailAdapterDelegate
import com.pelnelio.scm.module.usage.view.dialogfragments.UsageDialogFragment
import com.pelnelio.scm.module.usage.viewmodel.UsageViewModel
import java.io.BufferedInputStream
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.net.URLConnection
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Base64
import java.util.Calendar
import java.util.Date
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject
import com.pelnelio.scm.application.utils.makeInvisible
import com.pelnelio.scm.application.utils.parse

/**
 * Usage overview screen. It builds the chart legends, matches weather to usage points, and exports
 * usage or green data to an xlsx file.
 *
 * Serves as its own listener for fragment callbacks and for the usage date-range filter dialog.
 *
 * Usage overview screen: sets up the utility tabs, opens the usage alert settings and
 * merges tiered time-of-use usage entries per month.
 * Usage overview screen. Its nested value formatter supplies the bar and axis labels
 * of the usage chart from the grouped bar data.
 */
class UsageOverviewFragment : BaseUsageFragment(), FragmentCommListener,
    UsageDateRangeDialogFragment.UsageDateRangeFilterListener {
    /**
     * Inflated in onCreateView; nearly every method reads it, so none of them may run before the
     * view exists.
     */
    private lateinit var binding: UsageOverviewFragmentBinding

    /**
     * Rows the chart, legends and tier/TOU cards are built from. observeUsageList and the
     * onUsageGraphReplaced* handlers assign a new list here instead of only refilling it, so a
     * reference taken earlier can point at an older list.
     */
    var usageGraphDataList: ArrayList<UsageGraphData> = ArrayList()

    /**
     * Clones of each raw row, made in observeUsageList before any filtering or merging. The
     * monthly off-peak plan card groups them by reading date, so the rows stay unmerged.
     */
    private var usageGraphDataListOrigional: ArrayList<UsageGraphData> = ArrayList()

    /**
     * Rows from the monthly "ALT" request. They decide which summed dates reach the monthly
     * off-peak plan list and are also handed to that list's adapter.
     */
    private var usageGraphDataListALT: ArrayList<UsageGraphData> = ArrayList()

    /**
     * Rows from the "MISC" request. They join the chart list and the monthly top-value totals only
     * when the "D" unit is selected.
     */
    private var usageGraphDataListMISC: ArrayList<UsageGraphData> = ArrayList()

    private lateinit var viewModel: UsageViewModel

    var tempSoFarUsage = 0.0

    var tempSoFarUsageCharges = 0.0

    /**
     * Source of the highest and average top-value cards. topHeadeValueCalculate rebuilds it,
     * bindProjectedDataToUsageDataset replaces it, and updateTopValuesNew creates an empty one
     * when it is null.
     */
    private var projectedUsageData: ProjectedUsageData? = null

    /**
     * True when the default address has netMetering "y", compared case-insensitively. It decides
     * whether the solar radio is shown and sets usageFilterData.isSolarNetVisible.
     */
    private var isSolarVisible = false

    /**
     * Read through isDemandDataAvailable to add the demand line and legend.
     * setDemandValuesToUsageChartItems turns it on only when a demand row has nonzero consumption.
     */
    private var isDemandAvailable = false

    private lateinit var viewModelBillHistory: BillingHistoryViewModel

    /**
     * Bill comparison result; its projectedBill and currentUsageKwh fill the "so far this month"
     * card for AMI meters, and zero is shown while it is null.
     */
    private var comparisionData: DashboardBillComparision? = null

    /**
     * Start of the last usage range as "yyyy-MM-dd". The ALT, MISC and main monthly requests reuse
     * it, and addMonthMissing and the current-bill month filter read it too. setFromDateString can
     * overwrite it from outside.
     */
    private var fromDateString = ""

    /**
     * End of the last usage range as "yyyy-MM-dd", shared with the same chained requests and used
     * by addMonthMissing as its stopping point.
     */
    private var toDateString = ""

    /**
     * Set by the AM/PM toggle to USAGE_RATE_AM or USAGE_RATE_PM before the rates view is
     * refreshed.
     */
    private var selectedTimeAMPM = USAGE_RATE_AM

    /**
     * Cleared before each rates request and appended to when the rates arrive, so two overlapping
     * responses would both land in it.
     */
    private var usageRatesData: ArrayList<UsageRatesData> = ArrayList()

    /**
     * Tier rates read by the water range and rate labels; an index past the end wraps by modulo.
     */
    var filteredUsageRatesData: ArrayList<UsageRatesData> = ArrayList()

    private lateinit var notificationPreferenceViewModel: NotificationPreferenceViewModel

    /**
     * Meter whose number goes into each usage request; null sends an empty meter number. A number
     * equal to "All", ignoring case, makes bindDataToUsageChart total rows per date.
     */
    var selectedMeter: UsageMeterData? = null

    /**
     * Meters of the default address. It is refilled in place, so usageFilterData.meterList, which
     * points at this same list, sees the new contents.
     */
    private var meterList: ArrayList<UsageMeterData> = ArrayList()

    /**
     * Chart model. getUsageData sets it to null so that getUsageGraphData builds an empty one.
     * bindDataToUsageChart and allMetersConsumption replace its usageChartDataItems, and the
     * weather, demand and generation steps fill fields on those items.
     */
    private var usageDataSet: UsageDataSet? = null

    /**
     * Set from the notification eligibility result; shows or hides the usage alert link for
     * non-solar utilities.
     */
    private var isManageAlertShouldVisible = false

    /**
     * Weather rows in chart order once generateIndexedWeatherArray has run. The value formatter
     * and bar helpers receive this list, and bar values are drawn only while it is not empty.
     */
    private var weatherData: ArrayList<WeatherData> = ArrayList()

    /**
     * Current bill. A currentRateCat of "VR-1G" adds the MISC request to the monthly chain and
     * enables the monthly off-peak plan card.
     */
    private var currentBillDetail: BillSummary? = null

    private lateinit var paymentArrangementViewModel: PaymentArrangementViewModel

    private var riderData: EligibleInstallmentPlan? = null

    /**
     * This same list instance is handed once to TopValueAdapter; later refreshes clear and refill
     * it and then notify the adapter, so the field must never be reassigned.
     */
    private val topUsageValueDataItems = arrayListOf<UsageTopValueDataItem>()

    /**
     * Multiplier for consumption when the "G" unit is selected; a consumption of 2.0 is charted as
     * about 1496.1.
     */
    private val gal = 748.051948057191

    /**
     * First day of the current month as "yyyy-MM-dd", set by initializeProjectedDates and sent
     * with the projected gas request.
     */
    private var projectedFromDateString = ""

    /**
     * Last day of the current month as "yyyy-MM-dd", set by initializeProjectedDates.
     */
    private var projectedToDateString = ""

    /**
     * Start of the displayed period, also used by the green data download, the Excel export, the
     * green button request and the load factor. Until the first usage request it holds the
     * creation time, the same as loadFactorToDate.
     */
    private var loadFactorFromDate: Date = Date()

    /**
     * End of the displayed period, set together with loadFactorFromDate in
     * getDataAccordingToUtilityType.
     */
    private var loadFactorToDate: Date = Date()

    private lateinit var billingViewModel: BillingViewModel

    /*variables for utility widget*/
    private var utilityCount = 0

    /**
     * getLeftAxisValueFormatter returns this instance, so loadUsageDataToUI formats both the left
     * and the right axis with it.
     */
    private val rightAxisValueFormatter: RightAxisValueFormatter by lazy {
        RightAxisValueFormatter(
            this
        )
    }

    private val usageRatesValueFormatter: UsageRatesValueFormatter by lazy {
        UsageRatesValueFormatter(
            this
        )
    }

    // Switches the utility type from the tag of the checked radio button and reloads the usage data
    private val onUtilityChangeListener = RadioGroup.OnCheckedChangeListener { _, checkedId ->
        var selectedUtilityType = 1
        // Each radio's tag is its utility number, set in setupTabLayout (power 1, water 2, gas 3,
        // solar 4); an unknown id keeps the default of 1.
        when (checkedId) {
            R.id.rbUtilityPower -> {
                selectedUtilityType = binding.rbUtilityPower.tag.toString().parseInt()
            }

            R.id.rbUtilityWater -> {
                selectedUtilityType = binding.rbUtilityWater.tag.toString().parseInt()
            }

            R.id.rbUtilityGas -> {
                selectedUtilityType = binding.rbUtilityGas.tag.toString().parseInt()
            }

            R.id.rbUtilitySolar -> {
                selectedUtilityType = binding.rbUtilitySolar.tag.toString().parseInt()
            }
        }
        // Solar gets its own disclaimer text; every other radio restores the general usage
        // disclaimer.
        if (checkedId == R.id.rbUtilitySolar) {
            binding.tvprojectedUsageDisclaimer?.text = getLabelText(R.string.ML_Usage_Solar_Disclaimer)
        } else {
            binding.tvprojectedUsageDisclaimer?.text = getLabelText(R.string.ML_Usage_Disclaimer)
        }
        // utilityType must change first, because the calls below read it to choose links, filter
        // defaults and request endpoints.
        utilityType = selectedUtilityType
        clearChartData()
        resetFilter()
        // Reloads the meters of the default address and starts a fresh usage request for the new
        // utility type.
        mapMeterNumberLocally()
        updateHighUsageAlertButtonVisibility()
    }

    /**
     * Adds one legend cell to layLegends, made of a text and a round swatch of the given colour.
     * The context must be an Activity, so this runs only while the fragment is attached.
     * createLegends clears layLegends first, so cells appear in call order.
     */
    private fun addLegendItem(text: String, color: Int) {
        val context = context as Activity
        val inflater = context.layoutInflater
        val usageHistoryLegend =
            inflater.inflate(R.layout.cell_item_usage_history_legend, null)
        val tvLegendText = usageHistoryLegend.findViewById<TextView>(R.id.tvLegendText)
        tvLegendText.text = text
        val tvLegendColor = usageHistoryLegend.findViewById<View>(R.id.tvLegendColor)
        tvLegendColor.background = getRoundDrawable(color)
        val layLegends: ViewGroup? = binding.layLegends
        layLegends?.addView(usageHistoryLegend)
    }

    /**
     * Fills monthly gaps with white placeholder rows. The cursor starts at fromDateString and
     * moves a month per step until it reaches toDateString. For "2023-01-01" to "2023-04-01" it
     * checks Feb, Mar and Apr, adding a row for each month no row matches by toYear and toMonth.
     */
    private fun addMonthMissing(dataList: ArrayList<UsageGraphData>) {
        // The local names are swapped: toDate is the moving cursor starting at the range start,
        // and fromDate is the fixed range end.
        var toDate = SCMDateUtils.convertToDate(fromDateString, "yyyy-MM-dd")
        val fromDate = SCMDateUtils.convertToDate(toDateString, "yyyy-MM-dd")

        // add missing   months
        var index = 0

        // At most twelve months are checked, whatever the length of the range.
        while (toDate.before(fromDate) && index < 12) {
            val cal = Calendar.getInstance()
            cal.time = toDate
            cal.add(Calendar.MONTH, 1)
            toDate = cal.time

            val year = cal.get(Calendar.YEAR)
            val month = cal.get(Calendar.MONTH) + 1

            val data = dataList.firstOrNull {
                it.toYear == year && it.toMonth == month
            }

            if (data == null) {
                // The placeholder ends on the missing month's date and starts one month earlier.
                // Its readingTo and month key use the same formats as real rows, so sorting and
                // grouping treat it alike.
                val newData = UsageGraphData()
                newData.readingTo =
                    SCMDateUtils.convertDateToString(
                        toDate,
                        "yyyy-MM-dd'T'HH:mm:ss"
                    )
                newData.readingToAsDate = toDate
                newData.monthYearMMYYYYReadingTo = SCMDateUtils.convertStringToGivenDateFormat(
                    newData.readingTo,
                    "yyyy-MM-dd'T'HH:mm:ss",
                    "MMyyyy"
                )

                val cal = Calendar.getInstance()
                cal.time = toDate
                cal.add(Calendar.MONTH, -1)

                newData.readingFrom =
                    SCMDateUtils.convertDateToString(
                        cal.time,
                        "yyyy-MM-dd'T'HH:mm:ss"
                    )
                newData.readingFromAsDate = cal.time
                // White bars keep the missing month visible on the axis with no coloured usage.
                newData.colorCode = "#ffffff"
                // The row is inserted at the loop position rather than appended; observeUsageList
                // sorts by readingTo afterwards, onUsageGraphLoaded does not.
                dataList.add(index, newData)

            }
            index++
        }
    }

    companion object {
        const val TAG_NAME = "UsageOverviewFragment"

        const val SAVINGS_ID = 2

        const val SAVINGS_TAB = "Tab"

        const val USAGE_RATE_AM = "USAGE_RATE_AM"

        const val USAGE_RATE_PM = "USAGE_RATE_PM"

        /**
         * Copies the caller's entries into a fresh Bundle; a null bundle yields empty arguments
         * rather than none.
         */
        @JvmStatic
        fun newInstance(bundle: Bundle?): Fragment {
            val fragment = UsageOverviewFragment()
            val arg = Bundle()
            if (bundle != null) {
                arg.putAll(bundle)
            }
            fragment.arguments = arg
            return fragment
        }
    }

    /**
     * Same value as gal; both names are used by the conversions in this file.
     */
    private val gallonConversionFactor = gal

    override val analyticsScreenName: String
        get() = "Usages Overview"

    /**
     * Rebuilds the tier/TOU comparison card and the monthly off-peak plan card for electric usage.
     * Both cards are hidden first, so any other utility type leaves them hidden.
     */
    private fun bindDataToTierTou(usageTierTouList: ArrayList<UsageGraphData>?) {
        binding.cvTierTouId?.makeGone()
        binding.cvMonthlyOffPeakPlan?.makeGone()
        // True when any row has no tierTou but a positive amount or consumption. It shows the
        // consumption header and is passed to each comparison row.
        val isTodaybalUnderFreePlan =
            usageTierTouList?.any { it.tierTou.isEmptyString() && (it.amount.parseDouble() > 0.0 || it.consumption.parseDouble() > 0.0) }
                ?: false
        if (utilityType == 1) {
            // true when any entry is of the miscellaneous usage type
            val isTOUOnly = usageTierTouList?.any {
                it.tierTou.equals(
                    UsageGraphData.USAGE_MISC,
                    true
                )
            } ?: false

            // The card opens only when at least one row is on-peak, off-peak, super off-peak or
            // miscellaneous; lists with only tiers or plain consumption keep it hidden.
            val usageData = usageTierTouList?.firstOrNull {
                it.tierTou.equals(UsageGraphData.ON_PEAK_VALUE, true) ||
                        it.tierTou.equals(UsageGraphData.OFF_PEAK_VALUE, true) ||
                        it.tierTou.equals(UsageGraphData.SUPER_OFF_PEAK_VALUE, true) ||
                        it.tierTou.equals(UsageGraphData.SUPER_OFF_PEAK_VALUE_HOURLY, true) ||
                        it.tierTou.equals(UsageGraphData.USAGE_MISC, true)
            }
            usageData?.let {
                usageTierTouList?.let {
                    // The selected-plan header is shown only in net usage mode.
                    binding.headerLayoutId.txtVSelectedPlan?.visibility =
                        if (usageFilterData.filterSelection.isNetUsage) View.VISIBLE else View.GONE
                    binding.cvTierTouId?.makeVisible()
                    val tempTierTouList = ArrayList<UsageGraphData>()
                    val distinctFilter = HashSet<String>()
                    // HashSet.add returns false for a key already seen, so this keeps the first
                    // row per month key in the monthly view and per readDate otherwise. Three rows
                    // for "032024" become one.
                    val reducedFilterdList =
                        usageTierTouList?.filter { distinctFilter.add(if (isDurationSelected("M")) it.monthYearMMYYYYReadingTo else it.readDate) }
                            ?.let { ArrayList(it) }

                    val list = ArrayList<AdapterDelegateModuleItem>()
                    // One adapter row per distinct period; each row gets its period key together
                    // with the full tier/TOU list and the current unit and duration flags.
                    reducedFilterdList?.forEachIndexed { index, data ->

                        list.add(
                            UsageTierTouDetailAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                                if (isDurationSelected("M")) data.monthYearMMYYYYReadingTo else data.readDate,
                                usageTierTouList,
                                usageFilterData.filterSelection.selectedTypeUnit == "D",
                                usageFilterData.filterSelection.isNetUsage,
                                getDecimalPlacesUsage(),
                                usageFilterData.filterSelection.selectedDuration,
                                isTOUOnly,
                                isTodaybalUnderFreePlan,
                                getUsageUnit(),
                                isDurationSelected("M")
                            )
                        )
                        val temp: java.util.ArrayList<UsageGraphData> =
                            if (usageFilterData.filterSelection.selectedDuration == "M") {
                                usageTierTouList.filter { it.monthYearMMYYYYReadingTo == reducedFilterdList[index].monthYearMMYYYYReadingTo }
                                    .toCollection(java.util.ArrayList())
                            } else {
                                usageTierTouList.filter { it.readDate == reducedFilterdList[index].readDate }
                                    .toCollection(java.util.ArrayList())
                            }
                        val superOffPeakUsage = temp.firstOrNull {
                            it.tierTou.equals(UsageGraphData.SUPER_OFF_PEAK_VALUE, true) ||
                                    it.tierTou.equals(UsageGraphData.SUPER_OFF_PEAK_VALUE_HOURLY, true)
                        }
                        superOffPeakUsage?.let {
                            tempTierTouList.add(it)
                        }
                        val offPeakUsage = temp.firstOrNull {
                            it.tierTou.equals(UsageGraphData.OFF_PEAK_VALUE, true)
                        }
                        offPeakUsage?.let {
                            tempTierTouList.add(it)
                        }
                        val onPeakUsage = temp.firstOrNull {
                            it.tierTou.equals(UsageGraphData.ON_PEAK_VALUE, true)
                        }
                        onPeakUsage?.let {
                            tempTierTouList.add(it)
                        }
                    }
                    if (isTodaybalUnderFreePlan) {
                        binding.headerLayoutId.txtVConsumptionId?.makeVisible()
                    } else {
                        binding.headerLayoutId.txtVConsumptionId?.makeGone()
                    }
                    // The adapter is recreated on every bind, using the delegate registered for
                    // view type 2.
                    binding.rcvComparisonList.adapter =
                        BasicRecyclerViewAdapter(list, getDelegateManagerList())

                    // The miscellaneous header column is shown only when a miscellaneous row
                    // exists.
                    if (isTOUOnly) {
                        binding.headerLayoutId.txtVMiscHeaderId?.makeVisible()
                    } else {
                        binding.headerLayoutId.txtVMiscHeaderId?.makeGone()
                    }
                }
            }

            // plan available for Monthly and VR-1G

            if (isDurationSelected("M")) {
                // The monthly off-peak plan applies only to the monthly view under rate category
                // "VR-1G".
                val isPlanAvailable =
                    currentBillDetail?.extension?.currentRateCat.equals("VR-1G", ignoreCase = true)
                // Needs both the plan and some unmerged rows; otherwise the card and its no-data
                // text are hidden.
                if (isPlanAvailable && usageGraphDataListOrigional.isNotEmpty()) {

                    val tempGraphListOrigional = ArrayList<UsageGraphData>()
                    // Rows are grouped by the "yyyy-MM-dd" part of readingTo, and each group's
                    // amount and consumption are summed into a clone of its first row, leaving the
                    // originals untouched. Two rows for one date with amounts "10.5" and "4.5"
                    // become one clone with amount "15.0".
                    val groupedMap = usageGraphDataListOrigional
                        .groupBy {
                            SCMDateUtils.convertStringToGivenDateFormat(
                                it.readingTo,
                                "yyyy-MM-dd'T'HH:mm:ss",
                                "yyyy-MM-dd"
                            )
                        }
                    groupedMap.forEach { mapEntry ->

                        var totalAmount = 0.0
                        var totalConsumption = 0.0
                        var cloned: UsageGraphData? = null
                        mapEntry.value.forEach {
                            totalAmount += it.amount.parseDouble()
                            totalConsumption += it.consumption.parseDouble()
                        }
                        if (mapEntry.value.isNotEmpty()) {
                            cloned = mapEntry.value.first().makeClone()
                            cloned?.amount = totalAmount.toString()
                            cloned?.consumption = totalConsumption.toString()
                            tempGraphListOrigional.add(cloned)
                            cloned = null
                        }
                    }


                    val usageGraphDataListOrigionalFinal = ArrayList<UsageGraphData>()
                    // ALT rows decide which summed dates are kept and in what order, matched on
                    // YYYY_MM_DD_readingToNew; a summed date with no ALT row is dropped.
                    usageGraphDataListALT.forEach { dataALT ->
                        tempGraphListOrigional.find { it.YYYY_MM_DD_readingToNew == dataALT.YYYY_MM_DD_readingToNew }
                            ?.let {
                                usageGraphDataListOrigionalFinal.add(it)
                            }
                    }

                    if (usageGraphDataListOrigionalFinal.isNotEmpty()) {
                        // newest reading first
                        usageGraphDataListOrigionalFinal.sortWith(Comparator { first, second ->
                            second.readingToNew.compareTo(first.readingToNew)
                        })
                        // With matches, the list card and the plan rows are shown and the no-data
                        // text hidden.
                        binding.cvMonthlyOffPeakPlan.makeVisible()
                        binding.llMonthlyOffPeakId.makeVisible()
                        // Blank rows are placed at both ends of the list handed to
                        // MonthlyOffPeakPlanAdapter, so it holds two more rows than the matched
                        // dates.
                        usageGraphDataListOrigionalFinal.add(0, UsageGraphData())
                        usageGraphDataListOrigionalFinal.add(UsageGraphData())
                        binding.cvMonthlyOffPeakPlan.makeVisible()
                        binding.rcvMonthlyOffPeakList.adapter = MonthlyOffPeakPlanAdapter(
                            usageGraphDataListOrigionalFinal,
                            usageFilterData.filterSelection.selectedDuration,
                            usageGraphDataListALT, usageGraphDataListMISC
                        )
                        binding.txtVMonthlyNoDataId.makeGone()
                    } else {
                        // With the plan active but nothing matched, the card stays visible with
                        // only its no-data text.
                        binding.cvMonthlyOffPeakPlan.makeVisible()
                        binding.llMonthlyOffPeakId.makeGone()
                        binding.txtVMonthlyNoDataId.makeVisible()
                    }
                } else {
                    // Without the plan or any unmerged rows, the whole card is hidden.
                    binding.cvMonthlyOffPeakPlan.makeGone()
                    binding.txtVMonthlyNoDataId.makeGone()
                }
            } else {
                binding.cvMonthlyOffPeakPlan.makeGone()
                binding.txtVMonthlyNoDataId.makeGone()
            }
        }
    }

    // Weather range spans from the earliest to the latest usage date; monthly view snaps both to the 1st.
    private fun calculateWeatherDate(usageDataList: ArrayList<UsageChartData>) {
        // usageDate strings are ISO-like, so comparing them as strings picks the earliest and
        // latest. For an empty list both stay null, and outside the monthly view the weather dates
        // are then left unchanged.
        var from: String? = usageDataList.minByOrNull { it.usageDate }?.usageDate
        var to: String? = usageDataList.maxByOrNull { it.usageDate }?.usageDate
        // In the monthly view both ends move to the first of their month; "2024-03-15T00:00:00"
        // becomes "2024-03-01T00:00:00", saved as weatherFromDate "2024-03-01".
        if (isDurationSelected("M")) {
            from = SCMDateUtils.run {
                val calendar = getCurrentCalendar()
                calendar.time = convertToDate(from.clean(), "yyyy-MM-dd'T'HH:mm:ss")
                calendar.set(Calendar.DATE, 1)
                convertDateToString(calendar.time, "yyyy-MM-dd'T'HH:mm:ss")
            }
            to = SCMDateUtils.run {
                val calendar = getCurrentCalendar()
                calendar.time = convertToDate(to.clean(), "yyyy-MM-dd'T'HH:mm:ss")
                calendar.set(Calendar.DATE, 1)
                convertDateToString(calendar.time, "yyyy-MM-dd'T'HH:mm:ss")
            }
        }
        from?.let {
            // Only the date part is kept, as "yyyy-MM-dd"; getWeatherData sends usageDataSet with
            // these dates.
            usageDataSet?.weatherFromDate =
                SCMDateUtils.convertStringToGivenDateFormat(it, "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd")
        }
        to?.let {
            usageDataSet?.weatherToDate =
                SCMDateUtils.convertStringToGivenDateFormat(it, "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd")
        }
    }

    /**
     * Attaches each weather row to every chart item it matches, comparing every weather row with
     * every chart item; when several rows match one item, the later row wins.
     */
    private fun bindWeatherDataToUsageData(weatherList: ArrayList<WeatherData>) {
        weatherList.forEach { weatherData ->
            usageDataSet?.usageChartDataItems?.forEach { usageData ->
                if (isDurationSelected("M") && weatherData.weatherdate.isNonEmptyString()) {
                    // In the monthly view a weather row with a date matches any item in the same
                    // month and year.
                    if (SCMDateUtils.isSameMonthYear(
                            SCMDateUtils.convertToDate(weatherData.weatherdate, "MMMM dd, yyyy"),
                            SCMDateUtils.convertToDate(usageData.usageDate, "yyyy-MM-dd'T'HH:mm:ss")
                        )
                    ) {
                        usageData.weatherData = weatherData
                    }
                } else if (weatherData.hourly.isEmptyString()) {
                    // A daily row matches when its "MMMM dd, yyyy" date equals the item's date in
                    // that format; "March 05, 2024" matches "2024-03-05T00:00:00".
                    if (weatherData.weatherdate ==
                        SCMDateUtils.convertStringToGivenDateFormat(
                            usageData.usageDate,
                            "yyyy-MM-dd'T'HH:mm:ss",
                            "MMMM dd, yyyy"
                        )
                    )
                        usageData.weatherData = weatherData
                } else {
                    // An hourly row must match both the displayed hour and the day, each compared
                    // ignoring case.
                    if (SCMDateUtils.parseDisplayableHourlyFromDate(
                            weatherData.hourly, "hh:mm aa"
                        ).equals(
                            SCMDateUtils.parseDisplayableHourlyFromDate(
                                usageData.usageDate, "yyyy-MM-dd'T'HH:mm:ss"
                            ), ignoreCase = true
                        ) &&
                        weatherData.weatherdate.equals(
                            SCMDateUtils.convertStringToGivenDateFormat(
                                usageData.usageDate,
                                "yyyy-MM-dd'T'HH:mm:ss",
                                "MMMM dd, yyyy"
                            ), ignoreCase = true
                        )
                    ) {
                        usageData.weatherData = weatherData
                    }
                }
            }
        }

    }

    /**
     * The bill arrives through currentBillDetailAsLiveData, whose observer stores it and requests
     * the bill comparison.
     */
    private fun callCurrentBillApi() {
        showLoader()
        val defaultServiceAddress: ServiceAddress? = Utility.getDefaultServiceAddress()
        // A missing default address sends the cleaned null account number.
        billingViewModel.getCurrentBill(defaultServiceAddress?.serviceAccountNumber.clean())
    }

    /**
     * Requests bill history from the first of the current month up to today in "MM-dd-yyyy"; on
     * 2024-03-18 that is "03-01-2024" to "03-18-2024".
     */
    private fun callBillHistoryApi() {
        showLoader()
        val properDateFormat = "MM-dd-yyyy"
        val calendar = SCMDateUtils.getCurrentCalendar()
        val toDate: String = SCMDateUtils.convertDateToString(calendar.time, properDateFormat)
        // Setting DATE to 1 after the end string is formatted turns the same calendar into the
        // range start.
        calendar.set(Calendar.DATE, 1)
        val fromDate: String = SCMDateUtils.convertDateToString(calendar.time, properDateFormat)
        val defaultServiceAddress: ServiceAddress? = Utility.getDefaultServiceAddress()
        // A result sets UsageFilterData.billHistoryIsAMI to whether any history came back, and
        // then requests the current bill. A GET_BILLING_HISTORY error also requests the current
        // bill, so the chain continues either way.
        viewModelBillHistory.getBillingHistory(
            defaultServiceAddress?.serviceAccountNumber.clean(),
            fromDate,
            toDate
        )
    }

    /**
     * Rebuilds the legend row from scratch for the electric and solar types. The order of the
     * checks below sets the order of the legend items; other utility types end up with no legend.
     */
    fun createLegends(usageGraphData: UsageDataSet? = null) {
        binding.layLegends.removeAllViews()
        when (utilityType) {
            1 -> {
                // A row with no tierTou but a positive amount or consumption counts as plain
                // consumption.
                val isConsumption =
                    usageGraphDataList.firstOrNull {
                        it.tierTou.isEmptyString() && (it.amount.parseDouble() > 0.0 ||
                                it.consumption.parseDouble() > 0.0)
                    }
                if (isConsumption != null) {
                    addLegendItem(
                        getLabelText(R.string.ML_Consumption),
                        ColorUtils.getColor(R.color.consumption_de)
                    )
                }
                // Net usage adds the generation colour next to consumption.
                if (usageFilterData.filterSelection.isNetUsage) {
                    addLegendItem(
                        getLabelText(getLabelText(R.string.ML_GenData)),
                        Color.parseColor(UsageGraphData.GENERATION_COLOR_CODE)
                    )
                }

                // Weather gets a legend only when some weather row has a positive barValue; null
                // rows count as zero.
                val isWeatherAvailable =
                    weatherData.firstOrNull { (it?.barValue ?: 0f) > 0f }
                if (isWeatherAvailable != null) {
                    addLegendItem("Weather", ColorUtils.getColor(R.color.dark_green_color))
                }

                // Demand needs both the monthly electric non-currency view and at least one
                // nonzero demand value.
                if (isDemandApplicable() && isDemandDataAvailable()) {
                    addLegendItem(
                        getLabelText("Demand"),
                        Color.parseColor(UsageGraphData.DEMAND_COLOR_CODE)
                    )
                }

                // Any TIER1 row adds all three tier legends together.
                val isTier1 =
                    usageGraphDataList.firstOrNull {
                        it.tierTou.equals(
                            UsageGraphData.TIER1_VALUE, ignoreCase = true
                        ) || it.tierTou.equals(UsageGraphData.TIER1_VALUE, ignoreCase = true)
                                || it.tierTou.equals(UsageGraphData.TIER1_VALUE, ignoreCase = true)
                    }
                if (isTier1 != null) {
                    addLegendItem(getLabelText("Tier 1"), Color.parseColor(UsageGraphData.TIER1_COLOR_CODE))
                    addLegendItem(getLabelText("Tier 2"), Color.parseColor(UsageGraphData.TIER2_COLOR_CODE))
                    addLegendItem(getLabelText("Tier 3"), Color.parseColor(UsageGraphData.TIER3_COLOR_CODE))
                }

                // Any on-peak, off-peak or super off-peak row adds all three peak legends, in the
                // order super off-peak, off-peak, on-peak.
                val isTou =
                    usageGraphDataList.firstOrNull {
                        it.tierTou.equals(
                            UsageGraphData.ON_PEAK_VALUE, ignoreCase = true
                        ) || it.tierTou.equals(
                            UsageGraphData.OFF_PEAK_VALUE, ignoreCase = true
                        )
                                || it.tierTou.equals(
                            UsageGraphData.SUPER_OFF_PEAK_VALUE, ignoreCase = true
                        )
                                || it.tierTou.equals(
                            UsageGraphData.SUPER_OFF_PEAK_VALUE_HOURLY, ignoreCase = true
                        )
                    }

                if (isTou != null) {
                    addLegendItem(
                        getLabelText(getLabelText(R.string.ML_Super_Off_Peak)),
                        ColorUtils.getColor(R.color.supper_off_peak)
                    )
                    addLegendItem(
                        getLabelText(getLabelText(R.string.ML_Off_Peak)),
                        ColorUtils.getColor(R.color.off_peak_de)
                    )
                    addLegendItem(
                        getLabelText(getLabelText(R.string.ML_On_Peak)),
                        ColorUtils.getColor(R.color.on_peak_de)
                    )
                }
                // Miscellaneous gets its own legend only when such a row exists.
                val isMisc =
                    usageGraphDataList.firstOrNull {
                        it.tierTou.equals(UsageGraphData.USAGE_MISC, ignoreCase = true)
                    }

                if (isMisc != null) {
                    addLegendItem(
                        getLabelText(getLabelText(R.string.ML_Miscellaneous)),
                        ColorUtils.getColor(R.color.miscellaneous)
                    )
                }
            }
            // The solar type always shows the generation legend, plus weather when a positive
            // weather value exists.
            4 -> {
                addLegendItem(
                    getLabelText(getLabelText(R.string.ML_GenData)),
                    Color.parseColor(UsageGraphData.GENERATION_COLOR_CODE)
                )

                val isWeatherAvailable =
                    weatherData.find { (it?.barValue ?: 0f) > 0f }
                if (isWeatherAvailable != null) {
                    addLegendItem("Weather", ColorUtils.getColor(R.color.dark_green_color))
                }
            }
        }
    }

    /**
     * Only toggles the green button link: it is shown for utility types 1 to 3 and hidden for any
     * other.
     */
    private fun clearChartData() {
        when (utilityType) {
            1, 2, 3 -> {
                binding.tvGreenButtonLL?.makeVisible()
            }
            else -> {
                binding.tvGreenButtonLL?.makeGone()
            }
        }
    }

    /**
     * Starts from the meter list; the answer arrives through the meter LiveData observer.
     */
    private fun doInitialAPICalls() {
        showLoader()
        callMeterNumberApi()
    }

    /**
     * The numeric utility type is converted to the string form the meter request takes.
     */
    private fun callMeterNumberApi() {
        showLoader()
        viewModel.getAllMeters(UsageUtils.getUtilityTypeStringFromUtilityTypeInt(utilityType))
    }

    /**
     * Requests green data for the displayed loadFactor range with periodicity "HH" and the net
     * usage and weather flags. The Base64 result comes back through the green data observer into
     * exportUsageToExcelGreen.
     */
    private fun downloadGreenData() {
        showLoader()
        viewModel.downloadGreenData(
            selectedMeter?.meterNumber ?: "",
            SCMDateUtils.convertDateToString(loadFactorFromDate, "yyyy-MM-dd"),
            SCMDateUtils.convertDateToString(loadFactorToDate, "yyyy-MM-dd"),
            "HH", usageFilterData.filterSelection.isNetUsage,
            usageFilterData.filterSelection.isShowWeather
        )
    }

    /**
     * Writes a Base64 xlsx payload to a new file URI and, once written, reports the file name and
     * offers apps to open it.
     */
    private fun downloadUsageExcel(fileString: String, isGreenDataDownload: Boolean) {
        // Green data and usage downloads get different base names; FileUtils adds the "xlsx"
        // extension.
        val fileName =
            FileUtils.checkAndCreateFileNameWithExtension(if (isGreenDataDownload) getGreenExcelFileName() else getUasegExcelFileName(), "xlsx")
        // When no URI can be created, nothing is written and no message is shown.
        val outputFileUri: Uri? =
            FileUtils.createFileUri(requireActivity(), fileName, "xlsx")
        if (outputFileUri != null) {
            // Malformed Base64 makes the decoder throw IllegalArgumentException; a false result
            // from writeInFile skips the dialog and the chooser.
            if (FileUtils.writeInFile(
                    requireActivity(),
                    outputFileUri,
                    Base64.getDecoder().decode(fileString)
                )
            ) {
                val customMessage: String = "File has been saved to your selected location with ${
                    FileUtils.getFileName(
                        requireActivity(),
                        outputFileUri
                    )
                } filename."
                SCMAlertDialog.showDialog(
                    customMessage,
                    requireActivity()
                )
                // The read grant lets the chosen viewer open the content URI.
                val intent = Intent(Intent.ACTION_VIEW)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension("xlsx")
                intent.setDataAndType(outputFileUri, type)
                // The MIME type comes from MimeTypeMap for "xlsx" and may be null if the platform
                // does not know it.
                startActivity(Intent.createChooser(intent, "Open with"))
            }

        }

    }

    /**
     * Logs the download event, then writes the file: directly on Android 10 and newer, after a
     * storage permission grant on older versions.
     */
    private fun exportUsageToExcel(fileString: String, isGreenDataDownload: Boolean) {

        logR2Event("file_download")
        // On Android 10 and newer no storage permission is requested before writing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            downloadUsageExcel(fileString, isGreenDataDownload)
        } else {
            // Below Android 10 the write waits for the storage permission callback.
            SCMPermissionUtils.requestPermissions(
                requireActivity(),
                SCMPermissionUtils.PERMISSION_STORAGE,
                object : SCMPermissionUtils.Companion.OnPermissionResult {
                    override fun onPermissionGranted() {
                        downloadUsageExcel(fileString, isGreenDataDownload)
                    }

                    // A denial ends the export silently; no file is written and no message is
                    // shown.
                    override fun onPermissionDenied(deniedPermissions: List<PermissionDeniedResponse>?) {
                    }

                })
        }
    }

    /**
     * Saves the exported usage bytes as an xlsx file once storage permission is granted
     * and offers to open it.
     */
    private fun exportUsageToExcelDE(fileData: ByteArray) {
        // Unlike the Base64 paths, this asks for storage permission on every Android version.
        SCMPermissionUtils.requestPermissions(requireActivity(),
            SCMPermissionUtils.PERMISSION_STORAGE,
            object : SCMPermissionUtils.Companion.OnPermissionResult {
                override fun onPermissionGranted() {
                    // The name is built like a usage download, so the green-data naming never
                    // applies here.
                    val fileName =
                        FileUtils.checkAndCreateFileNameWithExtension(getUasegExcelFileName(), "xlsx")
                    val uri = FileUtils.createFileUri(requireActivity(), fileName, "xlsx")
                    uri?.let {
                        // The bytes are already decoded, so no Base64 step happens on this path.
                        if (FileUtils.writeInFile(requireActivity(), uri, fileData)) {
                            SCMAlertDialog.showDialog(
                                "File has been saved to your selected location with ${
                                    FileUtils.getFileName(requireActivity(), uri)
                                } filename.", requireActivity()
                            )
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            intent.setDataAndType(
                                uri,
                                MimeTypeMap.getSingleton().getMimeTypeFromExtension("xlsx")
                            )
                            startActivity(Intent.createChooser(intent, "Open with"))
                        }
                    }
                }

                override fun onPermissionDenied(deniedPermissions: List<PermissionDeniedResponse>?) {}
            })
    }

    /**
     * Downloads the green usage export; below Android 10 storage permission is requested first.
     */
    private fun exportUsageToExcelGreen(fileData: String) {
        // The green export writes "xml", not "xlsx", through downloadGreenUsageData.
        logR2Event("file_download")
        // On Android 10 and newer the file is written without asking for storage permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            downloadGreenUsageData(fileData)
        } else {
            SCMPermissionUtils.requestPermissions(requireActivity(),
                SCMPermissionUtils.PERMISSION_STORAGE,
                object : SCMPermissionUtils.Companion.OnPermissionResult {
                    override fun onPermissionGranted() {
                        downloadGreenUsageData(fileData)
                    }

                    override fun onPermissionDenied(deniedPermissions: List<PermissionDeniedResponse>?) {}
                })
        }

    }

    /**
     * Rebuilds the weather list from the current chart items; returns null for an empty input.
     */
    private fun generateIndexedWeatherArray(finalDataPoints: ArrayList<WeatherData>): ArrayList<WeatherData>? {
        // The argument only serves as the emptiness check; the entries themselves come from the
        // weather already attached to each chart item. With three items and only the second
        // matched, the result is an empty row, the weather row, then an empty row.
        if (finalDataPoints.isEmpty()) return null
        val tempLastList: ArrayList<WeatherData> = ArrayList(usageDataSet?.usageChartDataItems?.size ?: 0)
        for (i in usageDataSet?.usageChartDataItems ?: listOf()) {
            // Items with no matching weather get an empty entry so positions stay aligned.
            tempLastList.add(i.weatherData ?: WeatherData())
        }
        // The list is cleared and refilled rather than replaced, so the field keeps the same list
        // object that is handed to the formatter and chart helpers.
        weatherData.clear()
        weatherData.addAll(tempLastList)
        return weatherData
    }

    /**
     * Works out the request range for the current duration and utility type, stores the displayed
     * loadFactor period, and sends the matching usage request. The result comes back through one
     * of the usage LiveData observers.
     */
    private fun getDataAccordingToUtilityType() {
        var currentDate: Date = usageFilterData.filterSelection.selectedDate ?: Date()
        // Outside the monthly view the range ends yesterday, and for non-AMI meters
        // at the end of the previous month.
        if (!UsageOverviewDurationHelper.isDurationSelected(this, "M")) {
            if (SCMDateUtils.isSameDay(currentDate, Date())) {
                val cal = Calendar.getInstance()
                cal.time = currentDate
                cal.add(Calendar.DAY_OF_MONTH, -1)
                currentDate = cal.time
            }
            // A non-AMI meter viewed in the current month is moved back to the last day of the
            // previous month. For a selected 2024-03-18 this gives 2024-03-17 first, then
            // 2024-02-29.
            if (!selectedMeter?.isAMI.parse() && SCMDateUtils.isSameMonthYear(
                    currentDate,
                    Date()
                )
            ) {
                val cal = Calendar.getInstance()
                cal.time = currentDate
                cal.set(Calendar.DAY_OF_MONTH, 1)
                cal.add(Calendar.DAY_OF_MONTH, -1)
                currentDate = cal.time
            }
        }
        // The default start is one year before the end; durations without a branch below keep it.
        var fromDate: Date
        val calMinusOneYearForDaily = Calendar.getInstance()
        calMinusOneYearForDaily.time = currentDate
        calMinusOneYearForDaily.add(Calendar.YEAR, -1)
        fromDate = calMinusOneYearForDaily.time
        // Hourly and interval views ask for the previous day from midnight up to the current date,
        // and the label shows the selected date. For a current date of 2024-03-17 the strings are
        // "2024-03-16" and "2024-03-17".
        when (usageFilterData.filterSelection.selectedDuration) {
            "H", "MI" -> {
                val cal: Calendar = Calendar.getInstance()
                cal.time = currentDate
                // The hour and minute set here only affect todayWithZeroTime; the start is rebuilt
                // from currentDate below.
                if (usageFilterData.filterSelection.selectedDuration == "H") {
                    cal.set(Calendar.HOUR_OF_DAY, 1)
                } else {
                    cal.set(Calendar.HOUR_OF_DAY, 0)
                }

                // The interval view sets minute 15, the hourly view minute 0.
                if (UsageOverviewDurationHelper.isDurationSelected(this, "MI")) {
                    cal.set(Calendar.MINUTE, 15)
                } else {
                    cal.set(Calendar.MINUTE, 0)
                }
                cal.set(Calendar.SECOND, 0)
                cal.set(Calendar.MILLISECOND, 0)
                val todayWithZeroTime: Date = cal.time
                cal.time = currentDate
                cal.add(Calendar.DAY_OF_MONTH, -1)
                cal.set(Calendar.HOUR_OF_DAY, 0)
                cal.set(Calendar.MINUTE, 0)
                cal.set(Calendar.SECOND, 0)
                cal.set(Calendar.MILLISECOND, 0)
                // The start is midnight one day before the current date; the loadFactor period
                // runs from there to the current date.
                fromDate = cal.time
                loadFactorFromDate = fromDate
                loadFactorToDate = currentDate
                binding.tvUsagePeriod?.text =
                    SCMDateUtils.convertDateToString(usageFilterData.filterSelection.selectedDate ?: Date(), "MM/dd/yyyy")

            }
            "D" -> {
                // The daily view goes back 30 days, and the label shows that span; from 2024-03-17
                // it starts on 2024-02-16.
                val cal: Calendar = Calendar.getInstance()
                cal.time = currentDate
                cal.add(Calendar.DAY_OF_MONTH, -30)
                fromDate = cal.time
                loadFactorFromDate = fromDate
                loadFactorToDate = currentDate
                setDailySelectedPeriod()
            }
            "M", "B" -> {
                // A non-AMI meter with no AMI bill history is moved back one month first.
                if (selectedMeter?.isAMI == false && !UsageFilterData.billHistoryIsAMI) {
                    val cal: Calendar = Calendar.getInstance()
                    cal.time = currentDate
                    cal.add(
                        Calendar.MONTH,
                        -1
                    )
                    currentDate = cal.time
                }
                // Goes back usageMonthDuration months. With 12 months and an AMI meter on
                // 2024-03-18, loadFactorFromDate becomes 2023-04-18 and the label reads "Apr 2023
                // to Mar 2024".
                val cal: Calendar = Calendar.getInstance()
                cal.time = currentDate
                cal.add(
                    Calendar.MONTH,
                    -UsageFilterData.usageMonthDuration
                )
                val calMinusOneMonth: Date = cal.time
                val calMinusOneDay_plus_OneMonth: Date = Calendar.getInstance().apply {
                    time = calMinusOneMonth
                    add(Calendar.MONTH, 1)
                }.time
                // The displayed period starts one month after the calendar start, so it covers
                // exactly usageMonthDuration months up to the current date.
                loadFactorFromDate = calMinusOneDay_plus_OneMonth
                loadFactorToDate = currentDate
                setSelectedMonthDuration()
                // The request starts on the 1st of the earliest month; 2023-03-18 becomes
                // 2023-03-01.
                cal.set(Calendar.DAY_OF_MONTH, 1)
                fromDate = cal.time

                // The request end moves to the 1st of the next month, so the current month is
                // included in full; 2024-03-18 becomes 2024-04-01.
                val cal1: Calendar = Calendar.getInstance()
                cal1.time = currentDate
                cal1.set(Calendar.DAY_OF_MONTH, 1)
                cal1.add(Calendar.MONTH, 1)
                currentDate = cal1.time
            }
            "S" -> {
                val cal: Calendar = Calendar.getInstance()
                cal.time = currentDate
                cal.add(Calendar.YEAR, -1)
                fromDate = cal.time
            }
            else -> Unit
        }
        showLoader()
        // Both branches format as "yyyy-MM-dd", so hourly and interval requests also send
        // day-level bounds.
        when {
            usageFilterData.filterSelection.selectedDuration == "H" || UsageOverviewDurationHelper.isDurationSelected(
                this, "MI"
            ) -> {
                fromDateString = SCMDateUtils.convertDateToString(fromDate, "yyyy-MM-dd")
                toDateString =
                    SCMDateUtils.convertDateToString(currentDate, "yyyy-MM-dd")
            }

            else -> {
                fromDateString = SCMDateUtils.convertDateToString(fromDate, "yyyy-MM-dd")
                toDateString =
                    SCMDateUtils.convertDateToString(currentDate, "yyyy-MM-dd")
            }
        }

        // The duration code comes from getDurationForGraph and the unit from getUnitForGraph using
        // the selected type unit.
        val selectedDurationUrlInput: String =
            getDurationForGraph(usageFilterData.filterSelection.selectedDuration)
        val unitUrlInput: String =
            getUnitForGraph(usageFilterData.filterSelection.selectedTypeUnit)
        // Utility type 1 in the monthly view starts the ALT request. handleUsageListAltUpdate
        // continues with MISC for VR-1G or with the main monthly request, and
        // handleUsageListMiscUpdate then requests the main monthly data.
        when (utilityType) {
            1 -> {
                if (UsageOverviewDurationHelper.isDurationSelected(
                        this,
                        "M"
                    )
                ) {
                    // The ALT request uses the fixed unit "ALT" in place of the selected unit.
                    viewModel.let { model ->
                        model.getMonthlyUsageElectricDataALT(
                            selectedMeter?.meterNumber ?: "",
                            fromDateString,
                            toDateString,
                            "ALT",
                            selectedDurationUrlInput
                        )
                    }
                } else {
                    viewModel.let { model ->
                        model.getUsageElectricData(
                            selectedMeter?.meterNumber ?: "",
                            fromDateString,
                            toDateString,
                            unitUrlInput,
                            selectedDurationUrlInput
                        )
                    }
                }
            }
            // Water and gas each use their own endpoint for every duration.
            2 -> {
                viewModel.let { model ->
                    model.getUsageWaterData(
                        selectedMeter?.meterNumber ?: "",
                        fromDateString,
                        toDateString,
                        unitUrlInput,
                        selectedDurationUrlInput
                    )
                }
            }
            3 -> {
                viewModel.let { model ->
                    model.getUsageGasData(
                        selectedMeter?.meterNumber ?: "",
                        fromDateString,
                        toDateString,
                        unitUrlInput,
                        selectedDurationUrlInput
                    )
                }
            }
            // The solar type uses the generation endpoint in the monthly view and the electric
            // endpoint otherwise.
            4 -> {
                if (UsageOverviewDurationHelper.isDurationSelected(
                        this,
                        "M"
                    )
                ) {
                    viewModel.let { model ->
                        model.getUsageGenerationData(
                            selectedMeter?.meterNumber ?: "",
                            fromDateString,
                            toDateString,
                            unitUrlInput,
                            selectedDurationUrlInput
                        )
                    }
                } else {
                    viewModel.let { model ->
                        model.getUsageElectricData(
                            selectedMeter?.meterNumber ?: "",
                            fromDateString,
                            toDateString,
                            unitUrlInput,
                            selectedDurationUrlInput
                        )
                    }
                }
            }
        }
    }

    /**
     * Registers the tier/TOU detail delegate under view type 2, which the comparison rows are
     * bound with.
     */
    private fun getDelegateManagerList(): AdapterDelegatesManager<List<AdapterDelegateModuleItem>> {
        val delegatesManager: AdapterDelegatesManager<List<AdapterDelegateModuleItem>> =
            AdapterDelegatesManager()
        delegatesManager.addDelegate(
            2,
            UsageTierTouDetailAdapterDelegate()
        )
        return delegatesManager
    }

    /**
     * Requests demand values for the same duration windows as usage. The date strings here are
     * locals that shadow the fields, so the ALT, MISC and main request chain keeps its own range.
     * isDemandAvailable is cleared first, and water and electric are the only types sent.
     */
    private fun getDemandDataAccordingToUtilityType() {
        isDemandAvailable = false
        var currentDate = usageFilterData.filterSelection.selectedDate ?: Date()
        // A selected date of today is moved back to yesterday before any window is built.
        if (SCMDateUtils.isSameDay(currentDate, Date())) {
            val cal = Calendar.getInstance()
            cal.time = currentDate
            cal.add(Calendar.DAY_OF_MONTH, -1)
            currentDate = cal.time
        }
        val cal: Calendar = Calendar.getInstance()
        cal.time = currentDate
        cal.add(Calendar.YEAR, -1)
        var fromDate = cal.time
        // These locals hide the fields of the same name.
        val fromDateString: String;
        val toDateString: String
        // Hourly and interval demand covers one whole day, 00:00 to 23:59; daily covers 30 days,
        // monthly and billing cover usageMonthDuration months, and the rest cover one year.
        when (usageFilterData.filterSelection.selectedDuration) {
            "H", "MI" -> {
                // The day's bounds are rebuilt from currentDate, so the selected day itself is
                // requested, not the day before.
                var cal: Calendar = Calendar.getInstance()
                cal.time = currentDate
                cal.set(Calendar.HOUR_OF_DAY, 0)
                cal.set(Calendar.MINUTE, 0)
                cal.set(Calendar.SECOND, 0)
                cal.set(Calendar.MILLISECOND, 0)
                fromDate = cal.time
                cal = Calendar.getInstance()
                cal.time = currentDate
                cal.set(Calendar.HOUR_OF_DAY, 23)
                cal.set(Calendar.MINUTE, 59)
                cal.set(Calendar.SECOND, 0)
                cal.set(Calendar.MILLISECOND, 0)
                currentDate = cal.time
            }
            "D" -> {
                val cal: Calendar = Calendar.getInstance()
                cal.time = currentDate
                cal.add(Calendar.DAY_OF_MONTH, -30)
                fromDate = cal.time
            }
            "M", "B" -> {
                val cal: Calendar = Calendar.getInstance()
                cal.time = currentDate
                cal.add(
                    Calendar.MONTH,
                    -UsageFilterData.usageMonthDuration
                )
                fromDate = cal.time
            }
            "S" -> {
                val cal: Calendar = Calendar.getInstance()
                cal.time = currentDate
                cal.add(Calendar.YEAR, -1)
                fromDate = cal.time
            }
            else -> Unit
        }
        // Hourly and interval bounds carry a time as "yyyy-MM-dd HH:mm:ss"; all others are dates
        // only.
        if (UsageOverviewDurationHelper.isDurationSelected(this, "H") || UsageOverviewDurationHelper.isDurationSelected(
                this, "MI"
            )
        ) {
            fromDateString = SCMDateUtils.convertDateToString(fromDate, "yyyy-MM-dd HH:mm:ss")
            toDateString = SCMDateUtils.convertDateToString(currentDate, "yyyy-MM-dd HH:mm:ss")
        } else {
            fromDateString = SCMDateUtils.convertDateToString(fromDate, "yyyy-MM-dd")
            toDateString = SCMDateUtils.convertDateToString(currentDate, "yyyy-MM-dd")
        }
        showLoader()
        val selectedDurationUrlInput: String =
            getDurationForGraph(usageFilterData.filterSelection.selectedDuration)
        // Demand is always requested in "KW", whatever the selected unit.
        val unitUrlInputForDemand: String = getUnitforDemandGraph()
        // Only utility types 1 and 2 send a demand request.
        when (utilityType) {
            1 -> {
                viewModel.let { viewModel ->
                    viewModel.getDemandElectricData(
                        selectedMeter?.meterNumber ?: "",
                        fromDateString,
                        toDateString,
                        unitUrlInputForDemand,
                        selectedDurationUrlInput
                    )
                }
            }
            2 -> {
                viewModel.let { viewModel ->
                    viewModel.getDemandWaterData(
                        selectedMeter?.meterNumber ?: "",
                        fromDateString,
                        toDateString,
                        unitUrlInputForDemand,
                        selectedDurationUrlInput
                    )
                }
            }
        }
    }

    /**
     * Runs the export on a new background thread; the loader shown here is hidden by the worker
     * through runOnUiThread.
     */
    private fun getExportExcelData() {
        showLoader()
        // The worker receives the fragment explicitly and reads its meter, range and filter from
        // this background thread.
        val worker = Runnable { exportExcelWorker(this) }
        Thread(worker).start()
    }

    /**
     * Downloads the usage export into the app cache and opens it with a viewer chooser.
     */
    private fun exportExcelWorker(fragment: UsageOverviewFragment) {
        try {
            clean(Utility.defaultServiceAddress?.serviceAccountNumber)
            // One cache file per account number, overwritten by each export.
            val excelFile = File(
                GlobalAccess.globalAppContext.cacheDir,
                "ExportExcel_${clean(Utility.defaultServiceAddress?.serviceAccountNumber)}.xlsx"
            )
            val fileUrl = excelFile.absolutePath
            val file = File(fileUrl)
            val outputStream = FileOutputStream(file)
            // The query carries the account, the meter, the loadFactor range, the periodicity code
            // and the net usage flag, with units, service type, decimals and weather overlay
            // fixed.
            val url = UrlBuilder.url("https://utility.example/usageapi/api/V1/Export")
                .queryParam("AccountNumber", clean(Utility.defaultServiceAddress?.serviceAccountNumber))
                .queryParam("MeterNumber", clean(fragment.selectedMeter?.meterNumber))
                .queryParam(
                    "From",
                    SCMDateUtils.convertDateToString(fragment.loadFactorFromDate, "yyyy-MM-dd")
                )
                .queryParam("To", SCMDateUtils.convertDateToString(fragment.loadFactorToDate, "yyyy-MM-dd"))
                .queryParam("Uom", "kWh")
                .queryParam(
                    "Periodicity",
                    fragment.getDurationForGraph(fragment.usageFilterData.filterSelection.selectedDuration)
                )
                .queryParam("ServiceType", "Electricity")
                .queryParam("DecimalPlaces", "2")
                .queryParam(
                    "IsNetUsage",
                    fragment.usageFilterData.filterSelection.isNetUsage.toString()
                )
                .queryParam("DisplayUnit", "kWh")
                .queryParam("IsWheatherOverlay", "false")
                .buildUrl()

            // A plain GET without a connect or read timeout; an error HTTP status makes
            // connection.inputStream throw IOException, which the catch below handles.
            val connection = url.openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            connection.setRequestProperty("SourceType", "1")
            connection.setRequestProperty("Content-Type", "application/json-patch+json")

            // The body is copied in 1024-byte chunks.
            val contents = ByteArray(1024)
            var bytesRead: Int
            // read returns -1 at the end of the stream, which ends the loop.
            val inputStream = BufferedInputStream(connection.inputStream)
            // Only the bytes actually read are written, so a short final chunk adds no padding.
            while (inputStream.read(contents).also { bytesRead = it } > 0) {
                outputStream.write(contents, 0, bytesRead)
            }

            connection.disconnect()
            outputStream.close()

            // Showing the loader state and starting an activity must happen on the UI thread.
            fragment.activity?.runOnUiThread {
                fragment.hideLoader()
                val excelFileNew = file
                val excelFileAuthority = FileUtils.getFileAuthority()
                // FileProvider turns the cache file into a content URI that the chosen viewer can
                // read under the read grant.
                val path = FileProvider.getUriForFile(fragment.requireContext(), excelFileAuthority, excelFileNew)
                val intent = Intent(Intent.ACTION_VIEW)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.setDataAndType(path, MimeTypeMap.getSingleton().getMimeTypeFromExtension("xlsx"))
                val openExcelFile = Intent.createChooser(intent, "Open with")
                fragment.startActivity(openExcelFile)
            }
        } catch (up: MalformedURLException) {
            // Failures hide the loader and log the message; no dialog is shown.
            fragment.activity?.runOnUiThread {
                fragment.hideLoader()
            }
            SLog.d("UsageOverviewFragment", clean(up.localizedMessage))
        } catch (fnfe: IOException) {
            fragment.activity?.runOnUiThread {
                fragment.hideLoader()
            }
            SLog.d("UsageOverviewFragment", clean(fnfe.localizedMessage))
        }
    }

    /**
     * Same download as getExportExcelData, but the bytes are then saved through
     * exportUsageToExcelDE instead of being opened from the cache.
     */
    private fun getExportExcelDataDE() {
        showLoader()
        val worker = Runnable { exportExcelDEWorker(this) }
        Thread(worker).start()
    }

    /**
     * Downloads the export into the app cache, reads it back and passes the bytes to
     * exportUsageToExcelDE on the UI thread.
     */
    private fun exportExcelDEWorker(fragment: UsageOverviewFragment) {
        try {
            clean(Utility.defaultServiceAddress?.serviceAccountNumber)
            val excelFile = File(
                GlobalAccess.globalAppContext.cacheDir,
                "ExportExcel_${clean(Utility.defaultServiceAddress?.serviceAccountNumber)}.xlsx"
            )
            val fileUrl = excelFile.absolutePath
            val file = File(fileUrl)
            val outputStream = FileOutputStream(file)
            val url = UrlBuilder.url("https://utility.example/usageapi/api/V1/Export")
                .queryParam("AccountNumber", clean(Utility.defaultServiceAddress?.serviceAccountNumber))
                .queryParam("MeterNumber", clean(fragment.selectedMeter?.meterNumber))
                .queryParam(
                    "From",
                    SCMDateUtils.convertDateToString(fragment.loadFactorFromDate, "yyyy-MM-dd")
                )
                .queryParam("To", SCMDateUtils.convertDateToString(fragment.loadFactorToDate, "yyyy-MM-dd"))
                .queryParam("Uom", "kWh")
                .queryParam(
                    "Periodicity",
                    fragment.getDurationForGraph(fragment.usageFilterData.filterSelection.selectedDuration)
                )
                .queryParam("ServiceType", "Electricity")
                .queryParam("DecimalPlaces", "2")
                .queryParam(
                    "IsNetUsage",
                    fragment.usageFilterData.filterSelection.isNetUsage.toString()
                )
                .queryParam("DisplayUnit", "kWh")
                .queryParam("IsWheatherOverlay", "false")
                .buildUrl()

            val connection = url.openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            connection.setRequestProperty("SourceType", "1")
            connection.setRequestProperty("Content-Type", "application/json-patch+json")

            val contents = ByteArray(1024)
            var bytesRead: Int
            val inputStream = BufferedInputStream(connection.inputStream)
            while (inputStream.read(contents).also { bytesRead = it } > 0) {
                outputStream.write(contents, 0, bytesRead)
            }

            connection.disconnect()
            outputStream.close()

            // The saved file is read on the worker thread and handed to the UI thread, followed
            // by hideLoader.
            val fileBytes = file.readBytes()
            // Both posts reach the UI thread in order, so the permission request starts before the
            // loader is hidden.
            fragment.activity?.runOnUiThread {
                fragment.exportUsageToExcelDE(fileBytes)
            }

            fragment.activity?.runOnUiThread {
                fragment.hideLoader()
            }
        } catch (up: MalformedURLException) {
            fragment.activity?.runOnUiThread {
                fragment.hideLoader()
            }
            SLog.d("UsageOverviewFragment", clean(up.localizedMessage))
        } catch (fnfe: IOException) {
            fragment.activity?.runOnUiThread {
                fragment.hideLoader()
            }
            SLog.d("UsageOverviewFragment", clean(fnfe.localizedMessage))
        }
    }

    /**
     * Runs the green button request on a new background thread.
     */
    private fun getGreenButtonData() {
        showLoader()
        val worker = Runnable { greenButtonWorker(this) }
        Thread(worker).start()
    }

    /**
     * POSTs a JSON request for green button data, saves the reply in the app cache and hands the
     * file to the mail chooser.
     */
    private fun greenButtonWorker(fragment: UsageOverviewFragment) {
        try {
            // "All" keeps the meter number as is, otherwise only its last six characters are used
            val fileName = "GreenButton_" + if (fragment.selectedMeter?.meterNumber.equals("All", false)) {
                fragment.selectedMeter?.meterNumber
            } else {
                // A meter number of "12345678" gives "GreenButton_345678.xml". Numbers shorter
                // than six characters are used whole. A null meter produces "GreenButton_null.xml".
                fragment.selectedMeter?.meterNumber?.let {
                    it.takeLast(6)
                }
            } + ".xml"

            // Each meter suffix gets its own cache file, overwritten by the next request.
            val greenExcelFile = File(
                GlobalAccess.globalAppContext.cacheDir,
                fileName
            )
            val fileUrl = greenExcelFile.absolutePath
            val file = File(fileUrl)
            // The file is opened before the request, so a failed request can leave it empty or
            // partial.
            val outputStream = FileOutputStream(file)

            // POST with a JSON body and the same SourceType header as the export requests.
            val urlConnection =
                URL("https://utility.example//greenbutton-API/api/GreenButton").openConnection() as HttpURLConnection
            // Writing to urlConnection.outputStream below turns on output for the POST.
            urlConnection.requestMethod = "POST"
            urlConnection.setRequestProperty("SourceType", "1")
            urlConnection.setRequestProperty("Content-Type", "application/json-patch+json")

            /**
             * Creating Http Post Body Params -
             */
            val jsonObject = JSONObject()
            jsonObject.put("accountNumber", clean(Utility.defaultServiceAddress?.serviceAccountNumber))
            jsonObject.put("meterNumber", parseString(fragment.selectedMeter?.meterNumber))
            jsonObject.put(
                "startDate",
                SCMDateUtils.convertDateToString(fragment.loadFactorFromDate, "yyyy-MM-dd")
            )
            jsonObject.put(
                "endDate",
                SCMDateUtils.convertDateToString(fragment.loadFactorToDate, "yyyy-MM-dd")
            )
            // The type is fixed to "MONTHLY", while periodicity follows the selected duration.
            jsonObject.put("type", "MONTHLY")
            jsonObject.put(
                "serviceAddress",
                clean(Utility.defaultServiceAddress?.toString())
            )
            jsonObject.put(
                "fullName",
                clean(SharedUser.getLogInUser()?.getFullName())
            )
            jsonObject.put("serviceType", "Electricity")
            jsonObject.put("Uom", "kWh")
            jsonObject.put("Format", "Csv")
            jsonObject.put(
                "periodicity",
                fragment.getDurationForGraph(fragment.usageFilterData.filterSelection.selectedDuration)
            )
            // The body is written as UTF-8 and both writers are closed before the response is
            // read.
            val outputStreamWriter = urlConnection.outputStream
            val writer = BufferedWriter(
                OutputStreamWriter(outputStreamWriter, "UTF-8")
            )
            writer.write(jsonObject.toString())
            writer.flush()
            writer.close()
            outputStreamWriter.close()

            val contents = ByteArray(1024)
            var bytesRead: Int
            val inputStream = BufferedInputStream(urlConnection.inputStream)
            while (inputStream.read(contents).also { bytesRead = it } > 0) {
                outputStream.write(contents, 0, bytesRead)
            }

            fragment.activity?.runOnUiThread { }

            urlConnection.disconnect()
            outputStream.close()

            // Called straight from this worker thread; nothing opens when the file is missing or
            // the fragment has no context.
            fragment.openMailIntent(file, "Green Button Data")

            fragment.activity?.runOnUiThread {
                fragment.hideLoader()
            }
        } catch (up: MalformedURLException) {
            fragment.activity?.runOnUiThread {
                fragment.hideLoader()
            }
            SLog.d("UsageOverviewFragment", up.toString())
        } catch (fnfe: IOException) {
            fragment.activity?.runOnUiThread {
                fragment.hideLoader()
            }
            SLog.d("UsageOverviewFragment", fnfe.toString())
        }
    }

    /**
     * A duration "M" and account "123" give "GreenButton_M_123"; the caller adds the extension.
     */
    private fun getGreenExcelFileName(): String =
        "GreenButton_" + usageFilterData.filterSelection.selectedDuration + "_" + clean(
            Utility.defaultServiceAddress?.serviceAccountNumber
        )

    /**
     * Requests net usage for the selected duration with an empty meter number and "kWh". The
     * result arrives through the net usage observer.
     */
    private fun getNetUsage() {
        showLoader()
        var startDate = usageFilterData.filterSelection.selectedDate ?: Date()
        // A selected date of today becomes yesterday, as in the other range builders.
        startDate =
            if (SCMDateUtils.isSameDay(startDate, Date())) Calendar.getInstance()
                .apply { time = startDate; add(Calendar.DATE, -1) }.time else startDate
        // The names are swapped: startDate is the later bound and endDate the earlier one; the
        // strings below put them back in order.
        var endDate = Calendar.getInstance()
            .apply { time = startDate; add(Calendar.YEAR, -1) }.time
        // For a daily view ending 2024-03-17 the range is "2024-02-16" to "2024-03-17"; monthly
        // and billing go back usageMonthDuration months.
        when (usageFilterData.filterSelection.selectedDuration) {
            "M", "B" -> {
                endDate = Calendar.getInstance()
                    .apply { time = startDate; add(Calendar.MONTH, -UsageFilterData.usageMonthDuration) }.time
            }
            "D" -> {
                endDate = Calendar.getInstance()
                    .apply { time = startDate; add(Calendar.DAY_OF_MONTH, -30) }.time
            }
            "H", "MI" -> {
                // Hourly and interval views cover the same day from 00:00:00 to 23:59:00.
                val endCalendar = Calendar.getInstance()
                endCalendar.time = startDate
                endCalendar.set(Calendar.HOUR_OF_DAY, 0)
                endCalendar.set(Calendar.MINUTE, 0)
                endCalendar.set(Calendar.SECOND, 0)
                endCalendar.set(Calendar.MILLISECOND, 0)
                endDate = endCalendar.time
                val startCalendar = Calendar.getInstance()
                startCalendar.time = startDate
                startCalendar.set(Calendar.HOUR_OF_DAY, 23)
                startCalendar.set(Calendar.MINUTE, 59)
                startCalendar.set(Calendar.SECOND, 0)
                startCalendar.set(Calendar.MILLISECOND, 0)
                startDate = startCalendar.time
            }
            "S" -> {
                endDate = Calendar.getInstance()
                    .apply { time = startDate; add(Calendar.YEAR, -1) }.time
            }
        }
        val apiCallDuration =
            getDurationForGraph(usageFilterData.filterSelection.selectedDuration)

        // startDateString is built from the earlier date and endDateString from the later one.
        var startDateString =
            SCMDateUtils.convertDateToString(endDate, "yyyy-MM-dd")
        var endDateString =
            SCMDateUtils.convertDateToString(startDate, "yyyy-MM-dd")
        // Hourly and interval bounds add a time part as "yyyy-MM-dd HH:mm:ss".
        if (UsageOverviewDurationHelper.isDurationSelected(
                this,
                "H"
            ) || UsageOverviewDurationHelper.isDurationSelected(
                this,
                "MI"
            )
        ) {
            startDateString = SCMDateUtils.convertDateToString(
                endDate,
                "yyyy-MM-dd HH:mm:ss"
            )
            endDateString = SCMDateUtils.convertDateToString(
                startDate,
                "yyyy-MM-dd HH:mm:ss"
            )
        }
        // The meter number is sent empty, so the request does not depend on selectedMeter.
        viewModel.getNetUsageData("", startDateString, endDateString, "kWh", apiCallDuration)

    }

    /**
     * A solid oval in the given colour, used as a legend swatch.
     */
    private fun getRoundDrawable(drawableColor: Int): Drawable {
        return DrawableBuilder()
            .solidColor(drawableColor)
            .oval()
            .build()
    }

    /**
     * Builds the value text shown beside a bar. A currency unit goes in front with no space, any
     * other unit after a space. For example, "$" with 12.5 gives "$12.5", and kWh gives "12.5
     * kWh".
     */
    private fun getSecondaryLabel(index: Int): String {
        // A null usageDataSet returns an empty string.
        if (usageDataSet != null && usageDataSet?.usageChartDataItems!!.size >= index) {
            var unitType = getUsageUnit()
            unitType =
                if (unitType == Utility.getCurrencyFormat()) unitType + usageDataSet!!.usageChartDataItems[index].usageValue else usageDataSet!!.usageChartDataItems[index].usageValue.toString() + " " + unitType
            return unitType
        }
        return ""
    }

    /**
     * A duration "M" and account "123" give "Usage_M_123"; the extension is added by the caller.
     */
    private fun getUasegExcelFileName(): String {
        val duration = usageFilterData.filterSelection.selectedDuration
        val defaultServiceAddress = Utility.defaultServiceAddress
        return "Usage_" + duration + "_" + (defaultServiceAddress?.serviceAccountNumber).clean()
    }

    /**
     * Callers pass the selected type unit here despite the parameter name. "G" and "W" map to HCF,
     * "C" to CCF, and "D" follows the utility: water HCF, gas CCF, others kWh. Everything else is
     * kWh.
     */
    private fun getUnitForGraph(selectedDuration: String): String {
        return when (selectedDuration) {
            "G", "W" -> "HCF"
            "C" -> "CCF"
            "D" -> {
                when (utilityType) {
                    2 -> "HCF"
                    3 -> "CCF"
                    else -> "kWh"
                }
            }
            else -> "kWh"
        }
    }

    /**
     * Demand is always requested as "KW".
     */
    private fun getUnitforDemandGraph(): String {
        utilityType
        return "KW"
    }

    /**
     * Makes one "Consumed" bar per chart item; net usage adds a "Generated" bar after each, so
     * entries alternate and there are twice as many. An empty or missing data set gives an empty
     * list.
     */
    private fun getUsageBarsEntries(): ArrayList<ISCMChartData> {
        if (usageDataSet?.usageChartDataItems == null || usageDataSet?.usageChartDataItems!!.isEmpty()) {
            return ArrayList()
        }
        val entries = ArrayList<ISCMChartData>(usageDataSet!!.usageChartDataItems.size)
        for (index in 0 until usageDataSet!!.usageChartDataItems.size) {
            val xLabel = getXAxisLabel(index)
            val yLabel = getSecondaryLabel(index)
            var barEntry: UsageBarData =
                UsageBarData(
                    usageDataSet!!.usageChartDataItems[index],
                    "Consumed",
                    xLabel,
                    yLabel
                )
            // Only the consumed bar is flagged as solar, for the solar type.
            if (utilityType == 4) {
                barEntry.isSolar = true
            }
            entries.add(barEntry)
            // The generated bar shares the item's labels and carries the net usage flag.
            if (usageFilterData.filterSelection.isNetUsage) {
                barEntry = UsageBarData(
                    usageDataSet!!.usageChartDataItems[index],
                    "Generated",
                    xLabel,
                    yLabel
                )
                barEntry.isNetUsage = usageFilterData.filterSelection.isNetUsage
                entries.add(barEntry)
            }

        }
        return entries
    }

    /**
     * Starts a full reload: closes an open filter dialog, drops weather and the old data set,
     * refreshes labels and hides the tier cards, then requests graph data.
     */
    fun getUsageData() {
        if (UsageDialogFragment.isOpen()) {
            UsageDialogFragment.dismissDialog()
        }
        // Weather from the previous load must not be matched to the new chart items.
        weatherData.clear()
        // Clearing the data set makes getUsageGraphData build a fresh empty one instead of reusing
        // the old items.
        usageDataSet = null
        showLoader()
        updateLabel()
        // Both detail cards stay hidden until bindDataToTierTou decides again after the new data
        // arrives.
        binding.cvTierTouId?.makeGone()
        binding.cvMonthlyOffPeakPlan?.makeGone()
        var startDate = usageFilterData.filterSelection.selectedDate ?: Date()
        var endDate = Calendar.getInstance()
            .apply { time = startDate; add(Calendar.YEAR, -1) }.time
        when (usageFilterData.filterSelection.selectedDuration) {
            "D" -> {
                endDate = Calendar.getInstance()
                    .apply { time = startDate; add(Calendar.DAY_OF_MONTH, -30) }.time

            }
            "H" -> {
                endDate = startDate

            }
            "MI" -> {
                endDate = startDate

            }
            "M" -> {
                endDate = Calendar.getInstance()
                    .apply { time = startDate; add(Calendar.MONTH, -UsageFilterData.usageMonthDuration) }.time
            }
            "B" -> {
                endDate = Calendar.getInstance()
                    .apply { time = startDate; add(Calendar.MONTH, -UsageFilterData.usageMonthDuration) }.time
            }
            "S" -> {
                endDate = Calendar.getInstance()
                    .apply { time = startDate; add(Calendar.YEAR, -1) }.time
            }
        }
        SCMDateUtils.convertDateToString(endDate, "MMMM dd, yyyy")
        SCMDateUtils.convertDateToString(startDate, "MMMM dd, yyyy")
        SCMDateUtils.convertDateToString(startDate, "MMMM dd, yyyy")
        if (UsageOverviewDurationHelper.isDurationSelected(this, "D")) {
            utilityType
        }

        // Sends the request for the current duration and utility type.
        getUsageGraphData()

    }

    private fun getUsageDemandEntries(): ArrayList<ISCMChartData> {
        if (usageDataSet?.usageChartDataItems == null || usageDataSet?.usageChartDataItems!!.isEmpty()) {
            return ArrayList()
        }
        val xValues = ArrayList<String>()
        val entries = ArrayList<ISCMChartData>(usageDataSet!!.usageChartDataItems.size)
        for (index in 0 until usageDataSet!!.usageChartDataItems.size) {
            val xLabel = getXAxisLabel(index)
            getSecondaryLabel(index)
            if (!xValues.contains(xLabel))
                xValues.add(xLabel)
        }

        return entries
    }

    /**
     * Clears the chart, makes sure a data set exists, updates the rates link and sends the usage
     * request for the current filter.
     */
    private fun getUsageGraphData() {
        binding.usageChart?.clear()
        val response = JSONObject()
        // A data set already loaded is kept; an empty one is built only when there is none.
        usageDataSet = usageDataSet ?: UsageDataSet.mapWithJSON(response)
        if (UsageDialogFragment.isOpen()) {
            UsageDialogFragment.dismissDialog()
        }
        // The rates link is updated before the request goes out.
        getUsageRates()
        getDataAccordingToUtilityType()
    }

    /**
     * Changes only the visibility of the rates views; no request is sent here. Water and gas leave
     * them unchanged.
     */
    private fun getUsageRates() {
        when (utilityType) {
            4 -> {
                binding.cvUsageRates?.makeGone()
                binding.cvRatesLink.makeGone()
            }
            // Electric hides the rates chart and shows a link that opens the usage rate page in
            // the in-app browser.
            1 -> {
                binding.cvUsageRates.makeGone()
                binding.cvRatesLink.makeVisible()
                // The page depends on whether the Virginia state is selected.
                binding.tvUsageRates.setOnClickListener {
                    SCMBrowserActivity.open(
                        requireActivity(),
                        if (Utility.isVirginiaStateSelected()) Utility.USAGE_RATE_VA else Utility.USAGE_RATE_NC,
                        getLabelText(R.string.ML_Settings_Usagerate)
                    )
                }
            }
        }
    }

    /**
     * Clears the stored rates and asks for new ones for the current utility type;
     * onUsageRatesLoaded appends the result.
     */
    private fun getUsageRatesData() {
        usageRatesData.clear()
        viewModel.getUsageRates(utilityType)
    }

    /**
     * Builds a quoted tier label joined by '+' with <br/> breaks. Index 0 with tier range 0-5
     * gives "'Tier 1'+ '<br/>'+'Rate: ...'+'<br/>'+'Range: 0-5'", with the rate text from
     * CurrencyUtils.
     */
    private fun getWaterUsageRange(index: Int): String {
        if (filteredUsageRatesData.isEmpty()) {
            return ""
        }
        // The index wraps, so with three tiers index 4 reads the second tier's range, while the
        // label still says "Tier 5".
        val data = filteredUsageRatesData[index % filteredUsageRatesData.size]
        val rate = getWaterUsageRate(index)
        // The tier number is the index plus one, not the wrapped position.
        val rateRange =
            "'Tier " + (index + 1) + "'+ '<br/>'+'" + "Rate: " + rate + "'+'<br/>'+'" + "Range: " + data.tierFrom + "-" + (data.tierTo) + "'"

        return rateRange
    }

    /**
     * Formats the wrapped tier's rate as currency; an empty tier list gives an empty string.
     */
    private fun getWaterUsageRate(index: Int): String {
        if (filteredUsageRatesData.isEmpty()) {
            return ""
        }
        return CurrencyUtils.formatCurrency(filteredUsageRatesData[index % filteredUsageRatesData.size].rate.parseDouble())
    }

    /**
     * Clears weather and asks for weather covering the data set's weatherFromDate and
     * weatherToDate. Callers run calculateWeatherDate first, and usageDataSet must not be null
     * here.
     */
    private fun getWeatherData() {
        showLoader()
        weatherData.clear()
        val defaultServiceAddress = Utility.defaultServiceAddress
        // The fixed "3" and the address contract number are passed with the data set.
        viewModel.getUsageWeatherData(
            usageDataSet!!, "3",
            (defaultServiceAddress?.contract).clean()
        )
    }

/**
 * Builds the weather line points: one per x-axis label, only for items with a nonzero weather
 * value, coloured dark green. Points keep chart order.
 */
private fun getWeatherEntries(): ArrayList<ISCMChartData> {
    if (usageDataSet?.usageChartDataItems.isNullOrEmpty()) return ArrayList()

    val dates = ArrayList<String>()
    val weatherDataList = ArrayList<ISCMChartData>(usageDataSet!!.usageChartDataItems.size)

    for (i in usageDataSet!!.usageChartDataItems.indices) {
        val chartData = usageDataSet!!.usageChartDataItems[i] as UsageChartData?
        val temperature = chartData?.weatherData
        // An item with no weather attached counts as 0 and is skipped.
        val value = temperature?.barValue ?: 0.0f

        if (value != 0.0f) {
            val xAxisLabel = getXAxisLabel(i)
            getSecondaryLabel(i)

            // Only one weather entry per x-axis label
            if (!dates.contains(xAxisLabel)) {
                dates.add(xAxisLabel)

                // A new WeatherData carries just the value, the label and the colour, so the rows
                // held by the chart items are left untouched.
                val weather = WeatherData()
                weather.barValue = temperature?.barValue ?: 0.0f
                weather.label = xAxisLabel
                weather.setColor(ColorUtils.getColor(R.color.dark_green_color))

                weatherDataList.add(weather)
            }
        }
    }

    return weatherDataList
}

/**
 * Picks the x-axis text for a chart item by duration: "B" joins the month and year fields, "S"
 * uses the season name, and the other known codes use SCMDateUtils formats.
 */
private fun getXAxisLabel(valueIndex: Int): String {
    val usageData = usageDataSet

    // A missing data set gives an empty label.
    return if (usageData == null || usageData.usageChartDataItems.size < valueIndex) {
        ""
    } else {
        // "MI" uses the same hourly format as "H". An unknown code labels the point with its index, so
        // index 3 becomes "3".
        when (usageFilterData.filterSelection.selectedDuration) {
            "H" -> SCMDateUtils.parseDisplayableHourlyFromDate(
                usageData.usageChartDataItems[valueIndex].usageDate,
                "yyyy-MM-dd'T'HH:mm:ss"
            )
            "D" -> SCMDateUtils.parseDisplayableDailyFromDateDE(
                usageData.usageChartDataItems[valueIndex].usageDate,
                "yyyy-MM-dd'T'HH:mm:ss"
            )
            "B" -> "${usageData.usageChartDataItems[valueIndex].month} ${usageData.usageChartDataItems[valueIndex].year}"
            "M" -> SCMDateUtils.parseDisplayableMonthFromDate(
                usageData.usageChartDataItems[valueIndex].usageDate,
                "yyyy-MM-dd'T'HH:mm:ss"
            )
            "S" -> usageData.usageChartDataItems[valueIndex].seasonName
            "MI" -> SCMDateUtils.parseDisplayableHourlyFromDate(
                usageData.usageChartDataItems[valueIndex].usageDate,
                "yyyy-MM-dd'T'HH:mm:ss"
            )
            else -> valueIndex.toString()
        }
    }
}

// True when no meter in the list is a non-AMI meter
private fun hasAMIMeter(): Boolean {
    // An empty meter list also returns true.
    return meterList.firstOrNull { !it.isAMI } == null
}

/**
 * Asks for the installment plan; the observer stores the result in riderData.
 */
private fun hitApiToGetSolarStatus() {
    showLoader()
    paymentArrangementViewModel.getSelectedInstallment(3, "", "", "RS")
}

/**
 * Prepares the static parts of the screen before any data arrives: hidden radios, top-value list,
 * underlined links, hidden download links, disclaimer and info button.
 */
private fun initViews() {
    // All four radios start hidden; setupTabLayout shows the ones that apply.
    binding.rbUtilityPower.makeGone()
    binding.rbUtilityWater.makeGone()
    binding.rbUtilityGas.makeGone()
    binding.rbUtilitySolar.makeGone()
    
    binding.tvUsageAlertLL?.makeGone()
    
    // The top values scroll sideways and LinearSnapHelper settles one card at a time.
    binding.rcvTopValues?.apply {
        setHasFixedSize(true)
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        addItemDecoration(SpaceItemDecorator(0, 0))
    }
    
    val snapHelper: SnapHelper = LinearSnapHelper()
    snapHelper.attachToRecyclerView(binding.rcvTopValues)
    
    Utility.makeTextUnderLine(binding.tvUsageAlert)
    Utility.makeTextUnderLine(binding.tvGreenButton)
    Utility.makeTextUnderLine(binding.tvUsageRates)
    Utility.makeTextUnderLine(binding.tvDownloadExcel)
    
    // The Excel and green links stay hidden until loadUsageDataToUI finds chart data for an AMI
    // meter.
    binding.cvDownloadExcel.makeGone()
    binding.tvGreenButtonLL.makeGone()
    
    // The disclaimer card shows only when SharedUser.isWatchLight is set.
    if (SharedUser.isWatchLight) {
        binding.cvUsageDisclaimer.makeVisible()
    } else {
        binding.cvUsageDisclaimer.makeGone()
    }
    
    val clickHereString = getLabelText(R.string.ML_Usage_Click_Here)
    val clickHereLabel = getLabelText(R.string.ML_ClickHere)
    Utility.makeClickableSpan(binding.tvClickHere, clickHereString, clickHereLabel, object : SCMClickableSpan.OnSpanClickListener {
        override fun onSpanClicked(widget: View) {
        }
    })
    
    // The info button shows the usage disclaimer; the fragment must be attached to an activity.
    binding.btnInfo.setOnClickListener { 
        SCMAlertDialog.showDialog(getLabelText(R.string.ML_Usage_Disclaimer), activity!!)
    }
}

    /**
     * Draws the chart from usageDataSet and weatherData, or shows the no-data text. It then
     * updates the period label, the accessibility description, the legends and the tier/TOU cards.
     * It runs after every data step, so the chart may be drawn more than once per load.
     */
    @SuppressLint("SetTextI18n")
    private fun loadUsageDataToUI() {
        binding.nestedScroll?.makeVisible()
        binding.cvUsageGraph?.makeVisible()
        // The chart branch needs at least one chart item.
        if (usageDataSet?.usageChartDataItems?.isNullOrEmpty()?.not() == true) {
            binding.tvNoUsageData.makeGone()
            binding.usageChart.makeVisible()
            binding.rcvTopValues.makeVisible()
            // Green button and Excel links appear only for an AMI electric meter; an AMI solar
            // meter gets the Excel link alone.
            if (selectedMeter != null && selectedMeter?.isAMI == true && utilityType == 1) {
                binding.tvGreenButtonLL.makeVisible()
                binding.cvDownloadExcel.makeVisible()
            } else {
                binding.cvDownloadExcel.makeGone()
                binding.tvGreenButtonLL.makeGone()
            }
            if (selectedMeter != null && selectedMeter?.isAMI == true && utilityType == 4) {
                binding.cvDownloadExcel.makeVisible()
            }




            val usageBarsEntryObject = getUsageBarsEntries()
            // SCMBars wraps the entries; convertToGroup arranges them into the groups the bar
            // helpers expect.
            val bars = SCMBars.get(usageBarsEntryObject)
            binding.usageChart?.clear()
            val barData = BarData()
             // Extra left room for gallon values ("G"), and 50 at the bottom for daily and billing
             // views, whose labels are rotated.
             binding.usageChart?.setExtraOffsets(
                 if (usageFilterData.filterSelection.selectedTypeUnit == "G") 20f else 0f,
                 0f,
                 20f,
                 if (isDurationSelected("D") || isDurationSelected("B")) 50f else 20f
             )

            // The same grouped bars also feed the value formatter, so bar and axis labels read the
            // same entries.
            val groupBars = convertToGroup(scmDataProvider, bars)
            // Net usage draws consumed and generated bars side by side with group spacing;
            // otherwise bars are stacked with width 0.5.
            if (usageFilterData.filterSelection.isNetUsage) {
                val baseBarChartHelper = GroupChartHelper(groupBars, scmDataProvider)
                    .setValueFormatter(getValueFormatter(groupBars))
                    .setHighlightEnabled(false)
                    .setAxisDependency(YAxis.AxisDependency.LEFT)
                    .setGroupSpace(0.3f, 0.1f, 0.6f)
                // Bar values are drawn only when weather rows are present.
                baseBarChartHelper.setDrawValues(weatherData.isNotEmpty())
                    .setValueColor(Color.BLACK)
                    .setWeatherData(weatherData)
                    .build(barData)
            } else {
                // Stacked bars place the bar entries of one chart position on top of each other.
                val baseBarChartHelper = StackChartHelper(groupBars, scmDataProvider)
                    .setValueFormatter(getValueFormatter(groupBars))
                    .setHighlightEnabled(false)
                    .setAxisDependency(YAxis.AxisDependency.LEFT)
                    .setBarWidth(.5f)

                baseBarChartHelper.setDrawValues(weatherData.isNotEmpty())
                    .setValueColor(Color.BLACK)
                    .setWeatherData(weatherData)
                    .build(barData)
            }

            var demandData: LineData? = null

            // The demand line uses the right axis and needs demand to be applicable and present.
            if (isDemandApplicable() && isDemandDataAvailable()) {
                demandData = LineData()

                val demandEntries = SCMLines.get(getUsageDemandEntries())
                LineChartHelper(demandEntries, scmDataProvider)
                    .setAxisDependency(YAxis.AxisDependency.RIGHT)
                    .setDrawValues(false)
                    .build(demandData)
                    .setCircleColor(Color.parseColor(UsageGraphData.DEMAND_COLOR_CODE)) // Set circle color
            }


            val combinedData = CombinedData()

            var weatherLineData: LineData? = null

            // The weather line also uses the right axis.
            if (usageFilterData.filterSelection.isShowWeather) {
                weatherLineData = LineData()
                val weatherEntries = SCMLines.get(getWeatherEntries())

                LineChartHelper(weatherEntries, scmDataProvider)
                    .setAxisDependency(YAxis.AxisDependency.RIGHT)
                    .setDrawValues(false)
                    .build(weatherLineData)
                    .setCircleColor(ColorUtils.getColor(R.color.dark_green_color)) // Set circle color

                // CombinedData holds a single LineData, so when demand data is set below it
                // replaces this weather line.
                combinedData.setData(weatherLineData)


            }


            // Bars are always present in the combined data, in the chart branch.
            combinedData.setData(barData)

            demandData?.let { combinedData.setData(it) }

            // The right axis is shown only when a demand or weather line exists.
            val isEnableRightAxis = demandData != null || weatherLineData != null

            binding.usageChart?.let {
                // GraphHelper applies all chart settings and then draws. setVisibleXRange(4f, 4f)
                // shows four x positions at a time and the rest are reached by scrolling. Both y
                // axes use rightAxisValueFormatter through getLeftAxisValueFormatter.
                GraphHelper.get(it)
                    .enableGridLines(
                        drawX = false,
                        drawLeft = true,
                        drawRight = false
                    )
                    .enableAxis(
                        enableX = true,
                        enableLeft = true,
                        enableRight = isEnableRightAxis
                    )
                    .setData(combinedData)
                    .setXAxisTextColor(ColorUtils.getColorFromAttribute(requireActivity(),R.attr.scmTextColorTertiary))
                    .setXAxisValueFormatter(getValueFormatter(groupBars), true)
                    .setLeftAxisValueFormatter(getLeftAxisValueFormatter())
                    .setRightAxisValueFormatter(getLeftAxisValueFormatter())
                    .setLeftAxisTextColor(ColorUtils.getTertiaryTextColor(binding.usageChart.context))
                    .setRightAxisTextColor(ColorUtils.getTertiaryTextColor(binding.usageChart.context))
                    .setXAxisTextSize(11f)
                    .setMarkerView(
                        getMarker(
                            false,
                            usageDataSet!!, binding.usageChart
                        )
                    )
                    .setLeftAxisTypeFace(FontConstant.getFont(0, binding.usageChart.context))
                    .setRightAxisTypeFace(FontConstant.getFont(0, binding.usageChart.context))
                    .setXAxisTypeFace(FontConstant.getFont(0, binding.usageChart.context))
                    .setXAxisSecondaryTypeFace(FontConstant.getFont(0, binding.usageChart.context))
                    .setXAxisSecondaryTextSize(11f)
                    .setYAxisPaddingMultiplier(1.15f)
                    .setXAxisSecondaryTextColor(ColorUtils.getColorFromAttribute(requireActivity(),R.attr.scmTextColorTertiary))
                    .setVisibleXRange(4f, 4f)
                    .setXAxisLabelRotatingAngle(
                        if (isDurationSelected("D") || isDurationSelected("B")) -60f else 0f
                    )
                    .animateAxis(1500)

                    .drawChart()
            }

            // Top values are refreshed after every redraw.
            updateTopValues()

            // Season and billing views hide the period label.
            if (isDurationSelected("S") || isDurationSelected("B")) {
                binding.tvUsagePeriod?.makeGone()
            } else {
                binding.tvUsagePeriod?.makeVisible()
            }

            // Hourly and interval views show the selected date; daily shows the day span; the
            // others show the month span.
            if (isDurationSelected("MI") || isDurationSelected(
                    "H"
                )
            ) {
                if (usageDataSet?.usageChartDataItems?.size != null) {
                    binding.tvUsagePeriod?.text = SCMDateUtils.convertDateToString(
                        usageFilterData.filterSelection.selectedDate ?: Date(),
                        "MM/dd/yyyy"
                    )
                }
            }else {
                if (isDurationSelected("D")) {
                    if (usageDataSet?.usageChartDataItems?.size != null) {
                        setDailySelectedPeriod()
                    }
                } else {
                    if (usageDataSet?.usageChartDataItems?.size != null) {
                        setSelectedMonthDuration()
                    }
                }
            }
        } else {
            // The no-data branch leaves the chart in place but invisible and keeps the top values
            // showing.
            binding.tvNoUsageData.makeVisible()
            binding.usageChart.makeInvisible()
            // Top values stay visible even without chart data.
            binding.rcvTopValues.makeVisible()

            if (isDurationSelected("M") || isDurationSelected("D") || isDurationSelected(
                    "H"
                )
            ) {
                binding.tvUsagePeriod?.makeVisible()
            } else {
                binding.tvUsagePeriod?.makeGone()
            }
            binding.cvDownloadExcel.makeGone()
            binding.tvGreenButtonLL.makeGone()
            // The solar type reads its no-data text from the string resources, the others through
            // getLabelText.
            if(utilityType==4) {
                binding.tvNoUsageData.text =this.getString(R.string.ML_No_Generation_Data)
            }
            else{
                binding.tvNoUsageData.text =
                    this.getLabelText(R.string.ML_Dashboard_AllUsage_NoData)
            }

        }

        //Chart Description
        val messageInfo: String = this.getLabelText(R.string.ML_Msg_Information)
        // The accessibility text is the information label followed by "label value." for each bar,
        // such as "Mar 2024 12.5 kWh.". The bars are built again here.
        val barsEntries = getUsageBarsEntries()
        val str = StringBuilder()
        if (barsEntries.size != 0) {
            for (data in barsEntries) {
                data as UsageBarData
                str.append(data.primaryLabel).append(" ").append(data.secondaryLabel).append(
                    "."
                )
            }
        }

        // With no bars only the information label is read out.
        binding.usageChart.contentDescription = messageInfo + str

        // Legends and tier/TOU cards are rebuilt at the end of every draw, with or without data.
        createLegends(usageDataSet)
        bindDataToTierTou(usageGraphDataList)
    }

    private fun loadUsageRatesDataToUI() {
    }

    private fun refreshFilters() {
    }

    /**
     * Resets the filter for the chosen meter's AMI status; when no meter is selected, the meter
     * list decides through hasAMIMeter.
     */
    private fun onMeterChange() {
        usageFilterData.refreshForMeterChange(
            utilityType,
            usageFilterData.selectedMeter?.isAMI ?: hasAMIMeter()
        )
        updateLabel()
    }

    /**
     * Replaces the filter with the defaults for the utility type and AMI status, dropping earlier
     * selections, then attaches the current meters again.
     */
    private fun resetFilter() {
        usageFilterData = (
            UsageFilterData.getFilterData(
                utilityType,
                selectedMeter?.isAMI ?: hasAMIMeter()
            )
        )
        // The new filter object does not carry the meters over, so they are set again here.
        usageFilterData.selectedMeter = selectedMeter
        usageFilterData.meterList = meterList
    }

    /**
     * Wires the filter, AM/PM, alert, Excel and green button controls.
     */
    private fun setListenerOnWidgets() {
        // The filter dialog receives the current meters and a listener bound to this fragment.
        binding.btnFilterOption?.setOnClickListener {
            usageFilterData.meterList = meterList
            usageFilterData.selectedMeter = selectedMeter
            // Clears any highlighted bar so its marker does not stay open behind the dialog.
            binding.usageChart.highlightValue(null)
            UsageDialogFragment.showDialog(
                childFragmentManager,
                utilityType, usageFilterData, UsageFilterApplyListener(this@UsageOverviewFragment)
            )
        }
        // The AM/PM choice is stored before the rates view is refreshed.
        binding.sgUsageRateAMPM.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rbAM -> {
                    selectedTimeAMPM = "USAGE_RATE_AM"
                    loadUsageRatesDataToUI()
                }

                R.id.rbPM -> {
                    selectedTimeAMPM = "USAGE_RATE_PM"
                    loadUsageRatesDataToUI()
                }
            }
        }
        binding.tvUsageAlert?.setOnClickListener {
            showUsageAlertScreen()
        }
        // The date range dialog reports back through usageDateRangeFilterChanged.
        binding.tvDownloadExcel?.setOnClickListener {
            UsageDateRangeDialogFragment.newInstance(meterList)
                .show(childFragmentManager, "UsageDateRangeDialogFragment")
        }
        // The green link downloads green data for the displayed period.
        binding.tvGreenButton.setOnClickListener {
            downloadGreenData()
        }
    }

    /**
     * Changes the given list in place and returns it. For each readingTo shared by several rows,
     * it drops the first row with no tierTou. For example, rows "", "on peak" and "off peak" on
     * one date lose the "" row. Only one such row per date is removed.
     */
    private fun removeConsumptionWithTeirValaue(usageGraphData: ArrayList<UsageGraphData>): ArrayList<UsageGraphData> {
        val groupedData = mutableMapOf<String, MutableList<UsageGraphData>>()

        // Group data by readingTo value
        for (data in usageGraphData) {
            val key = data.readingTo
            groupedData.getOrPut(key) { mutableListOf() }.add(data)
        }

        // Iterate in groups
        for ((readingTo, dataList) in groupedData) {
            // Check for groups with more than one data point
            if (dataList.size > 1) {
                // Find the data point with an empty tierTou value
                val uniqueData = dataList.find { data -> data.tierTou.isEmptyString() }
                // Removal goes through the list's equality check on UsageGraphData.
                uniqueData?.let { usageGraphData.remove(it) }
            }
        }
        // The same list object is returned, so callers may use either reference.
        return usageGraphData
    }

    /**
     * Shows the loadFactor period as "MM/dd/yyyy", for example "02/16/2024 to 03/17/2024", with
     * the "to" label lowercased.
     */
    private fun setDailySelectedPeriod() {
        binding.tvUsagePeriod?.text =
            SCMDateUtils.convertDateToString(
                loadFactorFromDate,
                "MM/dd/yyyy"
            ) + " " + getLabelText(R.string.Usage_Lbl_To).lowercase() + " " + SCMDateUtils.convertDateToString(
                loadFactorToDate,
                "MM/dd/yyyy"
            )
    }

    /**
     * Offers the file to mail apps with the user's email, the subject and read and write grants.
     * Nothing happens without a context or when the file is missing.
     */
    private fun openMailIntent(fileToSend: File, subject: String) {
        context?.let { context ->
            if (fileToSend.exists()) {
                // Even a single file goes into a list, as ACTION_SEND_MULTIPLE with EXTRA_STREAM
                // expects.
                val uris = arrayListOf(
                    FileProvider.getUriForFile(
                        context,
                        FileUtils.fileAuthority, fileToSend
                    )
                )

                // The MIME type is guessed from the file name, so the ".xml" green file gets an
                // XML type where the platform knows one.
                val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
                intent.type = URLConnection.guessContentTypeFromName(
                    fileToSend.name
                )
                // The recipient is the logged-in user's own email, cleaned.
                intent.putExtra(
                    Intent.EXTRA_EMAIL,
                    arrayOf(SharedUser.logInUser?.email.clean())
                )
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                intent.putExtra(Intent.EXTRA_SUBJECT, subject)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

                val title = ""
                startActivity(Intent.createChooser(intent, title))
            }
        }
    }

    /**
     * Copies demand values onto chart items whose date matches a demand row. The monthly view
     * matches readingFrom and the others readDate. "G" multiplies by gal and every other unit
     * takes consumption as it is, formatted to the utility's decimal places with 2 as the default.
     */
    private fun setDemandValuesToUsageChartItems(usageData: ArrayList<UsageGraphData>) {
        // If every demand row has zero consumption, demand is marked unavailable and nothing is
        // copied.
        val usageDataItem = usageData.find {
            it.consumption.parseDouble() != 0.0
        }
        if (usageDataItem == null) {
            isDemandAvailable = false
            return
        }
        // Availability is set before the copy, so it stays true even when no chart item matches.
        isDemandAvailable = true
        if (usageData.isNotEmpty() && usageDataSet != null && usageDataSet?.usageChartDataItems?.isNotEmpty() == true) {
            usageDataSet?.usageChartDataItems?.forEach {
                for (item in usageData) {
                    // Every chart item is compared with every demand row; a later matching row
                    // overwrites the earlier one.
                    if (UsageOverviewDurationHelper.isDurationSelected(
                            this,
                            "M"
                        )
                    ) {
                        if (it.usageDate == item.readingFrom && usageFilterData.filterSelection.selectedTypeUnit.equals(
                                "D"
                            )
                        ) {
                            it.demandValue =
                                item.consumption.parseDouble()
                                    .format(UtilityHelper.getUtilityInfo()?.uptoDecimalPlaces ?: 2)
                        } else if (it.usageDate == item.readingFrom) {
                            if(usageFilterData.filterSelection.selectedTypeUnit.equals(
                                    "G"
                                )){
                                // A consumption of 2.0 under "G" gives about 1496.1, formatted to
                                // the utility's decimal places.
                                it.demandValue =
                                    (item.consumption.parseDouble() * gallonConversionFactor).format(UtilityHelper.getUtilityInfo()?.uptoDecimalPlaces ?: 2)
                            } else {
                                it.demandValue =
                                    item.consumption.parseDouble()
                                        .format(UtilityHelper.getUtilityInfo()?.uptoDecimalPlaces ?: 2)
                            }

                        }

                    } else {
                        // Outside the monthly view the match is an exact string comparison with
                        // readDate.
                        if (it.usageDate == item.readDate && usageFilterData.filterSelection.selectedTypeUnit.equals(
                                "D"
                            )
                        ) {
                            it.demandValue =
                                item.consumption.parseDouble()
                                    .format(UtilityHelper.getUtilityInfo()?.uptoDecimalPlaces ?: 2)
                        } else if (it.usageDate == item.readDate) {
                            if(usageFilterData.filterSelection.selectedTypeUnit.equals(
                                    "G"
                                )){
                                it.demandValue =
                                    (item.consumption.parseDouble() * gallonConversionFactor).format(UtilityHelper.getUtilityInfo()?.uptoDecimalPlaces ?: 2)
                            } else {
                                it.demandValue =
                                    item.consumption.parseDouble()
                                        .format(UtilityHelper.getUtilityInfo()?.uptoDecimalPlaces ?: 2)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies generation onto chart items with a matching date. The currency unit "D" takes the
     * row's amount, any other unit its generation value. A null list does nothing.
     */
    private fun setGenerationValues(usageData: ArrayList<UsageGraphData>?) {
        if (usageData == null) return

        if (usageDataSet?.usageChartDataItems?.isNotEmpty() == true) {
            usageDataSet?.usageChartDataItems?.forEach {
                for (item in usageData) {
                    // In the monthly view both sides are parsed as dates and compared as Date
                    // values, not as strings.
                    val usageDate =
                        SCMDateUtils.convertToDate(it.usageDate, "yyyy-MM-dd'T'HH:mm:ss")
                    // Every chart item is compared with every row, and later matches overwrite
                    // earlier ones.
                    if (UsageOverviewDurationHelper.isDurationSelected(
                            this,
                            "M"
                        )
                    ) {
                        val readingTo =
                            SCMDateUtils.convertToDate(item.readingTo, "yyyy-MM-dd'T'HH:mm:ss")

                        if (usageDate == readingTo && usageFilterData.filterSelection.selectedTypeUnit.equals(
                                "D"
                            )
                        ) {
                            it.generationValue = item.amount.parseDouble()
                        } else if (usageDate == readingTo) {
                            it.generationValue =
                                item.generation.parseDouble()
                        }

                    } else {
                        // Outside the monthly view usageDate must equal readDate exactly.
                        if (it.usageDate == item.readDate && usageFilterData.filterSelection.selectedTypeUnit.equals(
                                "D"
                            )
                        ) {
                            it.generationValue = item.amount.parseDouble()
                        } else if (it.usageDate == item.readDate) {
                            it.generationValue =
                                item.generation.parseDouble()
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles the notification eligibility list and updates the alert link.
     */
    fun onNotificationEligibilityLoaded(list: ArrayList<NotificationEligibility>) {
        hideLoader()
        // The alert button is hidden only when none of the usage alert programs is eligible
        if (list.find { it.programID == "USAGE_PRGM-MNTH_KWH" }?.eligibilityStatus == "N"
            && list.find { it.programID == "USAGE_PRGM-DAILY_KWH" }?.eligibilityStatus == "N"
            && list.find { it.programID == "USAGE_PRGM-\$ALERTS" }?.eligibilityStatus == "N"
        ) {
            // A program missing from the list gives null rather than "N", so the link stays
            // visible; all three must be present and "N" to hide it.
            isManageAlertShouldVisible = false
        } else {
            isManageAlertShouldVisible = true
        }
        updateHighUsageAlertButtonVisibility()
    }

    /**
     * Replaces the data set and the decimal places, then sends a new graph request that keeps this
     * data set because it is not null.
     */
    fun onUsageDataLoaded(usageDataSet: UsageDataSet?) {
        this.usageDataSet = usageDataSet
        val utilityData: GetUtilityData? = UtilityHelper.getUtilityInfo()
        // Two decimals are used when no utility info is available.
        usageFilterData.decimalPlaces = utilityData?.uptoDecimalPlaces ?: 2
        // getUsageGraphData already updates the rates link, so the next call repeats it.
        getUsageGraphData()
        getUsageRates()
    }

    /**
     * Appends the loaded rates to the stored ones and refreshes the rates view.
     */
    fun onUsageRatesLoaded(list: ArrayList<UsageRatesData>) {
        usageRatesData.addAll(list)
        loadUsageRatesDataToUI()
    }

    /**
     * Attaches the loaded weather to the chart items, aligns weatherData with the items, then
     * draws.
     */
    fun onWeatherDataLoaded(list: ArrayList<WeatherData>) {
        weatherData.clear()
        // Matching runs first, because generateIndexedWeatherArray reads the weather attached to
        // each item.
        bindWeatherDataToUsageData(list)
        // The result is kept in the weatherData field; the return value is not needed here.
        generateIndexedWeatherArray(list)
        hideLoader()
        // The chart items and weatherData hold these same objects, so the icons set after matching
        // still show on them.
        for (item in list) {
            item.bitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_humidity)
        }
        // Draws with the matched weather.
        loadUsageDataToUI()
    }

    /**
     * Stores projected data and draws at once; weather is fetched afterwards only when weather is
     * on, net usage is off and usage rows exist.
     */
    fun onProjectedDataLoaded(data: ProjectedUsageData) {
        hideLoader()
        // Copies projected values into the data set for the chosen unit.
        bindProjectedDataToUsageDataset(data)
        loadUsageDataToUI()
        // When weather is requested, the chart is drawn a second time after it arrives.
        if (usageFilterData.filterSelection.isShowWeather) {
            if (!usageFilterData.filterSelection.isNetUsage) {
                if (usageGraphDataList.size != 0) {
                    usageDataSet?.usageChartDataItems?.let { calculateWeatherDate(it) }
                    getWeatherData()
                }
            }
        }
    }

    /**
     * Stores projected data. With weather on, the draw waits for the weather response; otherwise
     * it draws now.
     */
    fun onProjectedDataUpdated(data: ProjectedUsageData) {
        bindProjectedDataToUsageDataset(data)
        // With weather on but no usage rows, no request is sent and nothing is redrawn here.
        if (usageFilterData.filterSelection.isShowWeather) {
            if (usageGraphDataList.size != 0) {
                usageDataSet?.usageChartDataItems?.let { calculateWeatherDate(it) }
                getWeatherData()
            }
        } else {
            hideLoader()
            loadUsageDataToUI()
        }
    }

    /**
     * Applies generation values when any came back, then either fetches weather or draws.
     */
    fun onGenerationValuesLoaded(list: ArrayList<UsageGraphData>) {
        if (list.size != 0) {
            setGenerationValues(list)
        }
        // With weather on but no usage rows, neither weather nor a redraw happens here.
        if (usageFilterData.filterSelection.isShowWeather) {
            if (usageGraphDataList.size != 0) {
                usageDataSet?.usageChartDataItems?.let { calculateWeatherDate(it) }
                getWeatherData()
            }
        } else {
            hideLoader()
            loadUsageDataToUI()
        }
    }

    /**
     * Applies demand values, then continues by filter: net usage with weather fetches net usage,
     * weather alone fetches weather, net usage alone fetches net usage once usage rows exist, and
     * otherwise the chart is drawn.
     */
    fun onDemandValuesLoaded(list: ArrayList<UsageGraphData>) {
        setDemandValuesToUsageChartItems(list)
        // Net usage with weather requests net usage first, whether or not usage rows exist.
        if (usageFilterData.filterSelection.isNetUsage && usageFilterData.filterSelection.isShowWeather) {
            getNetUsage()
        } else if (usageFilterData.filterSelection.isShowWeather && !usageFilterData.filterSelection.isNetUsage) {
            if (usageGraphDataList.size != 0) {
                usageDataSet?.usageChartDataItems?.let { calculateWeatherDate(it) }
                getWeatherData()
            }
        } else if (usageFilterData.filterSelection.isNetUsage && !usageFilterData.filterSelection.isShowWeather) {
            if (usageGraphDataList.size != 0) {
                usageDataSet?.usageChartDataItems?.let { calculateWeatherDate(it) }
                getNetUsage()
            }
        } else {
            hideLoader()
            loadUsageDataToUI()
        }

    }

    /**
     * Applies demand values, then fetches weather when it is on, or draws directly.
     */
    fun onDemandValuesWeatherLoaded(list: ArrayList<UsageGraphData>) {
        setDemandValuesToUsageChartItems(list)
        if (usageFilterData.filterSelection.isShowWeather) {
            usageDataSet?.usageChartDataItems?.let { calculateWeatherDate(it) }
            getWeatherData()
        } else {
            hideLoader()
            loadUsageDataToUI()
        }
    }

    /**
     * Binds a loaded usage list to the chart, filling monthly gaps first, then fetches weather or
     * draws.
     */
    fun onUsageGraphLoaded(
        list: ArrayList<UsageGraphData>
    ) {
        hideLoader()
        // Missing months are added only for a non-empty monthly list and are not sorted
        // afterwards.
        if (usageFilterData.filterSelection.selectedDuration == "M") {
            if (list.isNotEmpty()) {
                addMonthMissing(list)
            }
        }

        // The given list is bound directly; usageGraphDataList is not changed here.
        bindDataToUsageChart(list)
        // With weather on and an empty list the chart is drawn without fetching weather.
        if (usageFilterData.filterSelection.isShowWeather) {
            if (list.size != 0) {
                usageDataSet?.usageChartDataItems?.let { calculateWeatherDate(it) }
                getWeatherData()
            } else {
                loadUsageDataToUI()
            }
        } else {
            hideLoader()
            loadUsageDataToUI()
        }
    }

    /**
     * Replaces the stored rows and the chart items, then asks for projected gas data for the
     * current month.
     */
    fun onUsageGraphReplacedWithProjection(
        list: ArrayList<UsageGraphData>
    ) {
        // The old list object is emptied before the field is pointed at the new one.
        usageGraphDataList.clear()
        usageGraphDataList = list
        bindDataToUsageChart(list)
        // Uses the first-to-last-day range from initializeProjectedDates.
        viewModel.getProjectedGasData(projectedFromDateString, projectedToDateString)
    }

    /**
     * Replaces the stored rows and chart items without drawing; the caller decides when to redraw.
     */
    fun onUsageGraphReplaced(
        list: ArrayList<UsageGraphData>
    ) {
        usageGraphDataList.clear()
        usageGraphDataList = list
        bindDataToUsageChart(list)
    }

    /**
     * Stores the ALT rows and sends the next monthly request for the same range: MISC for rate
     * category "VR-1G", otherwise the main monthly data.
     */
    fun handleUsageListAltUpdate(list: ArrayList<UsageGraphData>) {
        val duration = getDurationForGraph(usageFilterData.filterSelection.selectedDuration)
        val typeUnit = getUnitForGraph(usageFilterData.filterSelection.selectedTypeUnit)

        usageGraphDataListALT.clear()
        usageGraphDataListALT.addAll(list)
        // The rate category comes from the current bill; without a bill this is false.
        if (currentBillDetail?.extension?.currentRateCat.equals("VR-1G", true)) {
            viewModel.getMonthlyUsageElectricDataMISC(
                selectedMeter?.meterNumber ?: "", fromDateString, toDateString, "MISC", duration
            )
        } else {
            viewModel.getMonthlyUsageElectricData(
                selectedMeter?.meterNumber ?: "", fromDateString, toDateString, typeUnit, duration
            )
        }
    }

    /**
     * Stores the MISC rows and then sends the main monthly request, the last step of the chain.
     */
    fun handleUsageListMiscUpdate(list: ArrayList<UsageGraphData>) {
        val duration = getDurationForGraph(usageFilterData.filterSelection.selectedDuration)
        val typeUnit = getUnitForGraph(usageFilterData.filterSelection.selectedTypeUnit)

        usageGraphDataListMISC.clear()
        usageGraphDataListMISC.addAll(list)
        // The main request uses the selected unit and the same stored range.
        viewModel.getMonthlyUsageElectricData(
            selectedMeter?.meterNumber ?: "", fromDateString, toDateString, typeUnit, duration
        )
    }

    /**
     * Handles the main usage rows. It keeps clones, clears a list that is all zeros, adds MISC
     * rows for "D" and merges the monthly view. It then computes top values, binds the chart and
     * starts net usage or weather, and draws.
     */
    fun observeUsageList(list: ArrayList<UsageGraphData>) {
        usageGraphDataList.clear()
        usageGraphDataListOrigional.clear()
        // The clones in tmp stay unmerged for the top-value totals, while the chart list is merged
        // below.
        val tmp = ArrayList<UsageGraphData>()
        for (item in list) {
            usageGraphDataListOrigional.add(item.makeClone())
            tmp.add(item.makeClone())
        }
        // newList only checks whether any row has a nonzero consumption or amount.
        val newList = ArrayList<UsageGraphData>()
        for (item in list) {
            if (item.consumption.parseDouble() != 0.0 || item.amount.parseDouble() != 0.0) {
                newList.add(item)
            }
        }
        // All-zero data is cleared so the no-data view shows; when any row is nonzero, the zero
        // rows are kept too.
        if (newList.isEmpty()) {
            list.clear()
        }
        // The incoming list object itself becomes the chart list.
        usageGraphDataList = list

        // With the currency unit, miscellaneous rows join the chart list.
        if (usageFilterData.filterSelection.selectedTypeUnit == "D") {
            usageGraphDataList.addAll(usageGraphDataListMISC)
        }
        if (isDurationSelected("M")) {
            if (!usageGraphDataList.isNullOrEmpty()) {
                // Tier and TOU rows are summed per month; sumTierTouDataIfMoreEntries adds only
                // non-null rows, so the cast holds.
                usageGraphDataList = sumTierTouDataIfMoreEntries(usageGraphDataList) as ArrayList<UsageGraphData>
                // Empty months in the range get white placeholders.
                addMonthMissing(usageGraphDataList)
                // readingTo strings are ISO-like, so sorting them as strings orders them by date.
                usageGraphDataList.sortBy { item ->
                    item.readingTo
                }
                // A date with tiered rows loses its untiered row.
                usageGraphDataList = removeConsumptionWithTeirValaue(usageGraphDataList)
                // The same removal on the unmerged clones gives the rows used for top values.
                val peerkList = removeConsumptionWithTeirValaue(tmp)



                // With the current bill selected, rows in the month of fromDateString are taken
                // out of the chart list.
                if (usageFilterData.filterSelection.isCurrentBillSelected) {
                    val currentBillMMYYYY =
                        SCMDateUtils.convertStringToGivenDateFormat(fromDateString, "yyyy-MM-dd", "MMyyyy")
                    var tmpList = usageGraphDataList.filter { item ->
                        item.monthYearMMYYYYReadingTo == currentBillMMYYYY
                    }
                    if(tmpList.isNotEmpty()) {
                        usageGraphDataList.removeAll(tmpList)
                    }
                }


                // Top values are computed here only when no projected data exists or the current
                // bill is selected.
                if (projectedUsageData == null || usageFilterData.filterSelection.isCurrentBillSelected) {
                    topHeadeValueCalculate(peerkList)
                }
            }

        }
        // The chart items are rebuilt from the final list.
        bindDataToUsageChart(usageGraphDataList)

        // Electric net usage in daily or hourly view copies generation from the same rows.
        if (utilityType == 1 && usageFilterData.filterSelection.isNetUsage && (isDurationSelected(
                "D"
            ) || isDurationSelected("H"))
        ) {
            setGenerationValues(usageGraphDataList)
        }
        // Electric monthly net usage fetches net usage next; otherwise weather is fetched when it
        // is on and rows exist.
        if (utilityType == 1 && usageFilterData.filterSelection.isNetUsage && isDurationSelected(
                "M"
            )
        ) {
            getNetUsage()
        } else {
            if (usageFilterData.filterSelection.isShowWeather) {
                if (usageGraphDataList.size != 0) {
                    usageDataSet?.usageChartDataItems?.let { calculateWeatherDate(it) }
                    getWeatherData()
                }
            }
        }
        // The chart is drawn now, even when a net usage or weather request is still running; that
        // response redraws later.
        this.hideLoader()
        loadUsageDataToUI()
        updateTopValues()
    }

    /**
     * Stores the meters from the server, selects the first one, resets the filter for it, reloads
     * usage and sets up the tabs.
     */
    fun observeMeterList(list: ArrayList<UsageMeterData>) {
        hideLoader()
        meterList.clear()
        meterList.addAll(list)
        usageFilterData.meterList = meterList
        // An empty list clears the selection, and requests then send an empty meter number.
        if (meterList.isNotEmpty()) {
            usageFilterData.selectedMeter = meterList[0]
            selectedMeter = meterList[0]
        } else {
            selectedMeter = null
            usageFilterData.selectedMeter = null
        }
        // The filter must reflect the new meter before getUsageData reads it.
        onMeterChange()
        getUsageData()
        setupTabLayout()
    }

    /**
     * Starts on the utility type for the "E" code; onViewCreated and an address change both call
     * this before resetFilter.
     */
    private fun setupModule() {
        utilityType = UsageUtils.getUtilityTypeIntFromUtilityTypeString("E")
    }

    private fun setupBottomSheet() {

    }

    /**
     * Handles billing errors so that startup goes on. A failed current bill still asks for the
     * bill comparison, and a failed comparison still sets up the tabs. Other tags are only logged
     * and the loader hidden.
     */
    fun handleCurrentBillError(
        usageOverviewFragment: UsageOverviewFragment, errorObserver: ErrorObserver
    ) {
        usageOverviewFragment.logHttpError(errorObserver)
        usageOverviewFragment.hideLoader()
        when {
            // Without a current bill, rate category checks such as "VR-1G" are false.
            errorObserver.requestTag == "CURRENT_BILL_DETAIL" -> {
                usageOverviewFragment.getBillForCast()
            }

            // Without comparison data the "so far this month" card shows zeros.
            errorObserver.requestTag == "DASHBOARD_BILL_COMPARISION" -> {
                usageOverviewFragment.setupTabLayout()
            }
        }
    }

    /**
     * Binds projected data on the given fragment, then fetches weather or draws.
     */
    fun handleProjectedUsage(
        usageOverviewFragment: UsageOverviewFragment,
        data: ProjectedUsageData
    ) {
        usageOverviewFragment.bindProjectedDataToUsageDataset(data)
        if (usageFilterData.filterSelection.isShowWeather) {
            if (usageGraphDataList.size != 0) {
                usageDataSet?.usageChartDataItems?.let { calculateWeatherDate(it) }
                usageOverviewFragment.getWeatherData()
            }
        } else {
            usageOverviewFragment.hideLoader()
            usageOverviewFragment.loadUsageDataToUI()
        }

    }

    /**
     * Handles usage errors by request tag, then by error code. The first tag branch that matches
     * wins. Branches that return skip the error-code dialogs; the rest fall through to them.
     */
    fun handleUsageError(
        usageOverviewFragment: UsageOverviewFragment,
        errorObserver: ErrorObserver
    ) {
        usageOverviewFragment.logHttpError(errorObserver)
        usageOverviewFragment.hideLoader()

        when {

            // When a secondary request fails, weather is still fetched if it is on and chart items
            // exist; no error dialog is shown.
            errorObserver.requestTag == "GET_NET_USAGE" ||
                    errorObserver.requestTag == "GET_GENERATION" ||
                    errorObserver.requestTag == "GET_DEMAND_ELECTRIC" ||
                    errorObserver.requestTag == "GET_DEMAND_WATER" -> {
                if (usageFilterData.filterSelection.isShowWeather && usageDataSet?.usageChartDataItems?.size.parse() != 0) {
                    usageDataSet?.usageChartDataItems?.let { calculateWeatherDate(it) }
                    getWeatherData()
                }
                return
            }

            // A weather failure draws the chart without weather.
            errorObserver.requestTag == "GET_WEATHER_DATA" -> {
                loadUsageDataToUI()
                return
            }

            // A failed generation request reloads the rates link and the graph data and draws what
            // is there.
            errorObserver.requestTag == "https://api.example/Usage/GetUsageGenerationNew" -> {
                getUsageRates()
                getUsageGraphData()
                loadUsageDataToUI()
                return
            }

            // A rates failure shows the no-rates text and hides both rates charts, then falls
            // through to the error codes.
            errorObserver.requestTag == "GET_USAGE_RATES" -> {
                binding.tvNoUsageRatesData?.makeVisible()
                binding.usageRatesChart?.makeGone()
                binding.usageRatesChartWater?.makeGone()
            }

            // Electric, water and gas failures draw the current state, then fall through to the
            // error-code dialogs.
            errorObserver.requestTag == "GET_ELECTRIC" ||
                    errorObserver.requestTag == "GET_WATER" ||
                    errorObserver.requestTag == "GET_GAS" ||
                    errorObserver.requestTag == "GET_NET_USAGE" -> {

                loadUsageDataToUI()
            }

            errorObserver.requestTag == "GET_DEMAND_ELECTRIC" ||
                    errorObserver.requestTag == "GET_DEMAND_WATER" -> {
                loadUsageDataToUI()
                return
            }

            errorObserver.requestTag == "GET_PROJECTED_ELECTRIC" ||
                    (errorObserver.requestTag == "GET_PROJECTED_WATER") ||
                    (errorObserver.requestTag == "GET_PROJECTED_GAS") -> {

                loadUsageDataToUI()
                return
            }
        }

        // 401 logs out, 105 offers a no-connection dialog that reloads, 102 and 103 show a retry
        // snackbar, and others show the message.
        when (errorObserver.errorCode) {
            // 401 shows the logout message.
            401 -> {
                SCMAlertDialog.showLogoutMessage(requireActivity())
            }

            // The no-connection dialog's action calls getUsageData again.
            105 -> {
                showNoConnectionDialog { usageOverviewFragment.getUsageData() }
            }
            // The indefinite snackbar stays until its retry action runs getUsageData or it is
            // dismissed.
            102, 103 -> {
                activity?.let {
                    SCMSnackBar.showSnackBar(
                        it,
                        errorObserver.message,
                        Snackbar.LENGTH_INDEFINITE,
                        usageOverviewFragment.getLabelText(R.string.ML_Retry),
                        { view -> handleRetryClick(usageOverviewFragment, view) }
                    )
                }
            }

            else -> {
                // Rates errors never show the generic dialog.
                if (errorObserver.requestTag != "GET_USAGE_RATES") activity?.let { SCMAlertDialog.showDialog(errorObserver.message, it) }
            }
        }
    }

    /**
     * Opens the high usage notification preference screen with the loaded preference.
     */
    fun handlePreferenceUpdate(
        usageOverviewFragment: UsageOverviewFragment,
        preference: NotificationPreference
    ) {
        usageOverviewFragment.hideLoader()
        startActivity(
            NotificationfPreffActivity.createIntent(
                requireContext(),
                "PREF_HIGH_USAGE_NOTIFICATION",
                NotificationPreffDetailFragment.getBundleArguments(preference, "")
            )
        )
    }

    private fun handleRetryClick(usageOverviewFragment: UsageOverviewFragment, view: View) {
        usageOverviewFragment.getUsageData()
    }

    /**
     * Shows the month span, for example "Apr 2023 to Mar 2024", from the loadFactor dates.
     */
    private fun setSelectedMonthDuration() {
        binding.tvUsagePeriod?.let { tv ->

            val fDate = SCMDateUtils.convertDateToString(
                loadFactorFromDate, "MMM yyyy")
            val lDate = SCMDateUtils.convertDateToString(
                loadFactorToDate, "MMM yyyy")
            val strTo= getLabelText(R.string.Usage_Lbl_To).lowercase()
            "$fDate $strTo $lDate".also { tv.text = it }
        }

    }

    /**
     * The comparison list scrolls sideways; the monthly off-peak list scrolls down with divider
     * lines. Both use a 2dp item gap.
     */
    private fun setUpRecycleView() {

        binding.rcvComparisonList?.let { recyclerView ->
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            ItemAnimatorUtils.setDefaultItemAnimator(recyclerView)
            recyclerView.addItemDecoration(SpaceItemDecorator(SCMUIUtils.getDimen(R.dimen.margin_2dp).toInt(),0))
        }

        // Rows here are separated by LineDecoration lines plus the 2dp gap.
        binding.rcvMonthlyOffPeakList?.let { recyclerView ->
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            ItemAnimatorUtils.setDefaultItemAnimator(recyclerView)
            recyclerView.addItemDecoration(LineDecoration(recyclerView.context))
            recyclerView.addItemDecoration(SpaceItemDecorator(SCMUIUtils.getDimen(R.dimen.margin_2dp).toInt(),0))
        }
    }

    /**
     * Sets the bar colour from the TOU value for every type except water. Water and unknown values
     * keep the colour from the server. The generation colour is always set.
     */
    private fun setUsageColorAsPerUsageValue(usageGraphData: UsageChartData) {

        // Water keeps the server colour even for TOU values.
        if (utilityType != 2) {
            usageGraphData.usageColorCode = when (usageGraphData.tierTou.lowercase()) {
                UsageGraphData.SUPER_OFF_PEAK_VALUE, UsageGraphData.SUPER_OFF_PEAK_VALUE_HOURLY -> UsageGraphData.SUPER_OFF_PEAK_COLOR_CODE
                UsageGraphData.OFF_PEAK_VALUE -> UsageGraphData.OFF_PEAK_COLOR_CODE
                UsageGraphData.ON_PEAK_VALUE -> UsageGraphData.ON_PEAK_COLOR_CODE
                UsageGraphData.USAGE_MISC -> UsageGraphData.MISC_COLOR_CODE
                else -> usageGraphData.usageColorCode
            }
        }

        // Generation bars use the same colour for all types.
        usageGraphData.generationValueColorCode = UsageGraphData.GENERATION_COLOR_CODE

    }

    /**
     * Shows the utility radios that apply, checks the current type and refreshes the toolbar. The
     * listener is removed while visibility changes, so only the final check can trigger a reload.
     */
    private fun setupTabLayout() {
        binding.rbUtilityPower.tag = 1
        binding.rbUtilityWater.tag = 2
        binding.rbUtilityGas.tag = 3
        binding.rbUtilitySolar.tag = 4
        utilityCount = 0
        // Detached so that changing radios here does not start a reload midway.
        binding.segmentUtility?.setOnCheckedChangeListener(null)
        // Power is always offered; water and gas stay hidden here.
        binding.rbUtilityPower.makeVisible()
        ++utilityCount
        val serAdd = Utility.getDefaultServiceAddress()
        // Solar is offered when net metering is "y", ignoring case.
        isSolarVisible = clean(serAdd?.netMetering).equals("y", true)

        if (isSolarVisible) {
            usageFilterData.isSolarNetVisible = true
            binding.rbUtilitySolar.makeVisible()
            ++utilityCount
        } else {
            usageFilterData.isSolarNetVisible = false
            binding.rbUtilitySolar.makeGone()
        }
        // With only one utility the segment control is hidden.
        if (utilityCount > 1) {
            binding.segmentUtility.makeVisible()
            binding.segmentUtility.updateBackground()
        } else {
            binding.segmentUtility.makeGone()
        }
        // Attached again before the check below, so that check can trigger a reload when the
        // checked button changes.
        binding.segmentUtility?.setOnCheckedChangeListener(onUtilityChangeListener)
        // Checks the radio for the current utility type.
        when (utilityType) {
            1 -> binding.rbUtilityPower.isChecked = true
            2 -> binding.rbUtilityWater.isChecked = true
            3 -> binding.rbUtilityGas.isChecked = true
            4 -> binding.rbUtilitySolar.isChecked = true
        }
        manageToolbar()
    }

    /**
     * Opens the notification preference module.
     */
    private fun showUsageAlertScreen() {
        NavigationUtils.openSelectedModule(requireContext(), "NOTIFICATION_PREFF")
    }

    // Months with several entries are merged: all super off-peak tiers become one summed
    // entry, every other tier is summed into one entry per tier.
    private fun sumTierTouDataIfMoreEntries(list: ArrayList<UsageGraphData>?): ArrayList<UsageGraphData?> {
        val  updatedList = arrayListOf<UsageGraphData?>()
        list?.let { dataList ->

            val groupedByYearMonth = dataList.groupBy { it.monthYearMMYYYYReadingTo }

            // A month with a single row is kept as it is.
            groupedByYearMonth.forEach { (_, monthGroup) ->
                if (monthGroup.size == 1) {
                    monthGroup.firstOrNull()?.let { item ->
                        updatedList.add(item)
                    }
                } else {
                    // Process group with multiple entries

                    // Create summarized data
                    val superOffPeakValue = monthGroup.groupBy { it.tierTou }.filter {
                        // Super off-peak and hourly super off-peak are each summed on their own
                        // first, then combined into one row below.
                        it.key.equals(UsageGraphData.SUPER_OFF_PEAK_VALUE, true)
                                || it.key.equals(UsageGraphData.SUPER_OFF_PEAK_VALUE_HOURLY, true)
                    }.map { (key, value) ->
                        value.firstOrNull()?.let { item ->
                            item.amount = value.sumOf { it.amount.parseDouble() }.toString()
                            item.consumption = value.sumOf { it.consumption.parseDouble() }.toString()
                            item.readingFromAsDate = value.sortedBy { it.readingFromAsDate }.firstOrNull()?.readingFromAsDate ?: Date()
                            item.readingFrom = SCMDateUtils.convertDateToString(value.sortedBy { it.readingFromAsDate }.first().readingFromAsDate, "yyyy-MM-dd'T'HH:mm:ss")
                            item.readingToAsDate = value.sortedBy { it.readingToAsDate }.last().readingToAsDate
                            item.readingToNewAsDate = value.sortedBy { it.readingToNewAsDate }.last().readingToNewAsDate
                            item.readingTo = SCMDateUtils.convertDateToString(value.sortedBy { it.readingToAsDate }.last().readingToAsDate, "yyyy-MM-dd'T'HH:mm:ss")
                            item.readingToNew = SCMDateUtils.convertDateToString(value.sortedBy { it.readingToNewAsDate }.last().readingToNewAsDate, "yyyy-MM-dd'T'HH:mm:ss")

                        }
                        value.firstOrNull()
                    }

                    // Every other tier value is summed into its first row, with the earliest start
                    // and the latest end of its group.
                    val withoutSuperOff = monthGroup.groupBy { it.tierTou }.filter {
                        !it.key.equals(UsageGraphData.SUPER_OFF_PEAK_VALUE, true)
                                && !it.key.equals(UsageGraphData.SUPER_OFF_PEAK_VALUE_HOURLY, true)
                    }.map { (key, value) ->
                        value.first().also { item ->
                            item.amount = value.sumOf { it.amount.parseDouble() }.toString()
                            item.consumption = value.sumOf { it.consumption.parseDouble() }.toString()
                            item.readingFromAsDate = value.sortedBy { it.readingFromAsDate }.firstOrNull()?.readingFromAsDate ?: Date()
                            item.readingFrom = SCMDateUtils.convertDateToString(value.sortedBy { it.readingFromAsDate }.firstOrNull()?.readingFromAsDate ?: Date(), "yyyy-MM-dd'T'HH:mm:ss")
                            item.readingToAsDate = value.sortedBy { it.readingToAsDate }.last().readingToAsDate
                            item.readingToAsDate = value.sortedBy { it.readingToAsDate }.last().readingToAsDate
                            item.readingToNewAsDate = value.sortedBy { it.readingToNewAsDate }.last().readingToNewAsDate
                            item.readingTo = SCMDateUtils.convertDateToString(value.sortedBy { it.readingToAsDate }.last().readingToAsDate, "yyyy-MM-dd'T'HH:mm:ss")
                            item.readingToNew = SCMDateUtils.convertDateToString(value.sortedBy { it.readingToNewAsDate }.last().readingToNewAsDate, "yyyy-MM-dd'T'HH:mm:ss")
                        }
                    }
                    // Values of 10 and 5 from the two super off-peak groups give an amount of 15
                    // on the first of them.
                    superOffPeakValue.firstOrNull()?.let { item ->
                        item.amount = superOffPeakValue.sumOf { it?.amount.parseDouble() }.toString()
                        item.consumption = superOffPeakValue.sumOf { it?.consumption.parseDouble() }.toString()
                    }
                    // Months without super off-peak rows add only the other tiers.
                    if (superOffPeakValue.firstOrNull() != null) {
                    updatedList.add(superOffPeakValue.firstOrNull())}
                    updatedList.addAll(withoutSuperOff)
                }
            }
        }

        return updatedList
    }

    /**
     * Fills a new ProjectedUsageData from monthly totals of the given rows. Highest is the largest
     * month, and average counts only months above zero. Amounts of 100, 0 and 50 give a highest of
     * 100 and an average of 75.
     */
    private fun topHeadeValueCalculate(list: ArrayList<UsageGraphData>) {
        val usageGraphDataListAmount: ArrayList<Double> = arrayListOf()
        val usageGraphDataListConsumption: ArrayList<Double> = arrayListOf()
        val usageDatalist: ArrayList<UsageGraphData> = arrayListOf()
        usageDatalist.addAll(list)
        // With the currency unit, miscellaneous rows count towards the monthly totals.
        if (usageFilterData.filterSelection.selectedTypeUnit == "D") {
            usageDatalist.addAll(usageGraphDataListMISC)
        }
        val now = SCMDateUtils.currentCalendar.time
        val currentMonthYear =
            SCMDateUtils.convertDateToString(now, "MMyyyy")
        // Months are grouped by their "MMyyyy" key.
        usageDatalist.groupBy {
            it.monthYearMMYYYYReadingTo
        }.values.forEach {
            var totalConsumptionForMonth = 0.0
            var totalAmountForMonth = 0.0
            it.forEach { usages ->
                totalAmountForMonth += usages.amount.parseDouble()
                totalConsumptionForMonth += usages.consumption.parseDouble()
            }

            usageGraphDataListAmount.add(totalAmountForMonth)
            usageGraphDataListConsumption.add(totalConsumptionForMonth)
        }



        // The previous projected data is replaced, so any projected values it held are lost.
        projectedUsageData = ProjectedUsageData()
        projectedUsageData?.highestThisYearAmount = usageGraphDataListAmount.maxOrNull() ?: 0.0
        projectedUsageData?.highestThisYearConsumption = usageGraphDataListConsumption.maxOrNull() ?: 0.0
        // Only months with a positive total count towards the average
        val totalMonthsAmount = usageGraphDataListAmount.filter { it > 0.0 }.size
        val totalMonthsConsumption = usageGraphDataListConsumption.filter { it > 0.0 }.size
        // When the totals sum to zero, or no month is positive, the average is 0.
        projectedUsageData?.averageThisYearAmount =
            if (usageGraphDataListAmount.sum() > 0.0 && totalMonthsAmount > 0) {
                usageGraphDataListAmount.sum() / totalMonthsAmount
            } else {
                0.0
            }
        projectedUsageData?.averageThisYearConsumption =
            if (usageGraphDataListConsumption.sum() > 0.0 && totalMonthsConsumption > 0) {
                usageGraphDataListConsumption.sum() / totalMonthsConsumption
            } else {
                0.0
            }

        var usageGraphDataListAmountSoFarThisMonth: ArrayList<Double> = arrayListOf()
        var usageGraphDataListConsumptionSoFarThisMonth: ArrayList<Double> = arrayListOf()
        // Only the given rows, without the miscellaneous rows, are checked for the current month's
        // consumption.
        list.groupBy {
            it.monthYearMMYYYYReadingTo
        }.forEach { map ->
            if (map.key == currentMonthYear) {
                map.value.forEach {
                    usageGraphDataListConsumptionSoFarThisMonth.add(it.consumption.parseDouble())
                }
            }
        }

        if (usageGraphDataListConsumptionSoFarThisMonth.size > 0) {
            projectedUsageData?.soFarThisMonthProjectedAmount =
                usageGraphDataListAmountSoFarThisMonth.sum()
            projectedUsageData?.soFarThisMonthProjectedConsumption =
                usageGraphDataListConsumptionSoFarThisMonth.sum()
        }
    }

    /**
     * Shows the usage alert link unless the type is solar, coloured by whether a high usage alert
     * is visible for an AMI meter.
     */
    fun updateHighUsageAlertButtonVisibility() {
        // The solar type always hides the link.
        if (usageFilterData.utilityType == 4) {
            binding.tvUsageAlertLL?.makeGone()
        } else {
            binding.tvUsageAlertLL.visibility =
                if (isManageAlertShouldVisible) View.VISIBLE else View.GONE
            // The theme colour marks a high usage alert on an AMI meter; otherwise the button
            // colour is used.
            if (usageFilterData.isHighUsageAlertVisible && selectedMeter?.isAMI == true) {
                binding.tvUsageAlert?.setTextColor(
                    ColorUtils.getColor(R.color.app_theme_color)
                )
            } else {
                binding.tvUsageAlert?.setTextColor(
                    ColorUtils.getColor(R.color.app_theme_button_color)
                )
            }
        }
    }

    /**
     * Updates the info button, the meter name and the utility heading.
     */
    fun updateLabel() {

        // The info button shows only for electric daily or hourly views.
        if (utilityType == 1) {
            if (UsageOverviewDurationHelper.isDurationSelected(
                    this,
                    "D"
                ) || UsageOverviewDurationHelper.isDurationSelected(
                    this,
                    "H"
                )
            ) {
                binding.btnInfo?.makeVisible()
            } else binding.btnInfo?.makeGone()
        } else
            binding.btnInfo?.makeGone()

        // Shows "title subtitle" of the selected meter, or the select-meter prompt when there is
        // none.
        binding.tvMeterName?.text = selectedMeter?.let {
            "${it.title} ${it.subtitle}"
        } ?: getLabelText(R.string.ML_Common_SelectMeter)

        // The utility word is followed by the usage label in lowercase with its first letter
        // capitalised.
        binding.tvLabel?.text = when (utilityType) {
            1 ->
                "${getLabelText(R.string.Usage_Power)} ${getLabelText(R.string.ML_USAGE).lowercase(Locale.getDefault()).replaceFirstChar { it.titlecase(Locale.getDefault()) }}"

            2 ->
                "${getLabelText(R.string.Usage_Water)} ${getLabelText(R.string.ML_USAGE).lowercase(Locale.getDefault()).replaceFirstChar { it.titlecase(Locale.getDefault()) }}"

            3 ->
                "${getLabelText(R.string.Usage_Gas)} ${getLabelText(R.string.ML_USAGE).lowercase(Locale.getDefault()).replaceFirstChar { it.titlecase(Locale.getDefault()) }}"

            // The solar heading keeps the usage label as it is.
            4 -> "${getLabelText(R.string.Usage_Solar)} ${
                getLabelText(
                    R.string.ML_USAGE
                )
            }"

            else -> {
                ""
            }
        }


    }

    /**
     * Delegates to updateTopValuesNew.
     */
    private fun updateTopValues() {
        updateTopValuesNew()
    }

    /**
     * Refills the top-value cards: "so far this month" for AMI meters, then highest and average
     * this year. The adapter is created once with cards 80% of the screen width and only notified
     * after that.
     */
    private fun updateTopValuesNew() {
        topUsageValueDataItems.clear()
        val usageUtility = getUsageUnit()


        val highestThisYearLabel = getLabelText(R.string.ML_NETUSAGE_LBL_HighestThisYear)
        val averageThisYearLabel = getLabelText(R.string.ML_Average_This_Year)
        val usageSofarThisMonthLabel = getLabelText(R.string.Usage_So_Far_This_Month)

        // An empty projection shows zeros instead of leaving the cards out.
        if (projectedUsageData == null)
            projectedUsageData = ProjectedUsageData()

        projectedUsageData?.let {

            // Only AMI meters get the "so far this month" card, built from the bill comparison.
            if (selectedMeter?.isAMI == true) {
                topUsageValueDataItems.add(
                    UsageTopValueDataItem(
                        title = usageSofarThisMonthLabel,
                        usageCharges = comparisionData?.projectedBill ?: 0.0,
                        usageValue = comparisionData?.currentUsageKwh ?: 0.0,
                        usageUnit = usageUtility,
                        colorCode = "",
                        showInfoIcon = true,
                        informationText = getLabelText(R.string.ML_Stated_Value),
                        uptoDecimalPlace = getDecimalPlaces()
                    )
                )
            }

            // Highest and average always come from projectedUsageData.
            topUsageValueDataItems.add(
                UsageTopValueDataItem(
                    title = highestThisYearLabel,
                    usageCharges = it.highestThisYearAmount,
                    usageValue = it.highestThisYearConsumption,
                    usageUnit = usageUtility,
                    colorCode = "",
                    uptoDecimalPlace = getDecimalPlaces()
                )
            )

            topUsageValueDataItems.add(
                UsageTopValueDataItem(
                    title = averageThisYearLabel,
                    usageCharges = it.averageThisYearAmount,
                    usageValue = it.averageThisYearConsumption,
                    usageUnit = usageUtility,
                    colorCode = "",
                    uptoDecimalPlace = getDecimalPlaces()
                )
            )
        }
        // The adapter already holds topUsageValueDataItems, so a notify is enough once it exists.
        val adapter = binding.rcvTopValues?.adapter
        if (adapter == null) {


            val displayMetrics = DisplayMetrics()
            val baseActivity = activity
            baseActivity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)


            // The width is read once, so it does not follow later rotations.
            binding.rcvTopValues?.adapter =
                TopValueAdapter(topUsageValueDataItems, (displayMetrics.widthPixels * .8).toInt())
        } else {
            // A full refresh, because the list was cleared and refilled.
            adapter.notifyDataSetChanged()
        }

        binding.rcvTopValues?.makeVisible()
    }

    /**
     * Builds one chart item per date for "All" meters by adding up the rows of every meter.
     * Highest and average then come from those totals. Meters with 10 and 15 on 2024-03-05 give
     * one item of 25.
     */
    fun allMetersConsumption(usagegraphDataList: ArrayList<UsageGraphData>) {
        val valuesList = ArrayList<UsageChartData>()
        var highestUsageValue = 0.0
        val avgConsumptionUsageValue: Double
        val usageAvgList = ArrayList<Double>()
        // The monthly view groups by readingFrom, others by readDate.
        val keys =
            if (usageFilterData.filterSelection.selectedDuration == "M") {
                usagegraphDataList.groupBy { it.readingFrom }
            } else {
                usagegraphDataList.groupBy { it.readDate }
            }
        for (groupKey in keys.keys) {
            val usageModel = UsageChartData()
            var tempMaxValue = 0.0
            // Values are added up within a group; the unit decides which field.
            for (i in keys[groupKey]?.indices ?: IntRange.EMPTY) {

                // Currency takes the amount, the solar type its generation, "G" consumption times
                // gal, and the rest consumption.
                val tempValue =
                    when {
                        (usageFilterData.filterSelection.selectedTypeUnit == "D") -> {
                            (keys[groupKey]!![i].amount).parseDouble()
                        }

                        utilityType == 4 ->
                            (keys[groupKey]!![i].generation).parseDouble()

                        ((usageFilterData.filterSelection.selectedTypeUnit == "G")) ->
                            (keys[groupKey]!![i].consumption).parseDouble() * gallonConversionFactor

                        else ->
                            (keys[groupKey]!![i].consumption).parseDouble()
                    }
                tempMaxValue += tempValue
            }

            // The highest total is tracked across all groups.
            if (highestUsageValue < tempMaxValue) {
                highestUsageValue = tempMaxValue
            }
            // Only nonzero totals count towards the average.
            if (tempMaxValue != 0.0)
                usageAvgList.add(tempMaxValue)

            usageModel.usageValue = tempMaxValue
            // Monthly and season views date the item by readingTo, the others by readDate.
            usageModel.usageDate =
                if (usageFilterData.filterSelection.selectedDuration == "M" || UsageOverviewDurationHelper.isDurationSelected(
                        this,
                        "S"
                    )

                ) {
                    keys[groupKey]!![0].readingTo
                } else {
                    keys[groupKey]!![0].readDate
                }

            valuesList.add(usageModel)
        }

        // average() of an empty list is NaN, so all-zero data gives a NaN average.
        avgConsumptionUsageValue = usageAvgList.average()
        usageDataSet?.let {
            it.average = avgConsumptionUsageValue
            it.highest = highestUsageValue
        }


        for (data in valuesList) {
            utilityType
            data.generationValueColorCode = UsageGraphData.GENERATION_COLOR_CODE
        }
        // Replaces the chart items in one assignment.
        usageDataSet?.usageChartDataItems = valuesList
    }

    /**
     * Turns usage rows into chart items. For a single meter it sorts rows that carry tiers, sets
     * the average when it is still 0, and maps value, colour, date and billing text for each row.
     * "All" hands off to allMetersConsumption.
     */
    fun bindDataToUsageChart(list: ArrayList<UsageGraphData>) {
        val usageChartDataList = ArrayList<UsageChartData>()
        // A meter number of "All", ignoring case, means every meter.
        if (!selectedMeter?.meterNumber.equals("All", true)) {
            val index = list.indexOfFirst {
                it.tierTou.isNonEmptyString()
            }
            // Sorting happens only when some row carries a tier: daily and monthly by readDate
            // then tierTou, and season by seasonName then tierTou.
            if (index != -1) {
                val linkedHashTierChartDataMap = when (usageFilterData.filterSelection.selectedDuration) {
                    "D",
                    "M" -> {
                        list.sortedWith(compareBy<UsageGraphData>({ it.readDate }, { it.tierTou }))
                    }
                    "S" -> {
                        list.sortedWith(compareBy<UsageGraphData>({ it.seasonName }, { it.tierTou }))
                    }
                    else -> {
                        ArrayList(list)
                    }
                }
                // The given list is cleared and refilled, so the caller's list is reordered too.
                list.clear()
                list.addAll(linkedHashTierChartDataMap)
            }
            // Works only while the data set's average is still 0.0.
            findAverageofUsage(list)

            for (i in 0 until list.size) {
                val usageChartData = UsageChartData()
                // Currency uses the amount and the server colour, with TOU colours laid over it.
                if (usageFilterData.filterSelection.selectedTypeUnit == "D") {
                    usageChartData.usageValue = list[i].amount.parseDouble()
                    usageChartData.usageColorCode = list[i].colorCode
                    usageChartData.generationValueColorCode=UsageGraphData.GENERATION_COLOR_CODE
                    usageChartData.tierTou = list[i].tierTou
                    setUsageColorAsPerUsageValue(usageChartData)
                } else {
                    // The solar type charts generation, "G" consumption times gal, and the rest
                    // consumption.
                    val usage = when {
                        utilityType == 4 -> {
                            // generation values for utility type 4
                            list[i].generation.parseDouble()
                        }
                        usageFilterData.filterSelection.selectedTypeUnit == "G" -> {
                            list[i].consumption.parseDouble() * gal
                        }
                        else -> {
                            list[i].consumption.parseDouble()
                        }
                    }
                    usageChartData.usageValue= usage
                    usageChartData.tierTou = list[i].tierTou
                    usageChartData.generationValueColorCode=UsageGraphData.GENERATION_COLOR_CODE
                    usageChartData.usageColorCode = list[i].colorCode
                    setUsageColorAsPerUsageValue(usageChartData)
                }
                // Monthly and season views use readingTo as the item date.
                if (isDurationSelected("M") ||
                    isDurationSelected("S")) {
                    usageChartData.usageDate = list[i].readingTo
                    if (usageFilterData.filterSelection.selectedDuration == "M") {
                        // Gives text such as "Billing Period:From 02/15/2024 to\n03/15/2024",
                        // ending at readingToNewAsDate.
                        usageChartData.billingSycle = "Billing Period:" +
                                "From ${SCMDateUtils.convertDateToString(list[i].readingFromAsDate, "MM/dd/yyyy")} to\n${
                                    SCMDateUtils.convertDateToString(
                                        list[i].readingToNewAsDate,
                                        "MM/dd/yyyy"
                                    )
                                }"
                    } else {
                        usageChartData.billingSycle = "Billing Period:From ${list[i].readingFrom}"
                    }
                } else {
                    // Other views use readDate and show it as "MM/dd/yyyy".
                    usageChartData.usageDate = list[i].readDate
                    usageChartData.billingSycle = "Billing Period: ${
                        SCMDateUtils.convertStringToGivenDateFormat(
                            list[i].readDate,
                            "yyyy-MM-dd","MM/dd/yyyy"
                        )}"
                }
                if(isDurationSelected("S")){
                    usageChartData.seasonName = list[i].seasonName
                }
                usageChartData.tierTou = list[i].tierTou
                usageChartDataList.add(usageChartData)
            }
            // Replaces the chart items with the mapped list.
            usageDataSet?.usageChartDataItems = usageChartDataList
        } else {
            // "All" meters sum rows per date instead.
            allMetersConsumption(list)
        }
    }

    /**
     * Stores the projection and copies its values into the data set for the chosen unit. Customer
     * type 2 also gets load factor and peak load. Top values are then refreshed.
     */
    fun bindProjectedDataToUsageDataset(projectedUsageData: ProjectedUsageData) {
        this.projectedUsageData = projectedUsageData
        // Currency copies amounts, "G" copies consumption times gal, and the rest copy
        // consumption.
        when (usageFilterData.filterSelection.selectedTypeUnit) {
            "D" -> {
                usageDataSet?.estimatedNextBillUsage = projectedUsageData.projectedAmount
                usageDataSet?.soFarThisMonth = projectedUsageData.soFarThisMonthProjectedAmount
                usageDataSet?.averageYear = projectedUsageData.averageThisYearAmount
                usageDataSet?.highestYear= projectedUsageData.highestThisYearAmount

            }
            "G" -> {
                // A projected consumption of 2.0 shows as about 1496.1 under "G".
                usageDataSet?.estimatedNextBillUsage =projectedUsageData.projectedConsumption * gal
                usageDataSet?.soFarThisMonth= projectedUsageData.soFarThisMonthProjectedConsumption * gal
                usageDataSet?.averageYear =  projectedUsageData.averageThisYearConsumption * gal
                usageDataSet?.highestYear= projectedUsageData.highestThisYearConsumption * gal
            }
            else -> {
                usageDataSet?.estimatedNextBillUsage= projectedUsageData.projectedConsumption
                usageDataSet?.soFarThisMonth= projectedUsageData.soFarThisMonthProjectedConsumption
                usageDataSet?.averageYear= projectedUsageData.averageThisYearConsumption
                usageDataSet?.highestYear= projectedUsageData.highestThisYearConsumption
            }
        }
        // Load factor and peak load only apply to customer type 2.
        if (Utility.customerType == 2) {
            if (!SCMDateUtils.isSameDay(loadFactorFromDate, loadFactorToDate)) {
                // Load factor is average demand divided by highest demand times days times 24. An
                // average of 50 and a highest of 100 over 30 days gives about 0.000694. It is
                // "0.00" when either demand is zero.
                usageDataSet?.loadFactor = if (projectedUsageData.averageDemandThisMonth > 0 && projectedUsageData.highestDemandThisMonth > 0)
                    (projectedUsageData.averageDemandThisMonth /
                        (projectedUsageData.highestDemandThisMonth *
                        noOfDays(loadFactorFromDate, loadFactorToDate) * 24)).toString()
                else "0.00"
            }
            // Peak load is the highest demand as text.
            usageDataSet?.peakLoad= projectedUsageData.highestDemandThisMonth.toString()
        }
        // Refreshes the cards with the new projection.
        updateTopValues()
    }

    /**
     * Decodes the Base64 green data into a new ".xml" file and offers apps to open it. Without a
     * URI or a successful write nothing is shown.
     */
    fun downloadGreenUsageData(fileData: String) {
        val fileName = FileUtils.checkAndCreateFileNameWithExtension(getGreenExcelFileName(), "xml")
        val destFileUri = FileUtils.createFileUri(requireActivity(), fileName, "xml")
        if (destFileUri != null) {
            // Malformed Base64 makes the decoder throw IllegalArgumentException.
            if (FileUtils.writeInFile(requireActivity(), destFileUri, Base64.getDecoder().decode(fileData))) {
                SCMAlertDialog.showDialog("File has been saved to your selected location with "
                        + FileUtils.getFileName(requireActivity(), destFileUri) + " filename.",
                    requireActivity())
                val intent = Intent(Intent.ACTION_VIEW)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.setDataAndType(destFileUri, MimeTypeMap.getSingleton().getMimeTypeFromExtension("xml"))
                startActivity(Intent.createChooser(intent, "Open with"))
            }
        }
    }

    /**
     * Sets the data set's average and highest from the rows, but only while the average is exactly
     * 0.0. Currency amounts of 0, 20 and 40 give an average of 30 and a highest of 40.
     */
    fun findAverageofUsage(usagegraphDataList: ArrayList<UsageGraphData>) {
        // A null data set compares unequal to 0.0, so nothing happens.
        if (usageDataSet?.average == 0.0) {
            val usageListForAvg = ArrayList<Double>()
            var maxValue = 0.0
            for (i in usagegraphDataList) {
                if (usageFilterData.filterSelection.selectedTypeUnit == "D") {
                    if (i.amount.parseDouble() != 0.0) {
                        usageListForAvg.add(i.amount.parseDouble())
                    }
                    if (maxValue < i.amount.parseDouble()) {
                        maxValue = i.amount.parseDouble()
                    }
                } else {
                    if (utilityType == 4) {
                        if (i.generation.parseDouble() != 0.0) {
                            usageListForAvg.add(i.generation.parseDouble())
                        }
                    } else {
                        if (i.consumption.parseDouble() != 0.0) {
                            if (usageFilterData.filterSelection.selectedTypeUnit == "G")
                                usageListForAvg.add(i.consumption.parseDouble()*gal)
                            else
                                usageListForAvg.add( i.consumption.parseDouble())

                        }
                    }
                    if (utilityType == 4) {
                        if (maxValue < i.generation.parseDouble()) {
                            maxValue = i.generation.parseDouble()
                        }
                    } else if (maxValue < i.consumption.parseDouble()) {
                        maxValue = i.consumption.parseDouble()
                    }
                }
            }
            // average() of an empty list gives NaN.
            usageDataSet?.average = usageListForAvg.average()
            usageDataSet?.highest = maxValue
        }
    }

    /**
     * The fragment's view models get empty creation extras.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }

    /**
     * Asks for the bill comparison; the observer stores it and sets up the tabs.
     */
    fun getBillForCast() {
        showLoader()
        val defaultServiceAddress = Utility.defaultServiceAddress
        // The second argument is sent empty.
        billingViewModel.fetchDashboardBillComparision(defaultServiceAddress?.serviceAccountNumber.clean(), "")
    }

    // Maps a duration filter code to the graph's duration code
    fun getDurationForGraph(selectedDuration: String): String {
        // "D" becomes "DA", "MI" becomes "IN", and any unknown code falls back to "MO".
        return when (selectedDuration) {
            "B" -> "B"
            "D" -> "DA"
            "M", "S" -> "MO"
            "MI" -> "IN"
            "H" -> "HH"
            "I" -> "I"
            else -> "MO"
        }
    }

    /**
     * Hands back the one shared formatter, so both axes format the same way.
     */
    override fun getLeftAxisValueFormatter(): SCMBaseValueFormatter {
        return rightAxisValueFormatter
    }

    /**
     * Asks whether the account can use usage alerts; the result goes to
     * onNotificationEligibilityLoaded through the preference observer.
     */
    fun getManageUsageAlertStatus() {

        val defaultServiceAddress: ServiceAddress? = ServiceAddressHelper.getDefaultServiceAddress()
        val serviceAccountNumber = defaultServiceAddress?.serviceAccountNumber ?: ""
        val comingBill = SharedUser.logInUser?.id ?: ""
        // Sends the account number, the user id, the BP number and whether the user owns the
        // default address.
        notificationPreferenceViewModel.getPreferenceEligibility(serviceAccountNumber,comingBill, SharedUser.loggedInBPNumber,
            ServiceAddressHelper.getDefaultServiceAddress()?.isOwner ?: false)
    }

    /**
     * Dashboard tab bar without elevation.
     */
    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return getTabBarForDashboardFragments(isElevation = false).hideElevation()
    }

    /**
     * Checks the selected duration code through UsageOverviewDurationHelper.
     */
    fun isDurationSelected(duration: String) = UsageOverviewDurationHelper.isDurationSelected(this, duration)

    /**
     * "D" shows currency. "C", "K" and "W" show kWh for electric and solar, CCF for gas, and HCF
     * for others. Every other unit shows gallons.
     */
    override fun getUsageUnit(): String {
        return when (usageFilterData.filterSelection.selectedTypeUnit) {
            "D" -> Utility.currencyFormat
            "C", "K", "W" -> when (utilityType) {
                1, 4 -> getLabelText(R.string.ML_DASHBOARD_Anchor_KWH)
                3 -> getLabelText(R.string.ML_DASHBOARD_Anchor_CCF).uppercase(Locale.getDefault())
                else -> getLabelText(R.string.ML_DASHBOARD_Anchor_HCF)
            }
            else -> getLabelText(R.string.ML_DASHBOARD_Anchor_Gallon)
        }
    }

    /**
     * A new formatter per call, holding the current weather list, the bars and the filter.
     */
    override fun getValueFormatter(scmGroupBars: SCMGroupBars): SCMBaseValueFormatter {
        return UsageValueFormatter(weatherData, scmGroupBars, usageFilterData)
    }

    /**
     * Creates the view binding that the rest of the fragment uses.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        binding = UsageOverviewFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Sets up the screen in order, then starts the bill history chain that leads to the tabs and
     * the usage load.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnFilterOption.contentDescription = SCMUIUtils.convertToTitleCase(getLabelText(R.string.ML_Filter_Usage))
        // Resets the filter dialog's month choice to the current month before any filter is built.
        initializeProjectedDates()
        initViews()
        // utilityType must be set before resetFilter builds the defaults for it.
        setupModule()
        // The filter must exist before listeners and requests read it.
        resetFilter()
        setupBottomSheet()
        setListenerOnWidgets()
        // Usage alert eligibility is requested alongside, independent of the bill chain.
        getManageUsageAlertStatus()
        // Starts the chain of bill history, current bill, comparison and then tabs.
        callBillHistoryApi()
        setUpRecycleView()
        checkAndAskForAppRating(AppRatingScreen.USAGE_SCREEN);
    }

    /**
     * Set by the demand step from nonzero values.
     */
    override fun isDemandDataAvailable(): Boolean = isDemandAvailable

    override fun isMonthlySelectedDurationUsage(): Boolean = isDurationSelected("M")

    /**
     * Whole days between the two dates; a gap of 30.5 days gives 30.
     */
    fun noOfDays(fromDate: Date, toDate: Date): Int {
        val diff = toDate.time - fromDate.time
        // TimeUnit.convert truncates towards zero, so a reversed range gives a negative count.
        return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS).toInt()
    }

    /**
     * Opens the requested module through NavigationUtils.
     */
    override fun loadModuleFragment(moduleId: String, data: Bundle?) {
        NavigationUtils.openSelectedModule(requireContext(), moduleId, data)
    }

    /**
     * A new default address resets the type to electric, rebuilds the filter and reloads the
     * meters from that address.
     */
    override fun onDefaultServiceAddressChange() {
        manageToolbar()
        setupModule()
        resetFilter()
        mapMeterNumberLocally()
    }

    /**
     * All view models are scoped to this fragment.
     */
    override fun initViewModel() {
        paymentArrangementViewModel = ViewModelProvider(this).get(PaymentArrangementViewModel::class.java)
        viewModel = ViewModelProvider(this).get(UsageViewModel::class.java)
        notificationPreferenceViewModel = ViewModelProvider(this).get(NotificationPreferenceViewModel::class.java)
        billingViewModel = ViewModelProvider(this).get(BillingViewModel::class.java)
        viewModelBillHistory = ViewModelProvider(this).get(BillingHistoryViewModel::class.java)
    }

    /**
     * Demand applies only to electric in the monthly view with a non-currency unit.
     */
    override fun isDemandApplicable(): Boolean {
        return utilityType == 1 && isDurationSelected("M") && usageFilterData.filterSelection.selectedTypeUnit != "D"
    }

    /**
     * Resets the filter dialog's month choice to the current month and stores the current month's
     * first and last days.
     */
    fun initializeProjectedDates()
    {
        // These are shared companion fields of UsageDialogFragment, so the reset affects every
        // user of that dialog.
        UsageDialogFragment.Companion.isCurrentSelected = true
        UsageDialogFragment.Companion.isLastSelected = false
        UsageDialogFragment.Companion.isLastToLastSelected = false

        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val calendar = Calendar.getInstance()

        // The last day is set first and the first day second, on the same calendar and month;
        // March 2024 gives "2024-03-01" to "2024-03-31".
        calendar[Calendar.DAY_OF_MONTH] = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        projectedToDateString = simpleDateFormat.format(calendar.time)

        calendar[Calendar.DAY_OF_MONTH] = calendar.getActualMinimum(Calendar.DAY_OF_MONTH)
        projectedFromDateString = simpleDateFormat.format(calendar.time)
    }

    /**
     * Replaces the range start used by the chained monthly requests and the current bill filter.
     */
    fun setFromDateString(fromDateString: String) {
        this.fromDateString = fromDateString
    }

    /**
     * Loads the meters saved on the default address, selects the first, resets the filter, reloads
     * usage and sets up the tabs, all without a server call.
     */
    fun mapMeterNumberLocally() {
        meterList.clear()
        // A missing address or meter string is read as "[]", giving an empty list.
        meterList.addAll(UsageMeterData.convertToUsageMeterData(Utility.getDefaultServiceAddress()?.listOfMeters ?: "[]"))
        usageFilterData.meterList = meterList
        if(meterList.isNotEmpty()){
            usageFilterData.selectedMeter = meterList[0]
            selectedMeter = meterList[0]
        } else {
            selectedMeter = null
            usageFilterData.selectedMeter = null
        }
        onMeterChange()
        getUsageData()
        setupTabLayout()
    }

    /**
     * Routes each LiveData result to its handler. Numbered UsageOverviewObserver instances handle
     * the usage, weather, meter, rate, demand, projection and preference results. Bill history,
     * current bill and comparison follow each other here.
     */
    @SuppressLint("WrongConstant")
    override fun setObservers() {
        // Bill history always goes on to the current bill, empty or not.
        viewModelBillHistory.getBillingHistoryAsLiveData().observe(this, Observer<ArrayList<BillingHistory>> {
                callCurrentBillApi()
                // Any history means AMI bill history for the monthly range rule.
                UsageFilterData.billHistoryIsAMI = it.isNotEmpty()
        })
        // A stored current bill leads to the comparison request.
        billingViewModel.currentBillDetailAsLiveData.observe(
                this,
                Observer<BillSummary> {
                    currentBillDetail = it
                    getBillForCast()
                })
        // The comparison result ends the startup chain by setting up the tabs.
        billingViewModel.dashboardBillComparisionAsLiveData.observe(
                this,
                Observer<DashboardBillComparision> {
                    hideLoader()
                    comparisionData = it
                    setupTabLayout()
                })
        paymentArrangementViewModel.selectedInstallmentLiveData
                .observe(this, Observer<EligibleInstallmentPlan> { riderData = it })

        // Code 0 is the eligibility result.
        notificationPreferenceViewModel.getPreferenceDataEligibilityAsLiveData().observe(this,
                UsageOverviewObserver(this, 0)
        )
        // Green data arrives as Base64 and is saved as XML.
        viewModel.getUsageGreenDataResultData().observe(this, Observer<String> {
            hideLoader()
            exportUsageToExcelGreen(it)
        })
        viewModel.getDowanloadUsageDataResultDataResultData().observe(this, Observer<String> {
            hideLoader()
            exportUsageToExcel(it, false)
        })

        // Codes 2 to 18 route each data stream to its handler.
        viewModel.getUsageDataResultAsLiveData().observe(this,
                UsageOverviewObserver(this, 2)
        )
        viewModel.getUsageRatesDataResultAsLiveData().observe(this,
                UsageOverviewObserver(this, 3)
        )
        viewModel.getWeatherDataResultAsLiveData().observe(this,
                UsageOverviewObserver(this, 4)
        )

        viewModel.getMeterDataResultAsLiveData().observe(this,
                UsageOverviewObserver(this, 5)
        )

        viewModel.getUsageElectricDataALTAsLiveData().observe(this,
                UsageOverviewObserver(this, 6)
        )

        viewModel.getUsageElectricDataMISCAsLiveData().observe(this,
                UsageOverviewObserver(this, 7)
        )

        viewModel.getUsageElectricDataAsLiveData().observe(this,
                UsageOverviewObserver(this, 8)
        )

        viewModel.getUsageWaterDataAsLiveData().observe(this,
                UsageOverviewObserver(this, 9)
        )

        viewModel.getUsageGasDataAsLiveData().observe(this,
                UsageOverviewObserver(this, 10)
        )

        viewModel.getUsageGenerationDataAsLiveData().observe(this,
                UsageOverviewObserver(this, 11)
        )

        viewModel.getDemandElectricDataAsLiveData().observe(this,
                UsageOverviewObserver(this, 12)
        )

        viewModel.getDemandWaterDataAsLiveData().observe(this,
                UsageOverviewObserver(this, 13)
        )

        viewModel.getNetUsageDataAsLiveData().observe(this,
                UsageOverviewObserver(this, 14)
        )

        viewModel.getProjectedElectricDataAsLiveData().observe(this,
                UsageOverviewObserver(this, 15)
        )

        viewModel.getProjectedWaterDataAsLiveData().observe(this,
                UsageOverviewObserver(this, 16)
        )

        viewModel.getProjectedGasDataAsLiveData().observe(this,
                UsageOverviewObserver(this, 17)
        )

        notificationPreferenceViewModel.getPreferenceDataAsLiveData().observe(this,
                UsageOverviewObserver(this, 18)
        )
        // A bill history error still moves on to the current bill, so the tabs appear anyway.
        viewModelBillHistory.errorObserver.observe(this, Observer<ErrorObserver> {
                logHttpError(it)
                if (it.requestTag != null && it.requestTag!!
                                .equals("GET_BILLING_HISTORY")
                ) {
                        callCurrentBillApi()
                }
        })

        // Installment and preference errors hide the loader and show the message.
        paymentArrangementViewModel.errorObserver.observe(this, Observer<ErrorObserver> {
                logHttpError(it)
                hideLoader()
                activity?.let { activity -> SCMAlertDialog.showDialog(it.message, activity) }
        })

        notificationPreferenceViewModel.errorObserver.observe(this, Observer<ErrorObserver> {
                logHttpError(it)
                hideLoader()
                activity?.let { activity -> SCMAlertDialog.showDialog(it.message, activity) }
        })

        // Billing errors go to the observer with code 19, and usage errors to code 1.
        billingViewModel.errorObserver.observe(this,
                UsageOverviewObserver(this, 19)
        )
        viewModel.errorObserver.observe(this,
                UsageOverviewObserver(this, 1)
        )
    }

    /**
     * Starts the Excel download for the meters and dates chosen in the date range dialog; the
     * Base64 result comes back through the download observer.
     */
    override fun usageDateRangeFilterChanged(
        startDate: Date,
        endDate: Date,
        selectedMeter: List<OptionItem>,
    ) {
        // Each chosen meter's title goes into the JSON array as its meter id.
        val meters = JSONArray();
        for (meter in selectedMeter) {
            meters.put(meter.title)
        }
        showLoader()
        // Periodicity is fixed to "HH" and the net usage flag follows the filter.
        viewModel.downloadUsageData(
                meters,
                SCMDateUtils.convertDateToString(startDate, "yyyy-MM-dd"),
                SCMDateUtils.convertDateToString(endDate, "yyyy-MM-dd"),
                "HH",
                usageFilterData.filterSelection.isNetUsage)
    }

    /**
     * Below class store value and return it to set Labels etc to chart.
     */
    class UsageValueFormatter : SCMBaseValueFormatter {
        /**
         * Weather rows given by the fragment.
         */
        private var weatherData: List<ISCMWeatherData>? = null
        /**
         * Grouped bars whose UsageBarData labels feed the x axis.
         */
        private var scmGroupBars: SCMGroupBars? = null
        /**
         * Set only by the three-argument constructor; with the empty constructor, reading it
         * throws UninitializedPropertyAccessException.
         */
        lateinit var usageFilterData: UsageFilterData

        constructor() {}

        /**
         * Stores the weather, bars and filter this formatter reads its labels from.
         */
        constructor(
            weatherData: List<ISCMWeatherData>? = null,
            scmGroupBars: SCMGroupBars,
            usageFilterData: UsageFilterData
        ) : this() {
            this.weatherData = weatherData
            this.scmGroupBars = scmGroupBars
            this.usageFilterData = usageFilterData
        }

        override fun getSecondaryFormattedValue(entryIndex: Int, axis: AxisBase): String {
            var label = ""
            if (usageFilterData.filterSelection.isNetUsage) {
                if (entryIndex < scmGroupBars!!.barData.get(0).barData.size) {
                    if (scmGroupBars != null && scmGroupBars!!.barData.get(0).barData.get(
                            entryIndex
                        ) is UsageBarData
                    ) {
                        if (usageFilterData.filterSelection.selectedDuration == "D") {
                        }
                    }
                }
            } else {
                if (scmGroupBars != null && entryIndex < scmGroupBars!!.barData.size) {
                    if (scmGroupBars!!.barData.get(entryIndex).barData
                            .get(0) is UsageBarData
                    )
                        if (usageFilterData.filterSelection.selectedDuration == "D") {
                        }
                }
            }
            return label
        }

        override fun getBarStackedLabel(
            value: Float,
            stackedEntry: BarEntry?
        ): String {
            return ""
        }

        /**
         * Returns the primaryLabel of the bar at this x index, or an empty string when none
         * exists.
         */
        override fun getXAxisLabel(entryIndex: Int, axis: XAxis?): String {
            var label = ""
            // With net usage, x positions index the entries of the first group.
            if (usageFilterData.filterSelection.isNetUsage) {
                if (scmGroupBars != null && scmGroupBars!!.barData.size > 0 && entryIndex < scmGroupBars!!.barData
                        .get(0).barData.size
                ) {
                    if (scmGroupBars!!.barData.get(0).barData
                            .get(entryIndex) is UsageBarData
                    ) {
                        // Daily labels keep only the text before the first comma, so "Mar 05,
                        // 2024" shows as "Mar 05".
                        label =
                            if (usageFilterData.filterSelection.selectedDuration != "D") {
                                (scmGroupBars!!.barData.get(0).barData
                                    .get(entryIndex) as UsageBarData).primaryLabel
                            } else
                                (scmGroupBars!!.barData.get(0).barData
                                    .get(entryIndex) as UsageBarData).primaryLabel.split(",")[0]
                    }
                }
            } else {
                // Without net usage, each x position is its own group, and its first bar gives the
                // label.
                if (scmGroupBars != null && entryIndex < scmGroupBars!!.barData.size) {
                    if (scmGroupBars!!.barData.get(entryIndex).barData.size > 0) {
                        if (scmGroupBars!!.barData.get(entryIndex).barData
                                .get(0) is UsageBarData
                        ) {
                            label =
                                if (usageFilterData.filterSelection.selectedDuration != "D") {
                                    (scmGroupBars!!.barData.get(entryIndex).barData
                                        .get(0) as UsageBarData).primaryLabel
                                } else
                                    (scmGroupBars!!.barData.get(entryIndex).barData
                                        .get(0) as UsageBarData).primaryLabel.split(",")[0]

                        }
                    }
                }
            }
            return label
        }

        override fun getBarLabel(barEntry: BarEntry?): String {
            return ""
        }

    }
}
