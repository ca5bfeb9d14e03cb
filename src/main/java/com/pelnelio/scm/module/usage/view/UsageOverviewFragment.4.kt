package com.pelnelio.scm.module.usage.view

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.webkit.MimeTypeMap
import androidx.fragment.app.Fragment
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.pelnelio.scm.application.callback.FragmentCommListener
import com.pelnelio.scm.application.runtimepermission.SCMPermissionUtils
import com.pelnelio.scm.application.utils.FileUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.parse
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegatesManager
import com.pelnelio.scm.databinding.UsageOverviewFragmentBinding
import com.pelnelio.scm.module.usage.model.UsageDataSet
import com.pelnelio.scm.module.usage.model.UsageFilterData
import com.pelnelio.scm.module.usage.model.UsageMeterData
import com.pelnelio.scm.module.usage.model.WeatherData
import com.pelnelio.scm.module.usage.view.adapterdeligates.UsageTierTouDetailAdapterDelegate
import com.pelnelio.scm.module.usage.viewmodel.UsageViewModel
import java.util.Calendar
import java.util.Date

class UsageOverviewFragment : BaseUsageFragment(), FragmentCommListener,
    UsageDateRangeDialogFragment.UsageDateRangeFilterListener {
    private lateinit var binding: UsageOverviewFragmentBinding
    private var isDemandAvailable = false
    private var selectedMeter: UsageMeterData? = null
    private var usageDataSet: UsageDataSet? = null
    private lateinit var viewModel: UsageViewModel
    private var fromDateString: String = ""
    private var toDateString: String = ""

    private var weatherData: ArrayList<WeatherData> = ArrayList()
    private var loadFactorFromDate: Date = Date()
    private var loadFactorToDate: Date = Date()

    companion object {
        // Entries are copied into a fresh Bundle, so later changes to the caller's bundle do not
        // reach the fragment. A null bundle gives empty arguments.
        fun newInstance(bundle: Bundle?): Fragment {
            val fragment: Fragment = UsageOverviewFragment()
            val args = Bundle()
            if (bundle != null) {
                args.putAll(bundle)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Saves the exported usage bytes as an xlsx file once storage permission is granted
     * and offers to open it.
     */
    private fun exportUsageToExcelDE(fileData: ByteArray) {
        SCMPermissionUtils.requestPermissions(requireActivity(),
            SCMPermissionUtils.PERMISSION_STORAGE,
            object : SCMPermissionUtils.Companion.OnPermissionResult {
                override fun onPermissionGranted() {
                    // The name is checked and given an xlsx extension before the file is created.
                    val fileName =
                        FileUtils.checkAndCreateFileNameWithExtension(getUasegExcelFileName(), "xlsx")
                    val uri = FileUtils.createFileUri(requireActivity(), fileName, "xlsx")
                    // A null uri means nothing is written and no message is shown.
                    uri?.let {
                        // The confirmation and the viewer chooser appear only when the write
                        // succeeds.
                        if (FileUtils.writeInFile(requireActivity(), uri, fileData)) {
                            SCMAlertDialog.showDialog(
                                "File has been saved to your selected location with ${
                                    FileUtils.getFileName(requireActivity(), uri)
                                } filename.", requireActivity()
                            )
                            val intent = Intent(Intent.ACTION_VIEW)
                            // Without the read grant the chosen app could not open the content
                            // uri.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            intent.setDataAndType(
                                uri,
                                MimeTypeMap.getSingleton().getMimeTypeFromExtension("xlsx")
                            )
                            startActivity(Intent.createChooser(intent, "Open with"))
                        }
                    }
                }

                // Denial is ignored, so the export ends silently.
                override fun onPermissionDenied(deniedPermissions: List<PermissionDeniedResponse>?) {}
            })
    }

    /**
     * Downloads the green usage export; below Android 10 storage permission is requested first.
     */
    private fun exportUsageToExcelGreen(fileData: String) {
        // The download event is logged before any permission prompt, so it is recorded even if
        // storage access is then denied.
        logR2Event("file_download")
        // From Android 10 on the download goes ahead without a storage permission request.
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
        // Empty input returns null and leaves weatherData as it was. Any other input is used only
        // as a trigger: the list is rebuilt from the current chart items, so a null usageDataSet
        // leaves it empty.
        if (finalDataPoints.isEmpty()) return null
        val tempLastList: ArrayList<WeatherData> = ArrayList(usageDataSet?.usageChartDataItems?.size ?: 0)
        for (i in usageDataSet?.usageChartDataItems ?: listOf()) {
            tempLastList.add(i.weatherData)
        }
        // The fragment's own list is cleared and refilled rather than replaced. Callers holding
        // the returned list see later rebuilds.
        weatherData.clear()
        weatherData.addAll(tempLastList)
        return weatherData
    }

    private fun getDataAccordingToUtilityType() {
        var currentDate: Date = getUsageFilterData().filterSelection.selectedDate ?: Date()
        // Outside the monthly view the range ends yesterday, and for non-AMI meters
        // at the end of the previous month.
        if (!UsageOverviewDurationHelper.isDurationSelected(this, "M")) {
            // When the selected date is today the range end moves back one day, so a 15 March
            // selection ends on 14 March. This applies to every duration except "M".
            if (SCMDateUtils.isSameDay(currentDate, Date())) {
                val cal = Calendar.getInstance()
                cal.time = currentDate
                cal.add(Calendar.DAY_OF_MONTH, -1)
                currentDate = cal.time
            }
            if (!selectedMeter?.isAMI.parse() && SCMDateUtils.isSameMonthYear(
                    currentDate,
                    Date()
                )
            ) {
                // Setting day 1 and then stepping back one day gives the last day of the previous
                // month. For example, 14 March becomes 1 March and then 28 or 29 February. This
                // only happens for non-AMI meters while the end still falls in the current month.
                val cal = Calendar.getInstance()
                cal.time = currentDate
                cal.set(Calendar.DAY_OF_MONTH, 1)
                cal.add(Calendar.DAY_OF_MONTH, -1)
                currentDate = cal.time
            }
        }
        // This one-year range is the default for "S" and for any duration not matched below.
        var fromDate: Date
        val calMinusOneYearForDaily = Calendar.getInstance()
        calMinusOneYearForDaily.time = currentDate
        calMinusOneYearForDaily.add(Calendar.YEAR, -1)
        fromDate = calMinusOneYearForDaily.time
        when (getUsageFilterData().filterSelection.selectedDuration) {
            "H", "MI" -> {
                val cal: Calendar = Calendar.getInstance()
                cal.time = currentDate
                if (getUsageFilterData().filterSelection.selectedDuration == "H") {
                    cal.set(Calendar.HOUR_OF_DAY, 1)
                } else {
                    cal.set(Calendar.HOUR_OF_DAY, 0)
                }

                if (UsageOverviewDurationHelper.isDurationSelected(this, "MI")) {
                    cal.set(Calendar.MINUTE, 15)
                } else {
                    cal.set(Calendar.MINUTE, 0)
                }
                cal.set(Calendar.SECOND, 0)
                cal.set(Calendar.MILLISECOND, 0)
                // fromDate starts at midnight of the day before currentDate. The hour and minute
                // set here are not used in the request.
                val todayWithZeroTime: Date = cal.time
                cal.time = currentDate
                cal.add(Calendar.DAY_OF_MONTH, -1)
                cal.set(Calendar.HOUR_OF_DAY, 0)
                cal.set(Calendar.MINUTE, 0)
                cal.set(Calendar.SECOND, 0)
                cal.set(Calendar.MILLISECOND, 0)
                fromDate = cal.time
                loadFactorFromDate = fromDate
                loadFactorToDate = currentDate
                // The label shows the selected date itself, not the end date after it was moved
                // back.
                binding.tvUsagePeriod?.text =
                    SCMDateUtils.convertDateToString(getUsageFilterData().filterSelection.selectedDate ?: Date(), "MM/dd/yyyy")

            }
            "D" -> {
                // This covers 30 days ending on currentDate. For example, 14 Mar in a non-leap
                // year gives 12 Feb.
                val cal: Calendar = Calendar.getInstance()
                cal.time = currentDate
                cal.add(Calendar.DAY_OF_MONTH, -30)
                fromDate = cal.time
                loadFactorFromDate = fromDate
                loadFactorToDate = currentDate
                setDailySelectedPeriod()
            }
            "M", "B" -> {
                // A null meter does not take this extra month back, because only an explicit false
                // isAMI shifts the date.
                if (selectedMeter?.isAMI == false && !UsageFilterData.billHistoryIsAMI) {
                    val cal: Calendar = Calendar.getInstance()
                    cal.time = currentDate
                    cal.add(
                        Calendar.MONTH,
                        -1
                    )
                    currentDate = cal.time
                }
                // Worked example with usageMonthDuration 12 and an end date of 14 Mar 2024. The
                // start comes out as 1 Mar 2023 and the end as 1 Apr 2024. loadFactorFromDate is
                // 14 Apr 2023 and loadFactorToDate is 14 Mar 2024.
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
                loadFactorFromDate = calMinusOneDay_plus_OneMonth
                loadFactorToDate = currentDate
                setSelectedMonthDuration()
                // The start snaps to day 1 only after loadFactorFromDate has taken the unsnapped
                // value.
                cal.set(Calendar.DAY_OF_MONTH, 1)
                fromDate = cal.time

                // The end becomes the first day of the following month, so the whole current month
                // is included.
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
        // Both branches format as date only. Times set for "H" and "MI" reach only
        // loadFactorFromDate and loadFactorToDate, not the request strings.
        when {
            getUsageFilterData().filterSelection.selectedDuration == "H" || UsageOverviewDurationHelper.isDurationSelected(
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

        val selectedDurationUrlInput: String =
            getDurationForGraph(getUsageFilterData().filterSelection.selectedDuration)
        val unitUrlInput: String =
            getUnitForGraph(getUsageFilterData().filterSelection.selectedTypeUnit)
        // Only utility types 1 to 4 issue a request. For any other value nothing is fetched after
        // the loader is shown.
        when (getUtilityType()) {
            1 -> {
                // Electric monthly usage goes to the ALT call with the literal "ALT" in place of
                // the unit.
                if (UsageOverviewDurationHelper.isDurationSelected(
                        this,
                        "M"
                    )
                ) {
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
            4 -> {
                // Type 4 uses generation data only for the monthly view. Every other duration
                // reuses the electric usage call.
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

    private fun getDelegateManagerList(): AdapterDelegatesManager<List<AdapterDelegateModuleItem>> {
        val delegatesManager: AdapterDelegatesManager<List<AdapterDelegateModuleItem>> =
            AdapterDelegatesManager()
        // The tier/TOU detail delegate is registered under view type 2.
        delegatesManager.addDelegate(
            2,
            UsageTierTouDetailAdapterDelegate()
        )
        return delegatesManager
    }

    /**
     * Demand ranges only move back a day when today is selected. They skip the non-AMI and
     * month-boundary adjustments that usage ranges apply.
     */
    private fun getDemandDataAccordingToUtilityType() {
        // The flag is cleared before each demand fetch.
        isDemandAvailable = false
        var currentDate = getUsageFilterData().filterSelection.selectedDate ?: Date()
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
        val fromDateString: String;
        val toDateString: String
        when (getUsageFilterData().filterSelection.selectedDuration) {
            "H", "MI" -> {
                // The demand range for "H" and "MI" spans one full day, 00:00 to 23:59 of
                // currentDate. It is sent with time of day.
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
            getDurationForGraph(getUsageFilterData().filterSelection.selectedDuration)
        val unitUrlInputForDemand: String = getUnitforDemandGraph()
        // Demand is fetched only for utility types 1 and 2.
        when (getUtilityType()) {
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
}
