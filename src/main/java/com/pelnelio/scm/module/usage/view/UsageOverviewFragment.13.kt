package com.pelnelio.scm.module.usage.view

import android.util.DisplayMetrics
import android.view.View
import com.pelnelio.scm.R
import com.pelnelio.scm.application.callback.FragmentCommListener
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.parseDouble
import com.pelnelio.scm.databinding.UsageOverviewFragmentBinding
import com.pelnelio.scm.module.home.model.DashboardBillComparision
import com.pelnelio.scm.module.usage.model.ProjectedUsageData
import com.pelnelio.scm.module.usage.model.UsageChartData
import com.pelnelio.scm.module.usage.model.UsageDataSet
import com.pelnelio.scm.module.usage.model.UsageGraphData
import com.pelnelio.scm.module.usage.model.UsageMeterData
import com.pelnelio.scm.module.usage.model.UsageTopValueDataItem
import java.util.Locale

class UsageOverviewFragment : BaseUsageFragment(), FragmentCommListener,
    UsageDateRangeDialogFragment.UsageDateRangeFilterListener {

    private lateinit var binding: UsageOverviewFragmentBinding

    private var isManageAlertShouldVisible: Boolean = false
    private var selectedMeter: UsageMeterData? = null

    private val gallonConversionFactor = 0.0

    private var usageGraphDataListMISC: ArrayList<UsageGraphData> = arrayListOf()

    private var projectedUsageData: ProjectedUsageData? = null
    private val topUsageValueDataItems: ArrayList<UsageTopValueDataItem> = arrayListOf()
    private var usageDataSet: UsageDataSet? = null
    private var comparisionData: DashboardBillComparision? = null
    /**
     * Rebuilds projectedUsageData from the given readings. Monthly totals give the highest and
     * average values, and current-month consumption gives the so-far values.
     */
    private fun topHeadeValueCalculate(list: ArrayList<UsageGraphData>) {
        val usageGraphDataListAmount: ArrayList<Double> = arrayListOf()
        val usageGraphDataListConsumption: ArrayList<Double> = arrayListOf()
        val usageDatalist: ArrayList<UsageGraphData> = arrayListOf()
        usageDatalist.addAll(list)
        // In "D" mode the MISC readings are merged in, so they count toward the monthly totals.
        // The so-far step below uses only list.
        if (getUsageFilterData().filterSelection.selectedTypeUnit == "D") {
            usageDatalist.addAll(usageGraphDataListMISC)
        }
        val now = SCMDateUtils.currentCalendar.time
        val currentMonthYear =
            SCMDateUtils.convertDateToString(now, "MMyyyy")
        // Readings are summed per reading-to month. For example, two readings in 032024 with
        // amounts 40 and 60 give one month total of 100.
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



        projectedUsageData = ProjectedUsageData()
        // With no readings maxOrNull is null, so the highest value falls back to 0.0.
        projectedUsageData?.highestThisYearAmount = usageGraphDataListAmount.maxOrNull() ?: 0.0
        projectedUsageData?.highestThisYearConsumption = usageGraphDataListConsumption.maxOrNull() ?: 0.0
        // Only months with a positive total count towards the average
        val totalMonthsAmount = usageGraphDataListAmount.filter { it > 0.0 }.size
        val totalMonthsConsumption = usageGraphDataListConsumption.filter { it > 0.0 }.size
        // Monthly amounts of 0, 100 and 50 give 150 / 2 = 75, because the zero month is left out.
        // The two guards keep this away from a divide by zero.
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
        // Keys are matched against the current month formatted as MMyyyy.
        list.groupBy {
            it.monthYearMMYYYYReadingTo
        }.forEach { map ->
            if (map.key == currentMonthYear) {
                map.value.forEach {
                    usageGraphDataListConsumptionSoFarThisMonth.add(it.consumption.parseDouble())
                }
            }
        }

        // When no reading falls in the current month, the so-far fields keep the defaults of the
        // fresh object created above.
        if (usageGraphDataListConsumptionSoFarThisMonth.size > 0) {
            projectedUsageData?.soFarThisMonthProjectedAmount =
                usageGraphDataListAmountSoFarThisMonth.sum()
            projectedUsageData?.soFarThisMonthProjectedConsumption =
                usageGraphDataListConsumptionSoFarThisMonth.sum()
        }
    }


    private fun updateHighUsageAlertButtonVisibility() {
        // Utility type 4 never shows the alert row. Other types show it only when
        // isManageAlertShouldVisible is set.
        if (getUsageFilterData().utilityType == 4) {
            binding.tvUsageAlertLL?.makeGone()
        } else {
            binding.tvUsageAlertLL.visibility =
                if (isManageAlertShouldVisible) View.VISIBLE else View.GONE
            // The theme color is used only when the filter allows the high usage alert and the
            // selected meter is AMI. A null meter gets the button color.
            if (getUsageFilterData().isHighUsageAlertVisible && selectedMeter?.isAMI == true) {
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

    private fun updateLabel() {

        // The info button appears only for utility type 1 with duration "D" or "H" selected.
        if (getUtilityType() == 1) {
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

        binding.tvMeterName?.text = selectedMeter?.let {
            "${it.title} ${it.subtitle}"
        } ?: getLabelText(R.string.ML_Common_SelectMeter)

        binding.tvLabel?.text = when (getUtilityType()) {
            1 ->
                "${getLabelText(R.string.Usage_Power)} ${x2.m_2.k(getLabelText(R.string.ML_USAGE).lowercase(Locale.getDefault()))}"

            2 ->
                "${getLabelText(R.string.Usage_Water)} ${x2.m_2.k(getLabelText(R.string.ML_USAGE).lowercase(Locale.getDefault()))}"

            3 ->
                "${getLabelText(R.string.Usage_Gas)} ${x2.m_2.k(getLabelText(R.string.ML_USAGE).lowercase(Locale.getDefault()))}"

            // Type 4 keeps the usage label unchanged, unlike types 1 to 3. Unknown types get an
            // empty label.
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

    private fun updateTopValues() {
        updateTopValuesNew()
    }

    /**
     * Items are rebuilt in the same list the adapter holds, so notifyDataSetChanged shows them
     * without a new adapter.
     */
    private fun updateTopValuesNew() {
        topUsageValueDataItems.clear()
        val usageUtility = getUsageUnit()


        val highestThisYearLabel = getLabelText(R.string.ML_NETUSAGE_LBL_HighestThisYear)
        val averageThisYearLabel = getLabelText(R.string.ML_Average_This_Year)
        val usageSofarThisMonthLabel = getLabelText(R.string.Usage_So_Far_This_Month)

        // This makes the let block always run, so the highest and average rows always appear, with
        // zeros before any calculation.
        if (projectedUsageData == null)
            projectedUsageData = ProjectedUsageData()

        projectedUsageData?.let {

            // The so-far row comes first, appears only for AMI meters, and takes its values from
            // comparisionData.
            if (selectedMeter?.isAMI == true) {
                topUsageValueDataItems.add(
                    UsageTopValueDataItem(
                        label = usageSofarThisMonthLabel,
                        usageAmount = comparisionData?.projectedBill ?: 0.0,
                        usageConsumption = comparisionData?.currentUsageKwh ?: 0.0,
                        usageUnitText = usageUtility,
                        usageUnitTextForConsumption = "",
                        isMarked = true,
                        markedLabel = getLabelText(R.string.ML_Stated_Value),
                        getDecimalPlaces()
                    )
                )
            }

            topUsageValueDataItems.add(
                UsageTopValueDataItem(
                    label = highestThisYearLabel,
                    usageAmount = it.highestThisYearAmount,
                    usageConsumption = it.highestThisYearConsumption,
                    usageUnitText = usageUtility,
                    usageUnitTextForConsumption = "",
                    decimalPlaces = getDecimalPlaces()
                )
            )

            topUsageValueDataItems.add(
                UsageTopValueDataItem(
                    label = averageThisYearLabel,
                    usageAmount = it.averageThisYearAmount,
                    usageConsumption = it.averageThisYearConsumption,
                    usageUnitText = usageUtility,
                    usageUnitTextForConsumption = "",
                    decimalPlaces = getDecimalPlaces()
                )
            )
        }
        val adapter = binding.rcvTopValues?.adapter
        if (adapter == null) {


            // The item width is set once from the display, for example 1080 px wide gives 864 px.
            // With no activity the metrics stay at zero.
            val displayMetrics = DisplayMetrics()
            val baseActivity = activity
            baseActivity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)


            binding.rcvTopValues?.adapter =
                TopValueAdapter(topUsageValueDataItems, (displayMetrics.widthPixels * .8).toInt())
        } else {
            adapter.notifyDataSetChanged()
        }

        binding.rcvTopValues?.makeVisible()
    }

    /**
     * Sums the readings of each group into one chart point and stores the highest and average
     * values on usageDataSet, if it exists.
     */
    fun allMetersConsumption(usagegraphDataList: ArrayList<UsageGraphData>) {
        val valuesList = ArrayList<UsageChartData>()
        var highestUsageValue = 0.0
        val avgConsumptionUsageValue: Double
        val usageAvgList = ArrayList<Double>()
        // "M" groups by readingFrom, and all other durations group by readDate. groupBy keeps
        // first-seen key order, so chart points follow input order.
        val keys =
            if (getUsageFilterData().filterSelection.selectedDuration == "M") {
                usagegraphDataList.groupBy { it.readingFrom }
            } else {
                usagegraphDataList.groupBy { it.readDate }
            }
        for (groupKey in keys.keys) {
            val usageModel = UsageChartData()
            var tempMaxValue = 0.0
            for (i in keys[groupKey]?.indices ?: IntRange.EMPTY) {

                // "D" sums amount and takes priority over utility type 4. Otherwise type 4 sums
                // generation.
                val tempValue =
                    when {
                        (getUsageFilterData().filterSelection.selectedTypeUnit == "D") -> {
                            (keys[groupKey]!![i].amount).parseDouble()
                        }

                        getUtilityType() == 4 ->
                            (keys[groupKey]!![i].generation).parseDouble()

                        ((getUsageFilterData().filterSelection.selectedTypeUnit == "G")) ->
                            (keys[groupKey]!![i].consumption).parseDouble() * gallonConversionFactor

                        else ->
                            (keys[groupKey]!![i].consumption).parseDouble()
                    }
                tempMaxValue += tempValue
            }

            // highestUsageValue starts at 0.0, so groups whose total is negative never raise it.
            if (highestUsageValue < tempMaxValue) {
                highestUsageValue = tempMaxValue
            }
            // Zero groups still get a chart point but are left out of the average.
            if (tempMaxValue != 0.0)
                usageAvgList.add(tempMaxValue)

            usageModel.usageValue = tempMaxValue
            usageModel.usageDate =
                if (getUsageFilterData().filterSelection.selectedDuration == "M" || UsageOverviewDurationHelper.isDurationSelected(
                        this,
                        "S"
                    )

                ) {
                    // Index 0 always exists because groupBy never makes an empty group.
                    keys[groupKey]!![0].readingTo
                } else {
                    keys[groupKey]!![0].readDate
                }

            valuesList.add(usageModel)
        }

        // If every group sums to zero the list is empty, and average() then returns NaN.
        avgConsumptionUsageValue = usageAvgList.average()
        usageDataSet?.let {
            it.average = avgConsumptionUsageValue
            it.highest = highestUsageValue
        }


        for (data in valuesList) {
            getUtilityType()
            data.generationValueColorCode = UsageGraphData.GENERATION_COLOR_CODE
        }
        usageDataSet?.usageChartDataItems = valuesList
    }
}
