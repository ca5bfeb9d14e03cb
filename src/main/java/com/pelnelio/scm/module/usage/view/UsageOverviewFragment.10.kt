package com.pelnelio.scm.module.usage.view

import android.graphics.BitmapFactory
import com.pelnelio.scm.R
import com.pelnelio.scm.application.callback.FragmentCommListener
import com.pelnelio.scm.application.data.database.entities.GetUtilityData
import com.pelnelio.scm.application.helper.UtilityHelper
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.parseDouble
import com.pelnelio.scm.module.billing.model.BillSummary
import com.pelnelio.scm.module.notificationpreff.model.NotificationEligibility
import com.pelnelio.scm.module.usage.model.ProjectedUsageData
import com.pelnelio.scm.module.usage.model.UsageDataSet
import com.pelnelio.scm.module.usage.model.UsageGraphData
import com.pelnelio.scm.module.usage.model.UsageMeterData
import com.pelnelio.scm.module.usage.model.UsageRatesData
import com.pelnelio.scm.module.usage.model.WeatherData
import com.pelnelio.scm.module.usage.viewmodel.UsageViewModel

class UsageOverviewFragment : BaseUsageFragment(), FragmentCommListener, UsageDateRangeDialogFragment.UsageDateRangeFilterListener {


    private var currentBillDetail: BillSummary? = null
    private var isManageAlertShouldVisible = false
    private lateinit var viewModel: UsageViewModel
    private var usageDataSet: UsageDataSet? = null
    private var selectedMeter: UsageMeterData? = null
    private var fromDateString = ""
    private var toDateString = ""
    private var usageRatesData = ArrayList<UsageRatesData>()
    private var meterList = ArrayList<UsageMeterData>()
    private var weatherData = ArrayList<WeatherData>()
    private var projectedUsageData: ProjectedUsageData? = null

    private var usageGraphDataList = ArrayList<UsageGraphData>()
    private var usageGraphDataListOrigional = ArrayList<UsageGraphData>()
    private var usageGraphDataListALT = ArrayList<UsageGraphData>()
    private var usageGraphDataListMISC = ArrayList<UsageGraphData>()
    private var projectedFromDateString: String
    private var projectedToDateString: String


    private fun onNotificationEligibilityLoaded(list: ArrayList<NotificationEligibility>) {
        hideLoader()
        // The alert button is hidden only when none of the usage alert programs is eligible
        if (list.find { it.programID == "USAGE_PRGM-MNTH_KWH" }?.eligibilityStatus == "N"
            && list.find { it.programID == "USAGE_PRGM-DAILY_KWH" }?.eligibilityStatus == "N"
            && list.find { it.programID == "USAGE_PRGM-\$ALERTS" }?.eligibilityStatus == "N"
        ) {
            isManageAlertShouldVisible = false
        } else {
            isManageAlertShouldVisible = true
        }
        updateHighUsageAlertButtonVisibility()
    }

    private fun onUsageDataLoaded(usageDataSet: UsageDataSet?) {
        this.usageDataSet = usageDataSet
        val utilityData: GetUtilityData? = UtilityHelper.getUtilityInfo()
        // Falls back to 2 decimal places when utility info or its setting is null.
        usageFilterData.decimalPlaces = utilityData?.uptoDecimalPlaces ?: 2
        getUsageGraphData()
        getUsageRates()
    }

    private fun onUsageRatesLoaded(list: ArrayList<UsageRatesData>) {
        // Appends to the rates already held rather than replacing them.
        usageRatesData.addAll(list)
        loadUsageRatesDataToUI()
    }

    private fun onWeatherDataLoaded(list: ArrayList<WeatherData>) {
        weatherData.clear()
        bindWeatherDataToUsageData(list)
        generateIndexedWeatherArray(list)
        hideLoader()
        for (item in list) {
            item.bitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_humidity)
        }
        loadUsageDataToUI()
    }

    private fun onProjectedDataLoaded(data: ProjectedUsageData) {
        hideLoader()
        bindProjectedDataToUsageDataset(data)
        loadUsageDataToUI()
        if (usageFilterData.filterSelection.isShowWeather) {
            if (!usageFilterData.filterSelection.isNetUsage) {
                if (usageGraphDataList.size != 0) {
                    usageDataSet?.usageChartDataItems?.let { calculateWeatherDate(it) }
                    getWeatherData()
                }
            }
        }
    }

    private fun onProjectedDataUpdated(data: ProjectedUsageData) {
        bindProjectedDataToUsageDataset(data)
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


    private fun onGenerationValuesLoaded(list: ArrayList<UsageGraphData>) {
        if (list.size != 0) {
            setGenerationValues(list)
        }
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


    private fun onDemandValuesLoaded(list: ArrayList<UsageGraphData>) {
        setDemandValuesToUsageChartItems(list)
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


    private fun onDemandValuesWeatherLoaded(list: ArrayList<UsageGraphData>) {
        setDemandValuesToUsageChartItems(list)
        if (usageFilterData.filterSelection.isShowWeather) {
            usageDataSet?.usageChartDataItems?.let { calculateWeatherDate(it) }
            getWeatherData()
        } else {
            hideLoader()
            loadUsageDataToUI()
        }
    }

    private fun onUsageGraphLoaded(
        list: ArrayList<UsageGraphData>
    ) {
        hideLoader()
        // Missing months are filled only for monthly duration, and only when there is data to fill
        // between.
        if (usageFilterData.filterSelection.selectedDuration == "M") {
            if (list.isNotEmpty()) {
                addMonthMissing(list)
            }
        }

        bindDataToUsageChart(list)
        if (usageFilterData.filterSelection.isShowWeather) {
            if (list.size != 0) {
                usageDataSet?.usageChartDataItems?.let { calculateWeatherDate(it) }
                getWeatherData()
            } else {
                // With an empty list no weather is requested, so the chart loads without it.
                loadUsageDataToUI()
            }
        } else {
            hideLoader()
            loadUsageDataToUI()
        }
    }


    private fun onUsageGraphReplacedWithProjection(
        list: ArrayList<UsageGraphData>
    ) {
        // This empties the list object held so far before the field switches to the caller's list,
        // which is then referenced directly rather than copied.
        usageGraphDataList.clear()
        usageGraphDataList = list
        bindDataToUsageChart(list)
        // The projection request goes out only after the replacement data is bound to the chart.
        viewModel.getProjectedGasData(projectedFromDateString, projectedToDateString)
    }


    private fun onUsageGraphReplaced(
        list: ArrayList<UsageGraphData>
    ) {
        usageGraphDataList.clear()
        usageGraphDataList = list
        bindDataToUsageChart(list)
    }


    private fun handleUsageListAltUpdate(list: ArrayList<UsageGraphData>) {
        val duration = getDurationForGraph(usageFilterData.filterSelection.selectedDuration)
        val typeUnit = getUnitForGraph(usageFilterData.filterSelection.selectedTypeUnit)

        usageGraphDataListALT.clear()
        usageGraphDataListALT.addAll(list)
        // A null bill never matches. For rate category "VR-1G" the MISC series is fetched first,
        // and its handler then requests the regular electric data.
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

    private fun handleUsageListMiscUpdate(list: ArrayList<UsageGraphData>) {
        val duration = getDurationForGraph(usageFilterData.filterSelection.selectedDuration)
        val typeUnit = getUnitForGraph(usageFilterData.filterSelection.selectedTypeUnit)

        // Kept so that observeUsageList can append it when the type unit is "D".
        usageGraphDataListMISC.clear()
        usageGraphDataListMISC.addAll(list)
        viewModel.getMonthlyUsageElectricData(
            selectedMeter?.meterNumber ?: "", fromDateString, toDateString, typeUnit, duration
        )
    }

    private fun observeUsageList(list: ArrayList<UsageGraphData>) {
        usageGraphDataList.clear()
        usageGraphDataListOrigional.clear()
        val tmp = ArrayList<UsageGraphData>()
        // Two separate clone sets are made, so later summing, sorting and removal on the chart
        // list cannot alter the original copy or the copy used for the top values.
        for (item in list) {
            usageGraphDataListOrigional.add(item.makeClone())
            tmp.add(item.makeClone())
        }
        val newList = ArrayList<UsageGraphData>()
        for (item in list) {
            if (item.consumption.parseDouble() != 0.0 || item.amount.parseDouble() != 0.0) {
                newList.add(item)
            }
        }
        // Rows are dropped only when every row has zero consumption and zero amount. For example,
        // rows (0,0) and (5,0) are both kept, but (0,0) and (0,0) leave the list empty.
        if (newList.isEmpty()) {
            list.clear()
        }
        // The field now refers to the caller's list itself, so later edits also change that list.
        usageGraphDataList = list

        if (usageFilterData.filterSelection.selectedTypeUnit == "D") {
            usageGraphDataList.addAll(usageGraphDataListMISC)
        }
        if (isDurationSelected("M")) {
            if (!usageGraphDataList.isNullOrEmpty()) {
                // Order matters: missing months are added before sorting by readingTo so that they
                // fall into place, and tier rows are removed last.
                usageGraphDataList = sumTierTouDataIfMoreEntries(usageGraphDataList)
                addMonthMissing(usageGraphDataList)
                usageGraphDataList.sortBy { item ->
                    item.readingTo
                }
                usageGraphDataList = removeConsumptionWithTeirValaue(usageGraphDataList)
                val peerkList = removeConsumptionWithTeirValaue(tmp)



                if (usageFilterData.filterSelection.isCurrentBillSelected) {
                    // A yyyy-MM-dd start date becomes its two-digit month followed by the
                    // four-digit year, which matches monthYearMMYYYYReadingTo.
                    val currentBillMMYYYY =
                        SCMDateUtils.convertStringToGivenDateFormat(fromDateString, "yyyy-MM-dd", "MMyyyy")
                    var tmpList = usageGraphDataList.filter { item ->
                        item.monthYearMMYYYYReadingTo == currentBillMMYYYY
                    }
                    if(tmpList.isNotEmpty()) {
                        usageGraphDataList.removeAll(tmpList)
                    }
                }


                if (projectedUsageData == null || usageFilterData.filterSelection.isCurrentBillSelected) {
                    // Top values are computed from the cloned list, so the current-bill month
                    // removed above still counts.
                    topHeadeValueCalculate(peerkList)
                }
            }

        }
        bindDataToUsageChart(usageGraphDataList)

        if (utilityType == 1 && usageFilterData.filterSelection.isNetUsage && (isDurationSelected(
                "D"
            ) || isDurationSelected("H"))
        ) {
            setGenerationValues(usageGraphDataList)
        }
        // Monthly net usage for utilityType 1 requests net usage instead of weather.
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
        // The UI is loaded now even while a weather or net-usage request is pending, and those
        // callbacks load it again.
        this.hideLoader()
        loadUsageDataToUI()
        updateTopValues()
    }

    private fun observeMeterList(list: ArrayList<UsageMeterData>) {
        hideLoader()
        meterList.clear()
        meterList.addAll(list)
        usageFilterData.meterList = meterList
        // The first meter is selected by default. An empty list clears the selection before usage
        // data is requested.
        if (meterList.isNotEmpty()) {
            usageFilterData.selectedMeter = meterList[0]
            setSelectedMeter(meterList[0])
        } else {
            setSelectedMeter(null)
            usageFilterData.selectedMeter = null
        }
        onMeterChange()
        getUsageData()
        setupTabLayout()
    }
}
