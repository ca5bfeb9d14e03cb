package com.pelnelio.scm.module.usage.view

import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.pelnelio.scm.R
import com.pelnelio.scm.application.callback.FragmentCommListener
import com.pelnelio.scm.application.utils.CurrencyUtils
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.parseDouble
import com.pelnelio.scm.application.widget.drawabletoolbox.DrawableBuilder
import com.pelnelio.scm.databinding.UsageOverviewFragmentBinding
import com.pelnelio.scm.module.browser.view.SCMBrowserActivity
import com.pelnelio.scm.module.usage.model.ISCMChartData
import com.pelnelio.scm.module.usage.model.UsageBarData
import com.pelnelio.scm.module.usage.model.UsageChartData
import com.pelnelio.scm.module.usage.model.UsageDataSet
import com.pelnelio.scm.module.usage.model.UsageFilterData
import com.pelnelio.scm.module.usage.model.UsageRatesData
import com.pelnelio.scm.module.usage.model.WeatherData
import com.pelnelio.scm.module.usage.model.chart_helpers.SCMBaseValueFormatter
import com.pelnelio.scm.module.usage.view.dialogfragments.UsageDialogFragment
import com.pelnelio.scm.module.usage.viewmodel.UsageViewModel
import java.util.Calendar
import java.util.Date
import org.json.JSONObject

class UsageOverviewFragment : BaseUsageFragment(), FragmentCommListener,
    UsageDateRangeDialogFragment.UsageDateRangeFilterListener {

    private lateinit var binding: UsageOverviewFragmentBinding
    private val rightAxisValueFormatterDelegate = makeLazy<SCMBaseValueFormatter>()
    private var usageDataSet: UsageDataSet? = null
    private lateinit var viewModel: UsageViewModel
    private var usageRatesData = ArrayList<UsageRatesData>()
    var filteredUsageRatesData = ArrayList<UsageRatesData>()
    private var weatherData = ArrayList<WeatherData>()
    private val rightAxisValueFormatter: SCMBaseValueFormatter get() = rightAxisValueFormatterDelegate.value
    private val usageRatesValueFormatterDelegate = makeLazy<SCMBaseValueFormatter>()

    companion object {
        // Copies the caller's bundle into a fresh one, so the fragment's arguments are never null
        // even when no bundle is passed.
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
     * Here startDate holds the later bound and endDate the earlier one, so the request's start
     * string is built from endDate and its end string from startDate.
     */
    private fun getNetUsage() {
        showLoader()
        var startDate = getUsageFilterData().filterSelection.selectedDate ?: Date()
        // A selection of today is moved back one day, e.g. today's date becomes yesterday before
        // any range is worked out.
        startDate =
            if (SCMDateUtils.isSameDay(startDate, Date())) Calendar.getInstance()
                .apply { time = startDate; add(Calendar.DATE, -1) }.time else startDate
        // One year back is the fallback for durations not listed below.
        var endDate = Calendar.getInstance()
            .apply { time = startDate; add(Calendar.YEAR, -1) }.time
        when (getUsageFilterData().filterSelection.selectedDuration) {
            "M", "B" -> {
                endDate = Calendar.getInstance()
                    .apply { time = startDate; add(Calendar.MONTH, -UsageFilterData.usageMonthDuration) }.time
            }
            "D" -> {
                endDate = Calendar.getInstance()
                    .apply { time = startDate; add(Calendar.DAY_OF_MONTH, -30) }.time
            }
            "H", "MI" -> {
                // Hourly and minute views cover a single day: endDate becomes 00:00:00 and
                // startDate 23:59:00 of the same date.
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
            getDurationForGraph(getUsageFilterData().filterSelection.selectedDuration)

        var startDateString =
            SCMDateUtils.convertDateToString(endDate, "yyyy-MM-dd")
        var endDateString =
            SCMDateUtils.convertDateToString(startDate, "yyyy-MM-dd")
        // Hourly and minute requests need time of day, so they switch to the "yyyy-MM-dd HH:mm:ss"
        // format instead of plain dates.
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
        viewModel.getNetUsageData("", startDateString, endDateString, "kWh", apiCallDuration)

    }

    private fun getRoundDrawable(drawableColor: Int): Drawable {
        return DrawableBuilder()
            .solidColor(drawableColor)
            .oval()
            .build()
    }


    private fun getSecondaryLabel(index: Int): String {
        // Guards against a null data set before indexing into usageChartDataItems.
        if (usageDataSet != null && usageDataSet?.usageChartDataItems!!.size >= index) {
            var unitType = getUsageUnit()
            // A unit equal to the currency format goes before the value with no space; any other
            // unit follows after a space, e.g. "12.5 kWh".
            unitType =
                if (unitType == Utility.getCurrencyFormat()) unitType + (usageDataSet!!.usageChartDataItems[index] as UsageChartData).usageValue else (usageDataSet!!.usageChartDataItems[index] as UsageChartData).usageValue + " " + unitType
            return unitType
        }
        return ""
    }

    /**
     * Gives e.g. "Usage_M_123" for duration "M" and service account number "123".
     */
    private fun getUasegExcelFileName(): String {
        val duration = getUsageFilterData().filterSelection.selectedDuration
        val defaultServiceAddress = Utility.defaultServiceAddress
        return "Usage_" + duration + "_" + (defaultServiceAddress?.serviceAccountNumber).clean()
    }

    private fun getUnitForGraph(selectedDuration: String): String {
        return when (selectedDuration) {
            "G", "W" -> "HCF"
            "C" -> "CCF"
            "D" -> {
                when (getUtilityType()) {
                    2 -> "HCF"
                    3 -> "CCF"
                    else -> "kWh"
                }
            }
            else -> "kWh"
        }
    }

    private fun getUnitforDemandGraph(): String {
        getUtilityType()
        return "KW"
    }

    private fun getUsageBarsEntries(): ArrayList<ISCMChartData> {
        if (usageDataSet?.usageChartDataItems == null || usageDataSet?.usageChartDataItems!!.isEmpty()) {
            return ArrayList()
        }
        // Capacity is only a hint; with net usage on, two entries are added per item, so the list
        // ends up twice as long.
        val entries = ArrayList<ISCMChartData>(usageDataSet!!.usageChartDataItems.size)
        for (index in 0 until usageDataSet!!.usageChartDataItems.size) {
            val xLabel = getXAxisLabel(index)
            val yLabel = getSecondaryLabel(index)
            var barEntry: UsageBarData =
                UsageBarData(
                    usageDataSet!!.usageChartDataItems[index] as UsageChartData,
                    "Consumed",
                    xLabel,
                    yLabel
                )
            // Only the "Consumed" bar carries the solar flag for utility type 4.
            if (getUtilityType() == 4) {
                barEntry.setSolar(true)
            }
            entries.add(barEntry)
            if (getUsageFilterData().filterSelection.isNetUsage) {
                // The "Generated" bar reuses the same item and labels as the "Consumed" bar, so
                // each x position gets a pair.
                barEntry = UsageBarData(
                    usageDataSet!!.usageChartDataItems[index] as UsageChartData,
                    "Generated",
                    xLabel,
                    yLabel
                )
                barEntry.setNetUsage(getUsageFilterData().filterSelection.isNetUsage)
                entries.add(barEntry)
            }

        }
        return entries
    }

    fun getUsageData() {
        if (UsageDialogFragment.isOpen()) {
            UsageDialogFragment.dismissDialog()
        }
        // Weather and the previous data set are cleared before loading, so stale values from an
        // earlier filter are not drawn.
        weatherData.clear()
        usageDataSet = null
        showLoader()
        updateLabel()
        // The tier/TOU and off-peak cards stay hidden until new data decides whether they apply.
        binding.cvTierTouId?.makeGone()
        binding.cvMonthlyOffPeakPlan?.makeGone()
        var startDate = getUsageFilterData().filterSelection.selectedDate ?: Date()
        var endDate = Calendar.getInstance()
            .apply { time = startDate; add(Calendar.YEAR, -1) }.time
        when (getUsageFilterData().filterSelection.selectedDuration) {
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
            getUtilityType()
        }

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

    private fun getUsageGraphData() {
        binding.usageChart?.clear()
        val response = JSONObject()
        usageDataSet = UsageDataSet.mapWithJSON(response)
        if (UsageDialogFragment.isOpen()) {
            UsageDialogFragment.dismissDialog()
        }
        getUsageRates()
        getDataAccordingToUtilityType()
    }

    private fun getUsageRates() {
        // Utility type 4 hides both rate views; type 1 shows only the link; other types leave
        // visibility as it was.
        when (getUtilityType()) {
            4 -> {
                binding.cvUsageRates?.makeGone()
                binding.cvRatesLink.makeGone()
            }
            1 -> {
                binding.cvUsageRates.makeGone()
                binding.cvRatesLink.makeVisible()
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


    private fun getUsageRatesData() {
        // Old rates are cleared first so results from the new request are not appended to them.
        usageRatesData.clear()
        viewModel.getUsageRates(getUtilityType())
    }

    private val usageRatesValueFormatter: SCMBaseValueFormatter
        get() = usageRatesValueFormatterDelegate.value

    private fun getWaterUsageRange(index: Int): String {
        if (filteredUsageRatesData.isEmpty()) {
            return ""
        }
        // The index wraps around the rates list, but the tier number shown is index + 1 without
        // wrapping, e.g. with three rates index 4 shows "Tier 5" using the second rate.
        val data = filteredUsageRatesData[index % filteredUsageRatesData.size]
        val rate = getWaterUsageRate(index)
        val rateRange =
            "'Tier " + (index + 1) + "'+ '<br/>'+'" + "Rate: " + rate + "'+'<br/>'+'" + "Range: " + data.getTierFrom() + "-" + (data.getTierTo()) + "'"

        return rateRange
    }

    private fun getWaterUsageRate(index: Int): String {
        // An empty rates list yields an empty string instead of dividing by zero in the modulo
        // below.
        if (filteredUsageRatesData.isEmpty()) {
            return ""
        }
        return CurrencyUtils.formatCurrency(filteredUsageRatesData[index % filteredUsageRatesData.size].rate.parseDouble())
    }

    private fun getWeatherData() {
        showLoader()
        weatherData.clear()
        val defaultServiceAddress = Utility.defaultServiceAddress
        // usageDataSet must be set before this call; the !! throws if it is still null.
        viewModel.getUsageWeatherData(
            usageDataSet!!, "3",
            (defaultServiceAddress?.contract).clean()
        )
    }

}
