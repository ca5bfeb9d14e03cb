package com.pelnelio.scm.module.usage.view

import android.os.Bundle
import android.text.style.ClickableSpan
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SnapHelper
import androidx.recyclerview.widget.T_2
import com.pelnelio.scm.R
import com.pelnelio.scm.application.callback.FragmentCommListener
import com.pelnelio.scm.application.item_decorator.SpaceItemDecorator
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.databinding.UsageOverviewFragmentBinding
import com.pelnelio.scm.module.billing.viewmodel.PaymentArrangementViewModel
import com.pelnelio.scm.module.usage.model.ISCMChartData
import com.pelnelio.scm.module.usage.model.UsageChartData
import com.pelnelio.scm.module.usage.model.UsageDataSet
import com.pelnelio.scm.module.usage.model.UsageMeterData
import com.pelnelio.scm.module.usage.model.WeatherData

class UsageOverviewFragment : BaseUsageFragment(), FragmentCommListener, UsageDateRangeDialogFragment.UsageDateRangeFilterListener {

private lateinit var binding: UsageOverviewFragmentBinding
private var usageDataSet: UsageDataSet? = null
private var meterList: ArrayList<UsageMeterData> = ArrayList()
private var weatherData: ArrayList<WeatherData> = ArrayList()
private lateinit var paymentArrangementViewModel: PaymentArrangementViewModel

companion object {
    /**
     * The caller's bundle is copied into a fresh one, so a null bundle still leaves the fragment
     * with empty, non-null arguments.
     */
    fun newInstance(bundle: Bundle?): Fragment {
        val fragment = UsageOverviewFragment()
        val args = Bundle()
        bundle?.let { args.putAll(it) }
        fragment.arguments = args
        return fragment
    }
}

private fun getWeatherEntries(): ArrayList<ISCMChartData> {
    // A null dataset or empty item list returns an empty list. Past this point usageDataSet is
    // non-null, which the !! calls below rely on.
    if (usageDataSet?.usageChartDataItems.isNullOrEmpty()) return ArrayList()

    val dates = ArrayList<String>()
    // The capacity is only an upper bound, since skipped and duplicate-label items add nothing.
    val weatherDataList = ArrayList<ISCMChartData>(usageDataSet!!.usageChartDataItems.size)

    for (i in usageDataSet!!.usageChartDataItems.indices) {
        val chartData = usageDataSet!!.usageChartDataItems[i] as UsageChartData?
        val temperature = chartData?.weatherData
        val value = temperature?.barValue ?: 0.0f

        // Missing weather and a reading of exactly 0.0 are treated alike, so a real zero
        // temperature never gets a chart entry.
        if (value != 0.0f) {
            val xAxisLabel = getXAxisLabel(i)
            getSecondaryLabel(i)

            // Only one weather entry per x-axis label
            if (!dates.contains(xAxisLabel)) {
                // The first non-zero item for a label wins. Later items that map to the same label
                // are dropped even if their values differ.
                dates.add(xAxisLabel)

                val weather = WeatherData()
                weather.barValue = temperature?.barValue ?: 0.0f
                weather.label = xAxisLabel
                weather.color = ColorUtils.getColor(R.color.dark_green_color)

                weatherDataList.add(weather)
            }
        }
    }

    return weatherDataList
}

private fun getXAxisLabel(valueIndex: Int): String {
    val usageData = usageDataSet

    // The size check lets valueIndex equal the size through to the list access, so callers pass
    // indices from usageChartDataItems.indices.
    return if (usageData == null || usageData.usageChartDataItems.size < valueIndex) {
        ""
    } else {
        // Every item is cast to UsageChartData, so an item of any other type throws here. "MI"
        // uses the same hourly format as "H". An unknown code labels the point with its index, so
        // index 3 becomes "3".
        when (usageFilterData.filterSelection.selectedDuration) {
            "H" -> SCMDateUtils.parseDisplayableHourlyFromDate(
                (usageData.usageChartDataItems[valueIndex] as UsageChartData).usageDate,
                "yyyy-MM-dd'T'HH:mm:ss"
            )
            "D" -> SCMDateUtils.parseDisplayableDailyFromDateDE(
                (usageData.usageChartDataItems[valueIndex] as UsageChartData).usageDate,
                "yyyy-MM-dd'T'HH:mm:ss"
            )
            "B" -> "${(usageData.usageChartDataItems[valueIndex] as UsageChartData).month} ${(usageData.usageChartDataItems[valueIndex] as UsageChartData).year}"
            "M" -> SCMDateUtils.parseDisplayableMonthFromDate(
                (usageData.usageChartDataItems[valueIndex] as UsageChartData).usageDate,
                "yyyy-MM-dd'T'HH:mm:ss"
            )
            "S" -> (usageData.usageChartDataItems[valueIndex] as UsageChartData).seasonName
            "MI" -> SCMDateUtils.parseDisplayableHourlyFromDate(
                (usageData.usageChartDataItems[valueIndex] as UsageChartData).usageDate,
                "yyyy-MM-dd'T'HH:mm:ss"
            )
            else -> valueIndex.toString()
        }
    }
}

// True when no meter in the list is a non-AMI meter
private fun hasAMIMeter(): Boolean {
    // An empty meterList also returns true, because firstOrNull finds no non-AMI meter and yields
    // null.
    return meterList.firstOrNull { !it.isAMI } == null
}

private fun hitApiToGetSolarStatus() {
    showLoader()
    paymentArrangementViewModel.getSelectedInstallment(3, "", "", "RS")
}

private fun initViews() {
    binding.rbUtilityPower.makeGone()
    binding.rbUtilityWater.makeGone()
    binding.rbUtilityGas.makeGone()
    binding.rbUtilitySolar.makeGone()
    
    binding.tvUsageAlertLL?.makeGone()
    
    binding.rcvTopValues?.apply {
        setHasFixedSize(true)
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        addItemDecoration(SpaceItemDecorator(0, 0))
    }
    
    val snapHelper: SnapHelper = T_2()
    snapHelper.attachToRecyclerView(binding.rcvTopValues)
    
    Utility.makeTextUnderLine(binding.tvUsageAlert)
    Utility.makeTextUnderLine(binding.tvGreenButton)
    Utility.makeTextUnderLine(binding.tvUsageRates)
    Utility.makeTextUnderLine(binding.tvDownloadExcel)
    
    binding.cvDownloadExcel.makeGone()
    binding.tvGreenButtonLL.makeGone()
    
    if (SharedUser.isWatchLight()) {
        binding.cvUsageDisclaimer.makeVisible()
    } else {
        binding.cvUsageDisclaimer.makeGone()
    }
    
    val clickHereString = getLabelText(R.string.ML_Usage_Click_Here)
    val clickHereLabel = getLabelText(R.string.ML_ClickHere)
    Utility.makeClickableSpan(binding.tvClickHere, clickHereString, clickHereLabel, object : ClickableSpan() {
        override fun onClick(widget: View) {
        }
    })
    
    binding.btnInfo.setOnClickListener { 
        SCMAlertDialog.showDialog(getLabelText(R.string.ML_Usage_Disclaimer), activity!!)
    }
}

}
