package com.pelnelio.scm.module.usage.view

import android.content.Intent
import android.webkit.MimeTypeMap
import androidx.lifecycle.viewmodel.CreationExtras
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.callback.FragmentCommListener
import com.pelnelio.scm.application.data.database.entities.ServiceAddress
import com.pelnelio.scm.application.helper.ServiceAddressHelper
import com.pelnelio.scm.application.utils.FileUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.parseDouble
import com.pelnelio.scm.module.billing.viewmodel.BillingViewModel
import com.pelnelio.scm.module.notificationpreff.viewmodel.NotificationPreferenceViewModel
import com.pelnelio.scm.module.usage.model.ProjectedUsageData
import com.pelnelio.scm.module.usage.model.UsageChartData
import com.pelnelio.scm.module.usage.model.UsageDataSet
import com.pelnelio.scm.module.usage.model.UsageGraphData
import com.pelnelio.scm.module.usage.model.UsageMeterData
import com.pelnelio.scm.module.usage.model.chart_helpers.SCMBaseValueFormatter
import java.util.Base64
import java.util.Date
import java.util.Locale

// Part 14 of 17 of the UsageOverviewFragment class. It covers chart data binding,
// projected usage and load factor handling, exporting green usage data, average and peak
// calculation, and the labels, units and toolbar values shown for usage.
// Members used here that are declared in other parts:
//   private fun getGreenExcelFileName(): String
//   private fun getRightAxisValueFormatter(): SCMBaseValueFormatter
//   private fun setUsageColorAsPerUsageValue(data: UsageChartData)
//   private fun updateTopValues()
//   fun allMetersConsumption(usagegraphDataList: ArrayList<UsageGraphData>)
//   fun noOfDays(fromDate: Date, toDate: Date): Int
class UsageOverviewFragment : BaseUsageFragment(), FragmentCommListener, UsageDateRangeDialogFragment.UsageDateRangeFilterListener {

    private lateinit var billingViewModel: BillingViewModel
    private lateinit var notificationPreferenceViewModel : NotificationPreferenceViewModel
    private var usageDataSet: UsageDataSet? = null

    var utilityCount = 0
    var projectedUsageData: ProjectedUsageData? = null
    /**
     * Date filtering data "fromDateString, toDateString"
     */
    var fromDateString = ""
    var toDateString = ""
    /**
     * Factor to convert consumption to gallons
     */
    val gal = 0.26

    /**
     *  contains selectedMeter
     */
    private var selectedMeter: UsageMeterData? = null

    /**
     * From and TO as date
     */
    private lateinit var loadFactorFromDate: Date
    private lateinit var loadFactorToDate: Date

    fun bindDataToUsageChart(list: ArrayList<UsageGraphData>) {
        val usageChartDataList = ArrayList<UsageChartData>()
        // A null meter or meter number also takes this per-meter path, since the nullable equals
        // returns false for null.
        if (!selectedMeter?.meterNumber.equals("All", true)) {
            val index = list.indexOfFirst {
                it.tierTou.isNonEmptyString()
            }
            // Rows are reordered only when at least one has a tier or TOU value. Sorting by date
            // or season, then by tier, keeps the rows of one period next to each other.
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
                // The caller's list is reordered in place. The sorted result is a separate list,
                // so clearing the original first loses nothing.
                list.clear()
                list.addAll(linkedHashTierChartDataMap)
            }
            // The average is taken after sorting and before the chart items are built, from the
            // same rows.
            findAverageofUsage(list)

            for (i in 0 until list.size) {
                val usageChartData = UsageChartData()
                if (usageFilterData.filterSelection.selectedTypeUnit == "D") {
                    usageChartData.usageValue = list[i].amount.parseDouble()
                    usageChartData.usageColorCode = list[i].colorCode
                    usageChartData.generationValueColorCode=UsageGraphData.GENERATION_COLOR_CODE
                    usageChartData.tierTou = list[i].tierTou
                    setUsageColorAsPerUsageValue(usageChartData)
                } else {
                    val usage = when {
                        // Utility type 4 always charts generation, even when the gallon unit is
                        // selected.
                        utilityType == 4 -> {
                            // generation values for utility type 4
                            list[i].generation.parseDouble()
                        }
                        usageFilterData.filterSelection.selectedTypeUnit == "G" -> {
                            // Gallon unit example: a consumption of 100 charts as 100 * 0.26 =
                            // 26.0.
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
                // Monthly and seasonal bars are dated by their reading end. Monthly shows the full
                // from/to range, while seasonal shows only the start.
                if (isDurationSelected("M") ||
                    isDurationSelected("S")) {
                    usageChartData.usageDate = list[i].readingTo
                    if (usageFilterData.filterSelection.selectedDuration == "M") {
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
                    // For other durations the read date is reformatted from yyyy-MM-dd to
                    // MM/dd/yyyy for the label.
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
            // If usageDataSet is null, the built chart items are dropped.
            usageDataSet?.usageChartDataItems = usageChartDataList
        } else {
            allMetersConsumption(list)
        }
    }

    fun bindProjectedDataToUsageDataset(projectedUsageData: ProjectedUsageData) {
        this.projectedUsageData = projectedUsageData
        // This uses the same unit rules as the chart: amounts for "D", consumption times 0.26 for
        // "G", and raw consumption otherwise.
        when (usageFilterData.filterSelection.selectedTypeUnit) {
            "D" -> {
                usageDataSet?.estimatedNextBillUsage = projectedUsageData.projectedAmount
                usageDataSet?.soFarThisMonth = projectedUsageData.soFarThisMonthProjectedAmount
                usageDataSet?.averageYear = projectedUsageData.averageThisYearAmount
                usageDataSet?.highestYear= projectedUsageData.highestThisYearAmount

            }
            "G" -> {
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
        if (Utility.customerType == 2) {
            // With customer type 2, both lateinit load factor dates must already be set, or
            // reading them throws. When they fall on the same day, the load factor keeps its
            // previous value.
            if (!SCMDateUtils.isSameDay(loadFactorFromDate, loadFactorToDate)) {
                // Load factor is average demand divided by peak demand spread over the hours in
                // the range. For example, average 10, highest 20 over 30 days gives 10 / (20 * 30
                // * 24) = 10 / 14400 ≈ 0.000694. Any non-positive input shows "0.00" instead.
                usageDataSet?.loadFactor = if (projectedUsageData.averageDemandThisMonth > 0 && projectedUsageData.highestDemandThisMonth > 0)
                    (projectedUsageData.averageDemandThisMonth /
                        (projectedUsageData.highestDemandThisMonth *
                        noOfDays(loadFactorFromDate, loadFactorToDate) * 24)).toString()
                else "0.00"
            }
            usageDataSet?.peakLoad= projectedUsageData.highestDemandThisMonth.toString()
        }
        // This runs last so the top values read the fields set above.
        updateTopValues()
    }

    fun downloadGreenUsageData(fileData: String) {
        val fileName = FileUtils.checkAndCreateFileNameWithExtension(getGreenExcelFileName(), "xml")
        val destFileUri = FileUtils.createFileUri(requireActivity(), fileName, "xml")
        if (destFileUri != null) {
            // fileData must be Base64; invalid input makes decode throw IllegalArgumentException.
            // The dialog and the viewer chooser appear only after a successful write, and a null
            // URI does nothing.
            if (FileUtils.writeInFile(requireActivity(), destFileUri, Base64.getDecoder().decode(fileData))) {
                SCMAlertDialog.showDialog("File has been saved to your selected location with "
                        + FileUtils.getFileName(requireActivity(), destFileUri) + " filename.",
                    requireActivity())
                val intent = Intent(Intent.ACTION_VIEW)
                // Without this grant, the app picked in the chooser cannot read the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.setDataAndType(destFileUri, MimeTypeMap.getSingleton().getMimeTypeFromExtension("xml"))
                startActivity(Intent.createChooser(intent, "Open with"))
            }
        }
    }

    fun findAverageofUsage(usagegraphDataList: ArrayList<UsageGraphData>) {
        // The average and highest are computed only while the average is exactly 0.0, so later
        // calls keep the first result. If every value is zero, average() of the empty list gives
        // NaN, and NaN never equals 0.0.
        if (usageDataSet?.average == 0.0) {
            val usageListForAvg = ArrayList<Double>()
            var maxValue = 0.0
            for (i in usagegraphDataList) {
                if (usageFilterData.filterSelection.selectedTypeUnit == "D") {
                    // Zero readings are left out of the average but still take part in the
                    // maximum. Because the maximum starts at 0.0, it never drops below zero.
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
            usageDataSet?.average = usageListForAvg.average()
            usageDataSet?.highest = maxValue
        }
    }

    override val analyticsScreenName: String
        get() = "Usages Overview"

    override fun getDefaultViewModelCreationExtras(): CreationExtras {
        // View models obtained through the default factory receive no creation extras from this
        // fragment.
        return CreationExtras.Empty
    }

    fun getBillForCast() {
        showLoader()
        val defaultServiceAddress = Utility.defaultServiceAddress
        billingViewModel.fetchDashboardBillComparision(defaultServiceAddress?.serviceAccountNumber.clean(), "")
    }

    // Maps a duration filter code to the graph's duration code
    fun getDurationForGraph(selectedDuration: String): String {
        // Unknown codes fall back to "MO", the same code as "M" and "S".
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

    override fun getLeftAxisValueFormatter(): SCMBaseValueFormatter {
        // The left axis reuses the right axis formatter, so both axes label values the same way.
        return getRightAxisValueFormatter()
    }

    fun getManageUsageAlertStatus() {

        val defaultServiceAddress: ServiceAddress? = ServiceAddressHelper.getDefaultServiceAddress()
        val serviceAccountNumber = defaultServiceAddress?.serviceAccountNumber ?: ""
        // Falls back to an empty string when no user is logged in.
        val comingBill = SharedUser.logInUser?.id ?: ""
        notificationPreferenceViewModel.getPreferenceEligibility(serviceAccountNumber,comingBill, SharedUser.loggedInBPNumber,
            ServiceAddressHelper.getDefaultServiceAddress()?.isOwner ?: false)
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return getTabBarForDashboardFragments(showBackButton = false).hideElevation()
    }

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

}
