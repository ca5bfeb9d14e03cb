package com.pelnelio.scm.module.usage.view

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.webkit.MimeTypeMap
import androidx.fragment.app.Fragment
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.pelnelio.scm.R
import com.pelnelio.scm.application.callback.FragmentCommListener
import com.pelnelio.scm.application.data.database.entities.ServiceAddress
import com.pelnelio.scm.application.runtimepermission.SCMPermissionUtils
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.FileUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.parseDouble
import com.pelnelio.scm.databinding.UsageOverviewFragmentBinding
import com.pelnelio.scm.module.billing.viewmodel.BillingHistoryViewModel
import com.pelnelio.scm.module.billing.viewmodel.BillingViewModel
import com.pelnelio.scm.module.usage.model.UsageChartData
import com.pelnelio.scm.module.usage.model.UsageDataSet
import com.pelnelio.scm.module.usage.model.UsageGraphData
import com.pelnelio.scm.module.usage.model.UsageMeterData
import com.pelnelio.scm.module.usage.model.UsageUtils
import com.pelnelio.scm.module.usage.model.WeatherData
import com.pelnelio.scm.module.usage.viewmodel.UsageViewModel
import java.util.Base64
import java.util.Calendar
import java.util.Date

/**
 * Usage overview screen. It builds the chart legends, matches weather to usage points, and exports
 * usage or green data to an xlsx file.
 */
class UsageOverviewFragment : BaseUsageFragment(), FragmentCommListener,
    UsageDateRangeDialogFragment.UsageDateRangeFilterListener {

    private lateinit var binding: UsageOverviewFragmentBinding

    private lateinit var billingViewModel: BillingViewModel
    private lateinit var viewModelBillHistory: BillingHistoryViewModel

    private lateinit var viewModel: UsageViewModel
    private var selectedMeter: UsageMeterData? = null

    private var usageDataSet: UsageDataSet? = null
    private var weatherData: ArrayList<WeatherData> = arrayListOf()
    private var usageGraphDataList: ArrayList<UsageGraphData> = arrayListOf()

    private var loadFactorFromDate: Date = Date()
    private var loadFactorToDate: Date = Date()

    companion object {

        // Arguments are always a fresh Bundle holding a copy of the given entries. A null argument
        // gives an empty Bundle, never null arguments.
        fun newInstance(bundleData: Bundle?, ): Fragment {
            val fragment = UsageOverviewFragment()
            val extras = Bundle()
            bundleData?.let { extras.putAll(it) }
            fragment.arguments = extras
            return fragment
        }
    }

    // Weather range spans from the earliest to the latest usage date; monthly view snaps both to the 1st.
    private fun calculateWeatherDate(usageDataList: ArrayList<UsageChartData>) {
        // These are string comparisons. They order by time only while every usageDate has the
        // fixed-width "yyyy-MM-dd'T'HH:mm:ss" shape. An empty list gives null for both, and the
        // weather dates are then left unchanged.
        var from: String? = usageDataList.minByOrNull { it.usageDate }?.usageDate
        var to: String? = usageDataList.maxByOrNull { it.usageDate }?.usageDate
        if (isDurationSelected("M")) {
            from = SCMDateUtils.run {
                val calendar = getCurrentCalendar()
                calendar.time = convertToDate(from.clean(), "yyyy-MM-dd'T'HH:mm:ss")
                calendar.set(Calendar.DATE, 1)
                convertDateToString(calendar.time, "yyyy-MM-dd'T'HH:mm:ss")
            }
            to = SCMDateUtils.run {
                val calendar = getCurrentCalendar()
                // The end also moves back to day 1. A last usage on the 20th of a month gives a
                // weather end date of the 1st of that month, not its last day.
                calendar.time = convertToDate(to.clean(), "yyyy-MM-dd'T'HH:mm:ss")
                calendar.set(Calendar.DATE, 1)
                convertDateToString(calendar.time, "yyyy-MM-dd'T'HH:mm:ss")
            }
        }
        from?.let {
            // This has no effect while usageDataSet is null.
            usageDataSet?.weatherFromDate =
                SCMDateUtils.convertStringToGivenDateFormat(it, "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd")
        }
        to?.let {
            usageDataSet?.weatherToDate =
                SCMDateUtils.convertStringToGivenDateFormat(it, "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd")
        }
    }

    private fun bindWeatherDataToUsageData(weatherList: ArrayList<WeatherData>) {
        // Every weather entry is checked against every usage item. When several entries match one
        // item, the last match in weatherList wins.
        weatherList.forEach { weatherData ->
            usageDataSet?.usageChartDataItems?.forEach { usageData ->
                if (isDurationSelected("M") && weatherData.weatherdate.isNonEmptyString()) {
                    if (SCMDateUtils.isSameMonthYear(
                            SCMDateUtils.convertToDate(weatherData.weatherdate, "MMMM dd, yyyy"),
                            SCMDateUtils.convertToDate(usageData.usageDate, "yyyy-MM-dd'T'HH:mm:ss")
                        )
                    ) {
                        usageData.weatherData = weatherData
                    }
                } else if (weatherData.hourly.isEmptyString()) {
                    if (weatherData.weatherdate ==
                        SCMDateUtils.convertStringToGivenDateFormat(
                            usageData.usageDate,
                            "yyyy-MM-dd'T'HH:mm:ss",
                            "MMMM dd, yyyy"
                        )
                    )
                        usageData.weatherData = weatherData
                } else {
                    // Hourly entries need both the hour and the day to match the usage timestamp.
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

    private fun callCurrentBillApi() {
        showLoader()
        val defaultServiceAddress: ServiceAddress? = Utility.getDefaultServiceAddress()
        billingViewModel.getCurrentBill(defaultServiceAddress?.serviceAccountNumber.clean())
    }

    private fun callBillHistoryApi() {
        showLoader()
        val properDateFormat = "MM-dd-yyyy"
        val calendar = SCMDateUtils.getCurrentCalendar()
        val toDate: String = SCMDateUtils.convertDateToString(calendar.time, properDateFormat)
        // The history runs from the 1st of the current month to today. On the 1st, fromDate equals
        // toDate.
        calendar.set(Calendar.DATE, 1)
        val fromDate: String = SCMDateUtils.convertDateToString(calendar.time, properDateFormat)
        val defaultServiceAddress: ServiceAddress? = Utility.getDefaultServiceAddress()
        viewModelBillHistory.getBillingHistory(
            defaultServiceAddress?.serviceAccountNumber.clean(),
            fromDate,
            toDate
        )
    }

    private fun createLegends(usageGraphData: UsageDataSet? = null) {
        // Clearing first keeps repeated calls from stacking duplicate legend rows.
        binding.layLegends.removeAllViews()
        when (getUtilityType()) {
            1 -> {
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
                if (getUsageFilterData().filterSelection.isNetUsage) {
                    addLegendItem(
                        getLabelText(getLabelText(R.string.ML_GenData)),
                        Color.parseColor(UsageGraphData.GENERATION_COLOR_CODE)
                    )
                }

                val isWeatherAvailable =
                    weatherData.firstOrNull { (it?.barValue ?: 0f) > 0f }
                if (isWeatherAvailable != null) {
                    addLegendItem("Weather", ColorUtils.getColor(R.color.dark_green_color))
                }

                if (isDemandApplicable() && isDemandDataAvailable()) {
                    addLegendItem(
                        getLabelText("Demand"),
                        Color.parseColor(UsageGraphData.DEMAND_COLOR_CODE)
                    )
                }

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

                // Any one time-of-use value, including the hourly super-off-peak value, adds all
                // three peak legends.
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
            // Utility type 4 always shows the generation legend, whatever the net-usage filter
            // says. Weather is added only when some bar value is positive.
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

    private fun clearChartData() {
        when (getUtilityType()) {
            // The green data button is shown for utility types 1, 2 and 3 only.
            1, 2, 3 -> {
                binding.tvGreenButtonLL?.makeVisible()
            }
            else -> {
                binding.tvGreenButtonLL?.makeGone()
            }
        }
    }

    private fun doInitialAPICalls() {
        showLoader()
        callMeterNumberApi()
    }

    private fun callMeterNumberApi() {
        showLoader()
        viewModel.getAllMeters(UsageUtils.getUtilityTypeStringFromUtilityTypeInt(getUtilityType()))
    }

    private fun downloadGreenData() {
        showLoader()
        // Without a selected meter, an empty meter number is sent. The range comes from the load
        // factor dates, formatted "yyyy-MM-dd".
        viewModel.downloadGreenData(
            selectedMeter?.meterNumber ?: "",
            SCMDateUtils.convertDateToString(loadFactorFromDate, "yyyy-MM-dd"),
            SCMDateUtils.convertDateToString(loadFactorToDate, "yyyy-MM-dd"),
            "HH", getUsageFilterData().filterSelection.isNetUsage,
            getUsageFilterData().filterSelection.isShowWeather
        )
    }

    private fun downloadUsageExcel(fileString: String, isGreenDataDownload: Boolean) {
        val fileName =
            FileUtils.checkAndCreateFileNameWithExtension(if (isGreenDataDownload) getGreenExcelFileName() else getUasegExcelFileName(), "xlsx")
        val outputFileUri: Uri? =
            FileUtils.createFileUri(requireActivity(), fileName, "xlsx")
        // A null URI ends the export with no message to the user.
        if (outputFileUri != null) {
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
                // The dialog and the chooser appear only when the write reported success.
                SCMAlertDialog.showDialog(
                    customMessage,
                    requireActivity()
                )
                val intent = Intent(Intent.ACTION_VIEW)
                // The viewing app gets read access to this content URI only through this grant.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // This is null if the platform has no mapping for xlsx, and the intent then
                // carries no type.
                val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension("xlsx")
                intent.setDataAndType(outputFileUri, type)
                startActivity(Intent.createChooser(intent, "Open with"))
            }

        }

    }

    private fun exportUsageToExcel(fileString: String, isGreenDataDownload: Boolean) {

        // The event is logged before the permission outcome or the write result is known, so it is
        // counted even for exports that fail or are denied.
        logR2Event("file_download")
        // From Android Q onward the file is written without asking for storage permission. Older
        // versions write only after the grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            downloadUsageExcel(fileString, isGreenDataDownload)
        } else {
            SCMPermissionUtils.requestPermissions(
                requireActivity(),
                SCMPermissionUtils.PERMISSION_STORAGE,
                object : SCMPermissionUtils.Companion.OnPermissionResult {
                    override fun onPermissionGranted() {
                        downloadUsageExcel(fileString, isGreenDataDownload)
                    }

                    // A denial drops the export silently, with no message.
                    override fun onPermissionDenied(deniedPermissions: MutableList<PermissionDeniedResponse>?) {
                    }

                })
        }
    }

}
