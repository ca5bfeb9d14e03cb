package com.pelnelio.scm.module.usage.view

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.pelnelio.scm.R
import com.pelnelio.scm.application.callback.FragmentCommListener
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.databinding.UsageOverviewFragmentBinding
import com.pelnelio.scm.module.billing.model.BillSummary
import com.pelnelio.scm.module.billing.model.EligibleInstallmentPlan
import com.pelnelio.scm.module.billing.viewmodel.BillingHistoryViewModel
import com.pelnelio.scm.module.billing.viewmodel.BillingViewModel
import com.pelnelio.scm.module.billing.viewmodel.PaymentArrangementViewModel
import com.pelnelio.scm.module.home.model.DashboardBillComparision
import com.pelnelio.scm.module.notificationpreff.viewmodel.NotificationPreferenceViewModel
import com.pelnelio.scm.module.usage.model.ProjectedUsageData
import com.pelnelio.scm.module.usage.model.UsageDataSet
import com.pelnelio.scm.module.usage.model.UsageGraphData
import com.pelnelio.scm.module.usage.model.UsageMeterData
import com.pelnelio.scm.module.usage.model.UsageRatesData
import com.pelnelio.scm.module.usage.model.UsageTopValueDataItem
import com.pelnelio.scm.module.usage.model.WeatherData
import com.pelnelio.scm.module.usage.viewmodel.UsageViewModel
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class UsageOverviewFragment : BaseUsageFragment(), FragmentCommListener,
    UsageDateRangeDialogFragment.UsageDateRangeFilterListener {
    private lateinit var binding: UsageOverviewFragmentBinding
    var usageGraphDataList: ArrayList<UsageGraphData> = ArrayList()
    private var usageGraphDataListOrigional: ArrayList<UsageGraphData> = ArrayList()
    private var usageGraphDataListALT: ArrayList<UsageGraphData> = ArrayList()
    private var usageGraphDataListMISC: ArrayList<UsageGraphData> = ArrayList()
    private lateinit var viewModel: UsageViewModel
    var tempSoFarUsage = 0.0
    var tempSoFarUsageCharges = 0.0
    private var projectedUsageData: ProjectedUsageData? = null
    private var isSolarVisible = false
    private var isDemandAvailable = false
    private lateinit var viewModelBillHistory: BillingHistoryViewModel
    private var comparisionData: DashboardBillComparision? = null
    private var fromDateString = ""
    private var toDateString = ""
    private var selectedTimeAMPM = USAGE_RATE_AM
    private var usageRatesData: ArrayList<UsageRatesData> = ArrayList()
    var filteredUsageRatesData: ArrayList<UsageRatesData> = ArrayList()
    private lateinit var notificationPreferenceViewModel: NotificationPreferenceViewModel
    private var selectedMeter: UsageMeterData? = null
    private var meterList: ArrayList<UsageMeterData> = ArrayList()
    private var usageDataSet: UsageDataSet? = null
    private var isManageAlertShouldVisible = false
    private var weatherData: ArrayList<WeatherData> = ArrayList()
    private var currentBillDetail: BillSummary? = null

    private lateinit var paymentArrangementViewModel: PaymentArrangementViewModel
    private var riderData: EligibleInstallmentPlan? = null
    private val topUsageValueDataItems = arrayListOf<UsageTopValueDataItem>()
    private val gal = 748.051948057191
    private var projectedFromDateString = ""
    private var projectedToDateString = ""
    private var loadFactorFromDate: Date = Date()
    private var loadFactorToDate: Date = Date()
    private lateinit var billingViewModel: BillingViewModel

    /*variables for utility widget*/
    private var utilityCount = 0

    /**
     * Created on first use and holds a reference to this fragment.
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

    private val onUtilityChangeListener = RadioGroup.OnCheckedChangeListener { _, _ -> }

    private fun addLegendItem(text: String, color: Int) {
        // This cast throws if the fragment is not attached to an Activity.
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
     * Adds white placeholder entries for months in the selected range that have no usage data, so
     * the graph shows a gap instead of skipping those months.
     */
    private fun addMonthMissing(dataList: ArrayList<UsageGraphData>) {
        // The local names are swapped: toDate holds the range start and is the cursor, and
        // fromDate holds the range end.
        var toDate = SCMDateUtils.convertToDate(fromDateString, "yyyy-MM-dd")
        val fromDate = SCMDateUtils.convertToDate(toDateString, "yyyy-MM-dd")

        // add missing   months
        var index = 0

        // Checks at most 12 months, so a longer range only gets its first twelve months filled.
        while (toDate.before(fromDate) && index < 12) {
            val cal = Calendar.getInstance()
            cal.time = toDate
            // The cursor moves forward before the lookup, so the start month itself is never
            // checked. With a start three months before the end, the months checked are start+1,
            // start+2 and the end month.
            cal.add(Calendar.MONTH, 1)
            toDate = cal.time

            val year = cal.get(Calendar.YEAR)
            // Calendar.MONTH is zero-based, so 1 is added to match toMonth.
            val month = cal.get(Calendar.MONTH) + 1

            val data = dataList.firstOrNull {
                it.toYear == year && it.toMonth == month
            }

            if (data == null) {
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

                // The placeholder spans the month that ends at the cursor date.
                val cal = Calendar.getInstance()
                cal.time = toDate
                cal.add(Calendar.MONTH, -1)

                newData.readingFrom =
                    SCMDateUtils.convertDateToString(
                        cal.time,
                        "yyyy-MM-dd'T'HH:mm:ss"
                    )
                newData.readingFromAsDate = cal.time
                newData.colorCode = "#ffffff"
                // Inserting at index keeps month order only when dataList holds one ascending
                // entry per month.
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
         * extraArgs is copied into a new Bundle, so null still gives the fragment empty, non-null
         * arguments.
         */
        fun newInstance(extraArgs: Bundle?): Fragment {
            val fragment = UsageOverviewFragment()
            val bundle = Bundle()
            extraArgs?.let { bundle.putAll(it) }
            fragment.arguments = bundle
            return fragment
        }
    }
}
