package com.pelnelio.scm.module.usage.view

import android.content.Intent
import android.os.Bundle
import android.widget.RadioGroup
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.pelnelio.scm.R
import com.pelnelio.scm.application.callback.FragmentCommListener
import com.pelnelio.scm.application.helper.UtilityHelper
import com.pelnelio.scm.application.utils.FileUtils
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.format
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.utils.parseDouble
import com.pelnelio.scm.application.utils.parseInt
import com.pelnelio.scm.databinding.UsageOverviewFragmentBinding
import com.pelnelio.scm.module.usage.model.UsageDataSet
import com.pelnelio.scm.module.usage.model.UsageFilterData
import com.pelnelio.scm.module.usage.model.UsageGraphData
import com.pelnelio.scm.module.usage.model.UsageMeterData
import com.pelnelio.scm.module.usage.view.dialogfragments.UsageDialogFragment
import java.io.File
import java.net.URLConnection
import java.util.Date

class UsageOverviewFragment : BaseUsageFragment(),
    FragmentCommListener, UsageDateRangeDialogFragment.UsageDateRangeFilterListener {

    private var selectedMeter: UsageMeterData? = null

    private var selectedTimeAMPM = "USAGE_RATE_AM"

    private var isDemandAvailable = false

    private val gallonConversionFactor: Double
    private lateinit var binding: UsageOverviewFragmentBinding
    private var usageDataSet: UsageDataSet? = null
    private var meterList: ArrayList<UsageMeterData> = arrayListOf()

    private var loadFactorFromDate: Date

    private var loadFactorToDate: Date

    // Switches the utility type from the tag of the checked radio button and reloads the usage data
    private val onUtilityChangeListener = RadioGroup.OnCheckedChangeListener { _, checkedId ->
        var selectedUtilityType = 1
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
        if (checkedId == R.id.rbUtilitySolar) {
            binding.tvprojectedUsageDisclaimer?.text = getLabelText(R.string.ML_Usage_Solar_Disclaimer)
        } else {
            binding.tvprojectedUsageDisclaimer?.text = getLabelText(R.string.ML_Usage_Disclaimer)
        }
        // utilityType must be set before resetFilter, because resetFilter builds the new filter
        // data from it.
        utilityType = selectedUtilityType
        clearChartData()
        resetFilter()
        mapMeterNumberLocally()
        updateHighUsageAlertButtonVisibility()
    }

    private fun refreshFilters() {
    }

    private fun onMeterChange() {
        getUsageFilterData().refreshForMeterChange(
            utilityType,
            getUsageFilterData().selectedMeter?.isAMI ?: hasAMIMeter()
        )
        updateLabel()
    }

    private fun resetFilter() {
        setUsageFilterData(
            UsageFilterData.getFilterData(
                utilityType,
                selectedMeter?.isAMI ?: hasAMIMeter()
            )
        )
        // setUsageFilterData installs a new filter object, so the selected meter and the meter
        // list must be attached again afterwards.
        getUsageFilterData().selectedMeter = selectedMeter
        getUsageFilterData().meterList = meterList
    }

    private fun setListenerOnWidgets() {
        binding.btnFilterOption?.setOnClickListener {
            // The current meter selection is copied into the filter data each time the dialog
            // opens, because resetFilter may have replaced that object.
            getUsageFilterData().meterList = meterList
            getUsageFilterData().selectedMeter = selectedMeter
            // Clears any highlighted chart point before the dialog opens.
            binding.usageChart.highlightValue(null)
            UsageDialogFragment.showDialog(
                childFragmentManager,
                utilityType, getUsageFilterData(), SetListenerOnWidgetsCallback(this@UsageOverviewFragment)
            )
        }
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
        binding.tvDownloadExcel?.setOnClickListener {
            UsageDateRangeDialogFragment.newInstance(meterList)
                .show(childFragmentManager, "UsageDateRangeDialogFragment")
        }
        binding.tvGreenButton.setOnClickListener {
            downloadGreenData()
        }
    }

    /**
     * Works on the passed list in place and returns that same list. Entries are grouped by
     * readingTo; in any group of two or more, the first entry with an empty tierTou is removed.
     * Only one is removed per group, and a lone entry stays even if its tierTou is empty. Example:
     * three entries share a readingTo and two have an empty tierTou, so one of those two is
     * removed and two entries remain.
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
                // Removes from the caller's list, not from the group, so the caller sees the
                // shortened list.
                uniqueData?.let { usageGraphData.remove(it) }
            }
        }
        return usageGraphData
    }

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

    private fun openMailIntent(fileToSend: File, subject: String) {
        context?.let { context ->
            if (fileToSend.exists()) {
                val uris = arrayListOf(
                    FileProvider.getUriForFile(
                        context,
                        FileUtils.fileAuthority, fileToSend
                    )
                )

                val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
                intent.type = URLConnection.guessContentTypeFromName(
                    fileToSend.name
                )
                // The only recipient is the logged-in user's own email address, passed through
                // clean().
                intent.putExtra(
                    Intent.EXTRA_EMAIL,
                    arrayOf(SharedUser.logInUser?.email.clean())
                )
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                intent.putExtra(Intent.EXTRA_SUBJECT, subject)
                // The receiving app needs this grant to open the FileProvider URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

                val title = ""
                startActivity(Intent.createChooser(intent, title))
            }
        }
    }

    /**
     * Fills demandValue on the chart items that match by date. If every consumption parses to 0.0,
     * demand is marked unavailable and no chart item is touched. A later match for the same date
     * overwrites an earlier one.
     */
    private fun setDemandValuesToUsageChartItems(usageData: ArrayList<UsageGraphData>) {
        val usageDataItem = usageData.find {
            it.consumption.parseDouble() != 0.0
        }
        if (usageDataItem == null) {
            isDemandAvailable = false
            return
        }
        isDemandAvailable = true
        if (usageData.isNotEmpty() && usageDataSet != null && usageDataSet?.usageChartDataItems?.isNotEmpty() == true) {
            usageDataSet?.usageChartDataItems?.forEach {
                for (item in usageData) {
                    // Duration "M" matches chart dates to readingFrom; any other duration matches
                    // them to readDate.
                    if (UsageOverviewDurationHelper.isDurationSelected(
                            this,
                            "M"
                        )
                    ) {
                        if (it.usageDate == item.readingFrom && getUsageFilterData().filterSelection.selectedTypeUnit.equals(
                                "D"
                            )
                        ) {
                            it.demandValue =
                                item.consumption.parseDouble()
                                    .format(UtilityHelper.getUtilityInfo()?.uptoDecimalPlaces ?: 2)
                        } else if (it.usageDate == item.readingFrom) {
                            // Unit "G" scales consumption by gallonConversionFactor. Other units
                            // keep the raw value. Decimal places fall back to 2 when the utility
                            // info has none.
                            if(getUsageFilterData().filterSelection.selectedTypeUnit.equals(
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

                    } else {
                        if (it.usageDate == item.readDate && getUsageFilterData().filterSelection.selectedTypeUnit.equals(
                                "D"
                            )
                        ) {
                            it.demandValue =
                                item.consumption.parseDouble()
                                    .format(UtilityHelper.getUtilityInfo()?.uptoDecimalPlaces ?: 2)
                        } else if (it.usageDate == item.readDate) {
                            if(getUsageFilterData().filterSelection.selectedTypeUnit.equals(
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
     * A null list leaves every chart item unchanged. Unit "D" takes generationValue from amount;
     * any other unit takes it from generation.
     */
    private fun setGenerationValues(usageData: ArrayList<UsageGraphData>?) {
        if (usageData == null) return

        if (usageDataSet?.usageChartDataItems?.isNotEmpty() == true) {
            usageDataSet?.usageChartDataItems?.forEach {
                for (item in usageData) {
                    val usageDate =
                        SCMDateUtils.convertToDate(it.usageDate, "yyyy-MM-dd'T'HH:mm:ss")
                    if (UsageOverviewDurationHelper.isDurationSelected(
                            this,
                            "M"
                        )
                    ) {
                        // In "M" duration the dates are compared as parsed Date values, so two
                        // strings for the same instant still match. The other branch compares the
                        // raw strings.
                        val readingTo =
                            SCMDateUtils.convertToDate(item.readingTo, "yyyy-MM-dd'T'HH:mm:ss")

                        if (usageDate == readingTo && getUsageFilterData().filterSelection.selectedTypeUnit.equals(
                                "D"
                            )
                        ) {
                            it.generationValue = item.amount.parseDouble()
                        } else if (usageDate == readingTo) {
                            it.generationValue =
                                item.generation.parseDouble()
                        }

                    } else {
                        if (it.usageDate == item.readDate && getUsageFilterData().filterSelection.selectedTypeUnit.equals(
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

    companion object {
        /**
         * The caller's bundle is copied into a new Bundle. A null bundle gives empty arguments,
         * never null.
         */
        fun newInstance(bundle: Bundle?): Fragment {
            val fragment = UsageOverviewFragment()
            val args = Bundle()
            if (bundle != null) {
                args.putAll(bundle)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
