package com.pelnelio.scm.module.usage.view

import android.annotation.SuppressLint
import android.graphics.Color
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.LineData
import com.pelnelio.scm.R
import com.pelnelio.scm.application.callback.FragmentCommListener
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.GraphHelper
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeInvisible
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.widget.FontConstant
import com.pelnelio.scm.databinding.UsageOverviewFragmentBinding
import com.pelnelio.scm.module.usage.model.SCMBars
import com.pelnelio.scm.module.usage.model.SCMLines
import com.pelnelio.scm.module.usage.model.UsageBarData
import com.pelnelio.scm.module.usage.model.UsageDataSet
import com.pelnelio.scm.module.usage.model.UsageGraphData
import com.pelnelio.scm.module.usage.model.UsageMeterData
import com.pelnelio.scm.module.usage.model.WeatherData
import com.pelnelio.scm.module.usage.model.chart_helpers.GroupChartHelper
import com.pelnelio.scm.module.usage.model.chart_helpers.LineChartHelper
import com.pelnelio.scm.module.usage.model.chart_helpers.StackChartHelper
import java.util.Date

class UsageOverviewFragment : BaseUsageFragment(), FragmentCommListener,
    UsageDateRangeDialogFragment.UsageDateRangeFilterListener {
    private lateinit var binding: UsageOverviewFragmentBinding
    private var selectedMeter: UsageMeterData? = null
    private var usageDataSet: UsageDataSet?=null
    private var weatherData: ArrayList<WeatherData> = ArrayList()
    private var usageGraphDataList: ArrayList<UsageGraphData> = ArrayList()

    @SuppressLint("SetTextI18n")
    private fun loadUsageDataToUI() {
        binding.nestedScroll?.makeVisible()
        binding.cvUsageGraph?.makeVisible()
        // The chart branch runs only when usageDataSet is non-null and its chart items are
        // non-null and non-empty; a null list or an empty list both go to the no-data branch.
        if (usageDataSet?.usageChartDataItems?.isNullOrEmpty()?.not() == true) {
            binding.tvNoUsageData.makeGone()
            binding.usageChart.makeVisible()
            binding.rcvTopValues.makeVisible()
            // Utility type 1 with an AMI meter is the only case that shows both the green button
            // row and the download card.
            if (selectedMeter != null && selectedMeter?.isAMI() == true && utilityType == 1) {
                binding.tvGreenButtonLL.makeVisible()
                binding.cvDownloadExcel.makeVisible()
            } else {
                binding.cvDownloadExcel.makeGone()
                binding.tvGreenButtonLL.makeGone()
            }
            // Must come after the if/else above: that else hides the download card for every
            // non-type-1 case, and this check shows it again for AMI meters on utility type 4,
            // without the green button row.
            if (selectedMeter != null && selectedMeter?.isAMI() == true && utilityType == 4) {
                binding.cvDownloadExcel.makeVisible()
            }




            val usageBarsEntryObject = getUsageBarsEntries()
            val bars = SCMBars.get(usageBarsEntryObject)
            // Clearing first keeps entries from the previous filter out of the rebuilt chart.
            binding.usageChart?.clear()
            val barData = BarData()
             // The extra left offset of 20 applies only for unit "G". The bottom offset rises from
             // 20 to 50 for durations "D" and "B", whose x labels are rotated -60 degrees below.
             binding.usageChart?.setExtraOffsets(
                 if (usageFilterData.filterSelection.selectedTypeUnit == "G") 20f else 0f,
                 0f,
                 20f,
                 if (isDurationSelected("D") || isDurationSelected("B")) 50f else 20f
             )

            val groupBars = convertToGroup(scmDataProvider, bars, isNetUsage = usageFilterData.filterSelection.isNetUsage())
            // Net usage draws grouped bars with explicit group and bar spacing; every other mode
            // draws stacked bars with a fixed width of 0.5.
            if (usageFilterData.filterSelection.isNetUsage()) {
                val baseBarChartHelper = GroupChartHelper(groupBars, scmDataProvider)
                    .setValueFormatter(getValueFormatter(groupBars))
                    .setHighlightEnabled(false)
                    .setAxisDependency(YAxis.AxisDependency.LEFT)
                    .setGroupSpace(0.3f, 0.1f, 0.6f)
                // Bar values are drawn only when weather data is present.
                baseBarChartHelper.setDrawValues(weatherData.isNotEmpty())
                    .setValueColor(Color.BLACK)
                    .setWeatherData(weatherData)
                    .build(barData)
            } else {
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

            // The demand line needs both conditions and is plotted against the right axis.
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

            if (usageFilterData.filterSelection.isShowWeather()) {
                weatherLineData = LineData()
                val weatherEntries = SCMLines.get(getWeatherEntries())

                LineChartHelper(weatherEntries, scmDataProvider)
                    .setAxisDependency(YAxis.AxisDependency.RIGHT)
                    .setDrawValues(false)
                    .build(weatherLineData)
                    .setCircleColor(ColorUtils.getColor(R.color.dark_green_color)) // Set circle color

                combinedData.setData(weatherLineData)


            }


            combinedData.setData(barData)

            demandData?.let { combinedData.setData(it) }

            // The right axis is enabled only when a demand or weather line exists, since both use
            // the right axis dependency.
            val isEnableRightAxis = demandData != null || weatherLineData != null

            // usageDataSet!! cannot throw here because this branch is reached only when
            // usageDataSet is non-null. setVisibleXRange(4f, 4f) fixes the viewport at four x
            // units, so longer ranges scroll.
            binding.usageChart?.let {
                GraphHelper.get(it)
                    .enableGridLines(
                        showX = false,
                        showXY = true,
                        showY = false
                    )
                    .enableAxis(
                        enableX = true,
                        enableYL = true,
                        enableYR = isEnableRightAxis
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

            updateTopValues()

            // Durations "S" and "B" never show the period label.
            if (isDurationSelected("S") || isDurationSelected("B")) {
                binding.tvUsagePeriod?.makeGone()
            } else {
                binding.tvUsagePeriod?.makeVisible()
            }

            if (isDurationSelected("MI") || isDurationSelected(
                    "H"
                )
            ) {
                if (usageDataSet?.usageChartDataItems?.size != null) {
                    // With no selected date, the current date is shown, formatted as MM/dd/yyyy.
                    binding.tvUsagePeriod?.text = SCMDateUtils.convertDateToString(
                        usageFilterData.filterSelection.getSelectedDate() ?: Date(),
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
            binding.tvNoUsageData.makeVisible()
            binding.usageChart.makeInvisible()
            binding.rcvTopValues.makeVisible()

            // In the empty state, the period label stays visible only for "M", "D" and "H".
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
            // Utility type 4 gets a generation-specific empty message; all other types use the
            // generic usage message.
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
        // The accessibility text is built in both branches. Each bar adds "primary secondary.", so
        // labels "Mon" and "12" give "Mon 12.".
        val barsEntries = getUsageBarsEntries()
        val str = StringBuilder()
        if (barsEntries.size != 0) {
            for (data in barsEntries) {
                // The cast throws ClassCastException if any entry is not a UsageBarData.
                data as UsageBarData
                str.append(data.primaryLabel).append(" ").append(data.secondaryLabel).append(
                    "."
                )
            }
        }

        binding.usageChart.contentDescription = messageInfo + str

        // Legends and tier/TOU data are bound whether or not chart data exists.
        createLegends(usageDataSet)
        bindDataToTierTou(usageGraphDataList)
    }

    private fun loadUsageRatesDataToUI() {
    }
}
