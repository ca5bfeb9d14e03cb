/*
 * Builds the grouped bar data and the tap-marker popup for the usage charts, and leaves unit,
 * formatter and duration choices to subclasses. convertToGroup buckets a flat SCMBars list into
 * SCMGroupBars by the group name that a SCMChartDataProvider returns, and scmDataProvider and
 * scmUsageRateDataProvider are the two providers offered for that. getMarker wraps a
 * UsageMarkerProvider in an SCMMarkerView. When a point is tapped, UsageMarkerProvider.setView
 * reads the tapped stack, group or single bar, then fills and shows or hides the popup's rows.
 * Several paths read usageFilterData, so it must be assigned before charts are built or markers
 * are tapped.
 */
package com.pelnelio.scm.module.usage.view

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.viewmodel.CreationExtras

import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.helper.UtilityHelper
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.CurrencyUtils
import com.pelnelio.scm.application.utils.NumberFormatter
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.format
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.parse
import com.pelnelio.scm.application.utils.parseDouble
import com.pelnelio.scm.module.usage.model.CompareBarData
import com.pelnelio.scm.module.usage.model.CompareFilterData
import com.pelnelio.scm.module.usage.model.DemandResponseBarData
import com.pelnelio.scm.module.usage.model.ISCMChartData
import com.pelnelio.scm.module.usage.model.SCMBars
import com.pelnelio.scm.module.usage.model.SCMChartDataProvider
import com.pelnelio.scm.module.usage.model.SCMGroupBars
import com.pelnelio.scm.module.usage.model.SCMMarkerDataProvider
import com.pelnelio.scm.module.usage.model.UsageBarData
import com.pelnelio.scm.module.usage.model.UsageDataSet
import com.pelnelio.scm.module.usage.model.UsageFilterData
import com.pelnelio.scm.module.usage.model.UsageGraphData
import com.pelnelio.scm.module.usage.model.UsageLineData
import com.pelnelio.scm.module.usage.model.UsageRatesData
import com.pelnelio.scm.module.usage.model.UsageUtils
import com.pelnelio.scm.module.usage.model.chart_helpers.SCMBaseValueFormatter
import com.pelnelio.scm.module.usage.model.chart_helpers.SCMGraphData
import com.pelnelio.scm.module.usage.model.chart_helpers.SCMMarkerView

import java.util.Collections
import java.util.Locale

import kotlin.math.abs

/**
 * Subclasses supply the usage unit, value formatters and the monthly-duration flag. They can also
 * enable the demand row by overriding the two demand hooks.
 */
abstract class BaseUsageFragment : BaseFragment() {

    companion object {}

    /**
     * Read by the marker, getMarker and scmDataProvider.getGroupName. It is lateinit, so any of
     * those used before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var usageFilterData: UsageFilterData
    lateinit var compareFilterData: CompareFilterData
    /**
     * Starts from UsageUtils.defaultUtility until a subclass changes it.
     */
    var utilityType = UsageUtils.defaultUtility
    /**
     * The returned unit drives the getDecimalPlaces* methods, and the marker appends it to
     * formatted values. "D" and "$" are the two units handled as monetary here.
     */
    abstract fun getUsageUnit(): String
    abstract fun getValueFormatter(groupBars: SCMGroupBars): SCMBaseValueFormatter
    abstract fun getLeftAxisValueFormatter(): SCMBaseValueFormatter
    /**
     * Only getDecimalPlacesUsageMarker reads it, to drop marker decimals for non-monetary monthly
     * views.
     */
    abstract fun isMonthlySelectedDurationUsage(): Boolean

    /**
     * Sorting is optional, and grouping keeps the order in which each group name is first met.
     * Example: bars named A, B, A (in that order) give two groups, A holding the first and third
     * bar and B the second. Each group's barsName is set to its key.
     */
    fun convertToGroup(
        dataProvider: SCMChartDataProvider,
        scmBars: SCMBars,
        sortData: Boolean = false,
        showEmptyGroups: Boolean = false
    ): SCMGroupBars {
        // The map gives each name its bucket, and groupNames separately records first-seen order,
        // because HashMap iteration order is not insertion order.
        val barsHashMap = HashMap<String?, SCMBars>(scmBars.barData.size)
        val groupNames = ArrayList<String?>(scmBars.barData.size)
        val scmGroupBars = SCMGroupBars.get(ArrayList<SCMBars>(scmBars.barData.size))
        // This sorts scmBars.barData in place, using the provider as the Comparator, so the
        // caller's list is reordered as well.
        if (sortData) {
            Collections.sort(scmBars.barData, dataProvider)
        }
        for (chartData in scmBars.barData) {
            val key: String = dataProvider.getGroupName(chartData)
            // The first item for a key creates an empty SCMBars. Later items with the same key are
            // appended to that bucket.
            val groupBars = barsHashMap[key] ?: SCMBars.get(ArrayList<ISCMChartData>())
            // This is a linear scan of the list for each item, which keeps every name once and in
            // first-seen order.
            if (!groupNames.contains(key)) {
                groupNames.add(key)
            }
            groupBars.addChartData(chartData)
            groupBars.barsName = key
            barsHashMap[key] = groupBars
        }
        for (groupName in groupNames) {
            val groupBars: SCMBars? = barsHashMap[groupName]
            // Every name in groupNames was stored in the map by the first loop, so the lookup
            // finds its bucket.
            if (groupBars != null) {
                scmGroupBars.addBar(groupBars)
            }
        }
        return scmGroupBars
    }

    /**
     * Both hooks default to false. The marker shows the max-demand row only when a subclass
     * returns true from both.
     */
    open fun isDemandApplicable(): Boolean = false
    open fun isDemandDataAvailable(): Boolean = false

    /**
     * Monetary units "D" and "$" get 2 decimal places, and every other unit gets 0.
     */
    open fun getDecimalPlaces(): Int {
        return when (getUsageUnit()) {
            "D","$" -> {
                2
            }

           else -> {
                0
            }
        }
    }
    /**
     * Both arms return 2, so usage values in the marker use 2 places for any unit.
     */
    open fun getDecimalPlacesUsage(): Int {
        return when (getUsageUnit()) {
            "D","$" -> {
                2
            }

           else -> {
                2
            }
        }
    }
    /**
     * Monetary units always get 2 places. Other units get 0 when isMonthlySelectedDurationUsage()
     * is true and 2 otherwise, so a monthly non-monetary marker shows whole numbers.
     */
    open fun getDecimalPlacesUsageMarker(): Int {
        return when (getUsageUnit()) {
            "D","$" -> {
                2
            }

           else -> {
               if (isMonthlySelectedDurationUsage())
                   0
               else 2
            }
        }
    }

    /**
     * Maps a tier/TOU code to its localized label. Any code that is not recognised, including an
     * empty one, falls back to the Consumption label.
     */
    fun getTierText(tierTou: String): String {
        // Only the input is lowercased here, plus the hourly super-off-peak constant. The other
        // constants are compared as declared, so they can match only if they are stored in
        // lowercase.
        return when (tierTou.lowercase(Locale.ROOT)) {
            UsageGraphData.SUPER_OFF_PEAK_VALUE,
            UsageGraphData.SUPER_OFF_PEAK_VALUE_HOURLY.lowercase(
                Locale.ROOT
            ) -> Utility.getLabelText(R.string.ML_Super_Off_Peak)

            UsageGraphData.USAGE_MISC -> Utility.getLabelText(R.string.ML_Miscellaneous)
            UsageGraphData.OFF_PEAK_VALUE -> Utility.getLabelText(R.string.ML_Off_Peak)
            UsageGraphData.ON_PEAK_VALUE -> Utility.getLabelText(R.string.ML_On_Peak)
            else -> Utility.getLabelText(R.string.ML_Consumption)
        }
    }

    /**
     * This is an inner class, so it reads the enclosing fragment's usageFilterData and its
     * decimal-place and demand hooks at tap time. Fixed constructor values give the initial color
     * codes (through usageDataSet) and choose the generation and solar layouts.
     */
    inner class UsageMarkerProvider(
        private val isGenerationEnabled: Boolean,
        private val isSolarView: Boolean,
        private val unit: String,
        private val usageDataSet: UsageDataSet?
    ) : SCMMarkerDataProvider() {

        /**
         * Only typeUnit "D" gets the Dollar label. Null or any other value gets the Usage label.
         */
        private fun getLabelAsPerUnit(typeUnit: String?): String {
            return if (typeUnit == "D") {
                Utility.getLabelText(R.string.ML_Dollar)
            } else {
                Utility.getLabelText(R.string.ML_Usage)
            }
        }

        /**
         * Fills the marker for the tapped entry. If groupData is present, that path runs.
         * Otherwise stackData is tried, then barData, and if all three are null the labels are
         * left empty. Within a list, later items overwrite earlier ones, so the last Consumed or
         * Generated item found supplies that value. After the data is read, suffix strings are
         * built and the rows are shown or hidden. Color strings go through Color.parseColor, which
         * throws IllegalArgumentException for an unparsable non-empty code.
         */
        @SuppressLint("SetTextI18n")
        override fun setView(
            scmGraphData: SCMGraphData,
            e: Entry,
            highlight: Highlight,
            view: MarkerView,
        ) {
            // The values start empty and are filled only by the data path that matches the tapped
            // entry. Any row whose field is never set then shows an empty or zero value.
            var consumedValue = ""
            var generationValue = ""
            var maxDemand: String? = ""
            var maxTemperature: String? = ""
            var minTemperature: String? = ""
            var humidity: String? = ""
            var weather: String? = ""
            var typeUnit: String?
            var weatherBitmap: Bitmap? = null
            var primaryLabel: String? = ""
            var month = ""
            var hasWeatherData = false
            var tierTou = ""
            // The default colors come from the first item of usageDataSet. They are null when the
            // set or its list is null or empty, and then the matching swatch is left unchanged.
            var generationColor =
                usageDataSet?.usageChartDataItems?.firstOrNull()?.usageColorCode

            var averageGeneration = usageDataSet?.usageChartDataItems?.firstOrNull()?.generationValueColorCode
            var maxDemandColor = usageDataSet?.usageChartDataItems?.firstOrNull()?.demandColorCode
            var average = usageDataSet?.average
            // This running total of the absolute Consumed values in a stacked bar feeds the extra
            // "total" line of the marker.
            var consumedValueAndGeneratedSuffix = 0.0
            // Set to 1 only when the stack has more than one item, so a single-segment bar never
            // shows the total line.
            var showTotalValue = 0
            // typeUnit "D" switches the text to currency formatting and the Dollar/Total labels
            // below.
            typeUnit = usageFilterData.filterSelection.selectedTypeUnit
            if (scmGraphData.groupData == null) {
                if (scmGraphData.stackData != null) {
                    showTotalValue = if (scmGraphData.stackData!!.size > 1) {
                        1
                    } else {
                        0
                    }
                    // This assumes a non-empty stack whose first item is a UsageBarData. An empty
                    // list would throw IndexOutOfBoundsException, and any other type would throw
                    // ClassCastException.
                    primaryLabel = (scmGraphData.stackData!![0] as UsageBarData).primaryLabel

                    for (i in scmGraphData.stackData!!) {
                        if (i is UsageBarData) {
                            val usageBarData = i
                            average = usageBarData.usageData.usageValue
                            month = usageBarData.usageData.billingSycle
                            // The name is matched case-insensitively against "Generated" and
                            // "Consumed". An item with any other name updates only the average,
                            // the month, the demand and the weather.
                            if (usageBarData.name.equals("Generated", true)) {
                                generationValue = Utility.convertToDecimalFormat(
                                    abs(i.value).toString(),
                                    getDecimalPlacesUsage()
                                )
                            } else if (usageBarData.name.equals("Consumed", true)) {
                                consumedValue = Utility.convertToDecimalFormat(
                                    abs(i.value).toString(),
                                    getDecimalPlacesUsage()
                                )
                                // The consumed swatch follows the Consumed item's own color,
                                // unless the highlighted segment replaces it below.
                                generationColor = usageBarData.usageData.usageColorCode

                                // The stack index must point inside the stack before it is used to
                                // index stackData. Each Consumed item that passes adds its
                                // absolute value to the total.
                                if (highlight.isStacked && highlight.stackIndex <= scmGraphData.stackData?.size.parse() - 1
                                ) {
                                    consumedValueAndGeneratedSuffix += abs(i.value)
                                    var stackValue: String? = "0.0"
                                    // The values of every item that shares the tapped segment's
                                    // tierTou are added together. Example: a stack of on-peak 10,
                                    // off-peak 5 and on-peak 3, tapped on segment 0, gives tierTou
                                    // on-peak and a consumed value of 13. The two firstOrNull
                                    // lookups cast each item to UsageBarData, so a stack holding
                                    // other types would throw ClassCastException.
                                    if (scmGraphData.stackData!![highlight.stackIndex] is UsageBarData) {
                                        val stackBarData =
                                            scmGraphData.stackData!![highlight.stackIndex] as UsageBarData
                                        stackValue = Utility.convertToDecimalFormat(
                                            abs(stackBarData.value).toString(),
                                            getDecimalPlacesUsage()
                                        )
                                        val selectedTierTou: String = stackBarData.usageData.tierTou
                                        val stackItem =
                                            scmGraphData.stackData?.firstOrNull { x: ISCMChartData ->
                                                selectedTierTou == (x as UsageBarData).usageData.tierTou
                                            } as UsageBarData
                                        month = stackItem.usageData.billingSycle
                                        val stackItem1 =
                                            scmGraphData.stackData?.firstOrNull { x: ISCMChartData ->
                                                selectedTierTou == (x as UsageBarData).usageData.tierTou
                                            } as UsageBarData
                                        tierTou = stackItem1.usageData.tierTou

                                        val sum: Double? =
                                            scmGraphData.stackData?.filter { x: ISCMChartData ->
                                                selectedTierTou == (x as UsageBarData).usageData.tierTou
                                            }?.sumOf { it.value.toDouble() }

                                        // This replaces the per-item consumed value with the
                                        // tier's absolute sum, formatted with
                                        // getDecimalPlacesUsage places.
                                        consumedValue = Utility.convertToDecimalFormat(
                                            sum?.let { abs(it) }.toString(),
                                            getDecimalPlacesUsage()
                                        )
                                        generationColor = stackBarData.usageData.usageColorCode
                                    }
                                }
                            }
                            maxDemand = usageBarData.usageData.demandValue

                            // Weather fields are copied only when the filter shows weather.
                            // hasWeatherData later decides whether the weather block appears.
                            if (usageFilterData.filterSelection.isShowWeather) {
                                hasWeatherData = usageBarData.usageData.weatherData != null
                                maxTemperature =
                                    usageBarData.usageData.weatherData?.high_fahrenheit
                                minTemperature =
                                    usageBarData.usageData.weatherData?.low_fahrenheit
                                humidity =
                                    usageBarData.usageData.weatherData?.avehumidity
                                weather =
                                    usageBarData.usageData.weatherData?.icon
                                weatherBitmap = usageBarData.usageData.weatherData?.iconBitmap
                            }
                        }
                    }
                } else if (scmGraphData.barData != null) {
                    // The single-bar path reads only a UsageBarData. It sets the month, average,
                    // weather and one of the generated or consumed values, but it sets neither
                    // maxDemand nor tierTou.
                    primaryLabel = (scmGraphData.barData as? UsageBarData)?.primaryLabel
                    if (scmGraphData.barData is UsageBarData) {
                        val usageBarData = scmGraphData.barData as UsageBarData
                        month = usageBarData.usageData.billingSycle
                        average = usageBarData.usageData.usageValue
                        if (usageBarData.name.equals("Generated", true)) {
                            generationValue = Utility.convertToDecimalFormat(
                                abs(usageBarData.value).toString(),
                                getDecimalPlacesUsage()
                            )
                        } else if (usageBarData.name.equals("Consumed", true)) {
                            consumedValue = Utility.convertToDecimalFormat(
                                abs(usageBarData.value).toString(),
                                getDecimalPlacesUsage()
                            )
                        }
                        if (usageFilterData.filterSelection.isShowWeather) {
                            hasWeatherData = usageBarData.usageData.weatherData != null
                            maxTemperature =
                                usageBarData.usageData.weatherData?.high_fahrenheit
                            minTemperature =
                                usageBarData.usageData.weatherData?.low_fahrenheit
                            humidity =
                                usageBarData.usageData.weatherData?.avehumidity
                            weather =
                                usageBarData.usageData.weatherData?.icon
                            weatherBitmap = usageBarData.usageData.weatherData?.iconBitmap
                        }
                    }
                } else {
                    // With no group, stack or bar data, the empty month selects the primary-label
                    // layout below, which then shows an empty label.
                    primaryLabel = ""
                    month = ""
                }
            } else {
                // The grouped path makes the same assumption as the stacked path about a non-empty
                // first UsageBarData. Here tierTou comes from the last item in the group, and the
                // weather strings are passed through clean().
                primaryLabel = (scmGraphData.groupData!![0] as UsageBarData).primaryLabel
                for (i in scmGraphData.groupData!!) {
                    if (i is UsageBarData) {
                        val usageBarData = i
                        average = usageBarData.usageData.usageValue
                        month = usageBarData.usageData.billingSycle
                        tierTou = usageBarData.usageData.tierTou
                        if (usageBarData.name.equals("Generated", true)) {
                            generationValue = Utility.convertToDecimalFormat(
                                abs(i.value).toString(),
                                getDecimalPlacesUsage()
                            )
                        } else if (usageBarData.name.equals("Consumed", true)) {
                            consumedValue = Utility.convertToDecimalFormat(
                                abs(i.value).toString(),
                                getDecimalPlacesUsage()
                            )
                            generationColor = usageBarData.usageData.usageColorCode
                        }
                        maxDemand = usageBarData.usageData.demandValue

                        if (usageFilterData.filterSelection.isShowWeather) {
                            hasWeatherData = usageBarData.usageData.weatherData != null
                            maxTemperature =
                                usageBarData.usageData.weatherData?.high_fahrenheit.clean()
                            minTemperature =
                                usageBarData.usageData.weatherData?.low_fahrenheit.clean()
                            humidity =
                                usageBarData.usageData.weatherData?.avehumidity.clean()
                            weather =
                                usageBarData.usageData.weatherData?.icon.clean()
                            weatherBitmap = usageBarData.usageData.weatherData?.iconBitmap
                        }
                    }
                }
            }

            // Solar view always uses the generation color for the consumed swatch, which overrides
            // anything chosen above.
            if (isSolarView) {
                generationColor =
                    usageDataSet?.usageChartDataItems?.firstOrNull()?.generationValueColorCode
            }
            // If typeUnit is "D", the consumed value is formatted as currency with marker decimals
            // and no unit. Otherwise solar view formats it with the utility's uptoDecimalPlaces (2
            // when that info is null), and other views use NumberFormatter with marker decimals.
            // Both of those append " " + unit. The unit.contains(Utility.currencyFormat) test
            // leads to the same expression in both of its arms, so only isSolarView and typeUnit
            // change the result.
            val usageSuffix =
                if (isSolarView) if (unit.contains(
                        Utility.currencyFormat,
                        false
                    )
                ) if (typeUnit == "D") CurrencyUtils.formatCurrency(
                    consumedValue.parseDouble(),
                    getDecimalPlacesUsageMarker()
                ) else consumedValue.parseDouble().format(
                    UtilityHelper.getUtilityInfo()?.uptoDecimalPlaces ?: 2
                ) + " " + unit else if (typeUnit == "D") CurrencyUtils.formatCurrency(
                    consumedValue.parseDouble(),
                    getDecimalPlacesUsageMarker()
                ) else consumedValue.parseDouble().format(
                    UtilityHelper.getUtilityInfo()?.uptoDecimalPlaces ?: 2
                ) + " " + unit else if (unit.contains(
                        Utility.currencyFormat,
                        false
                    )
                ) if (typeUnit == "D") CurrencyUtils.formatCurrency(
                    consumedValue.parseDouble(),
                    getDecimalPlacesUsageMarker()
                ) else NumberFormatter.formatDoubleValues(
                    consumedValue.parseDouble(),
                    getDecimalPlacesUsageMarker()
                ) + " " + unit else if (typeUnit == "D") CurrencyUtils.formatCurrency(
                    consumedValue.parseDouble(),
                    getDecimalPlacesUsageMarker()
                ) else NumberFormatter.formatDoubleValues(
                    consumedValue.parseDouble(),
                    getDecimalPlacesUsageMarker()
                ) + " " + unit
            // Formats the stacked Consumed total the same way: currency for "D", and otherwise a
            // number plus the unit. The currency-format test again gives equal arms.
            val generatedSuffix = if (unit.contains(
                    Utility.currencyFormat,
                    false
                )
            ) if (typeUnit == "D") CurrencyUtils.formatCurrency(
                consumedValueAndGeneratedSuffix,
                getDecimalPlacesUsageMarker()
            ) else NumberFormatter.formatDoubleValues(
                consumedValueAndGeneratedSuffix,
                getDecimalPlacesUsageMarker()
            ) + " " + unit else if (typeUnit == "D") CurrencyUtils.formatCurrency(
                consumedValueAndGeneratedSuffix,
                getDecimalPlacesUsageMarker()
            ) else NumberFormatter.formatDoubleValues(
                consumedValueAndGeneratedSuffix,
                getDecimalPlacesUsageMarker()
            ) + " " + unit


            // The "Total" label is written as a literal for "D". Other type units use the
            // localized Units Consumed label.
            val unitsConsumedOrTotal =
                if (typeUnit == "D") "Total" else Utility.getLabelText(R.string.ML_Units_Consumed)
            // Adds a second line such as "Units Consumed: <total> <unit>" only when the stacked
            // total is above zero and the stack had more than one item. In every other case it
            // adds nothing.
            val markerConsumedSuffix =
                if (consumedValueAndGeneratedSuffix > 0 && showTotalValue != 0)
                    "\n" + unitsConsumedOrTotal + ": " + generatedSuffix
                else ""


            // An empty or null color code leaves the swatch's current background in place instead
            // of clearing it.
            if (!generationColor.isNullOrEmpty()) {
                view.findViewById<View>(R.id.viewConsumedColor).background =
                    SCMUIUtils.getRoundDrawable(
                        Color.parseColor(generationColor)
                    )
            }
            if (!averageGeneration.isNullOrEmpty()) {
                view.findViewById<View>(R.id.viewGenerationColor).background =
                    SCMUIUtils.getRoundDrawable(
                        Color.parseColor(averageGeneration)
                    )
            }
            if (!maxDemandColor.isNullOrEmpty()) {

                view.findViewById<View>(R.id.viewMaxDemandColor).background =
                    SCMUIUtils.getRoundDrawable(
                        Color.parseColor(maxDemandColor)
                    )
            }

            // With a month, the title shows either the generation label (solar) or the tier text,
            // and the body shows the month, the value label and the usage suffix, plus any total
            // line. Without a month, the title is the primary label and the body is the value
            // label and usage suffix only.
            if (month.isNonEmptyString()) {
                view.findViewById<TextView>(R.id.tvMonth).text =
                    (if (isSolarView) Utility.getLabelText(R.string.ML_Generation_) else getTierText(
                        tierTou
                    ))

                view.findViewById<TextView>(R.id.tvConsumed).text =
                    (month + " \n"
                            + (if (isSolarView) Utility.getLabelText(R.string.ML_Generation_) else getLabelAsPerUnit(
                        typeUnit
                    ))
                            + ": "
                            + usageSuffix
                            + " "
                            + markerConsumedSuffix)
            } else {
                view.findViewById<TextView>(R.id.tvMonth).text =
                    (primaryLabel)
                view.findViewById<TextView>(R.id.tvConsumed).text =
                    (getLabelAsPerUnit(typeUnit)
                            + ": "
                            + usageSuffix)
            }
            if (isGenerationEnabled) {
                // For "D" the unit is placed directly before the number with no space. For other
                // units it follows the number after a space.
                view.findViewById<TextView>(R.id.tvGeneration).text =
                    (Utility.getLabelText(R.string.ML_Generation_)
                            + ": "
                            + (if (typeUnit == "D") (unit
                            + NumberFormatter.formatDoubleValues(
                        generationValue.parseDouble(),
                        getDecimalPlacesUsage()
                    )) else (NumberFormatter.formatDoubleValues(
                        generationValue.parseDouble(),
                        getDecimalPlacesUsage()
                    )
                            + " " + unit)))
                MarkerViewVisibleHelper.showMarkerChild(
                    view,
                    R.id.llGeneration,
                    "findViewById(...)"
                )
                view.findViewById<View>(R.id.tvGeneration)
                    .makeVisible()
                // Generation mode overwrites the consumed text set above with the dashboard Usage
                // label. That also drops the tier-specific total line.
                if (month.isNonEmptyString()) {
                    view.findViewById<TextView>(R.id.tvConsumed).text =
                        (month + " \n"
                                + Utility.getLabelText(R.string.ML_DASHBOARD_Lbl_Usage)
                                + ": "
                                + usageSuffix)
                } else {
                    view.findViewById<TextView>(R.id.tvConsumed).text = usageSuffix
                }
            } else {
                // Both the generation text and its container are hidden, so no stale generation
                // row from an earlier tap stays on screen.
                MarkerViewGoneHelper.hideMarkerChild(
                    view,
                    R.id.tvGeneration,
                    "findViewById(...)"
                )
                MarkerViewGoneHelper.hideMarkerChild(
                    view,
                    R.id.llGeneration,
                    "findViewById(...)"
                )
            }
            // There is no else branch here, so the demand rows are never hidden by this method.
            if (isDemandApplicable() && isDemandDataAvailable()) {
                MarkerViewVisibleHelper.showMarkerChild(
                    view,
                    R.id.llMaxDemand,
                    "findViewById(...)"
                )
                MarkerViewVisibleHelper.showMarkerChild(
                    view,
                    R.id.tvMaxDemand,
                    "findViewById(...)"
                )
                // maxDemand is formatted with 0 decimals and a fixed " KW" suffix, whatever
                // getUsageUnit returns.
                view.findViewById<TextView>(R.id.tvMaxDemand).text =
                    (maxDemand.parseDouble().format(0) + " KW")
            }

            // The weather block appears only when the filter asks for weather and the tapped item
            // had weather data. Its rows are all shown first and then trimmed below.
            if (usageFilterData.filterSelection.isShowWeather && hasWeatherData) {
                MarkerViewVisibleHelper.showMarkerChild(
                    view,
                    R.id.clWeather,
                    "findViewById(...)"
                )
                MarkerViewVisibleHelper.showMarkerChild(
                    view,
                    R.id.weatherSeparator,
                    "findViewById(...)"
                )

                MarkerViewVisibleHelper.showMarkerChild(
                    view,
                    R.id.llMinTemperature,
                    "findViewById(...)"
                )
                MarkerViewVisibleHelper.showMarkerChild(
                    view,
                    R.id.llMaxTemperature,
                    "findViewById(...)"
                )
                MarkerViewVisibleHelper.showMarkerChild(
                    view,
                    R.id.llHumidity,
                    "findViewById(...)"
                )
                MarkerViewVisibleHelper.showMarkerChild(
                    view,
                    R.id.llWeather,
                    "findViewById(...)"
                )

                // A null bitmap keeps whatever image the view already holds.
                if (weatherBitmap != null) {
                    view.findViewById<ImageView>(R.id.ivWeather)
                        ?.setImageBitmap(weatherBitmap)
                }
                // The long weather phrase "Thundery Outbreaks Possible" is shortened to "Thunder"
                // to fit the marker. Any other text is shown after clean().
                view.findViewById<TextView>(R.id.tvWeather).text =
                    weather.clean().replace(
                        "Thundery Outbreaks Possible",
                        "Thunder", false
                    )
                view.findViewById<TextView>(R.id.lblMaxTemperature).text =
                    (Utility.getLabelText(R.string.ML_Msg_Max)
                            + ": ")
                view.findViewById<TextView>(R.id.tvMaxTemperature).text =
                    maxTemperature.clean()
                view.findViewById<TextView>(R.id.lblMinTemperature).text =
                    (Utility.getLabelText(R.string.ML_Msg_Billing_Min)
                            + ": ")
                view.findViewById<TextView>(R.id.tvMinTemperature).text =
                    minTemperature.clean()
                view.findViewById<TextView>(R.id.tvHumidity).text =
                    humidity.clean() + "%"
                // When there is no minimum temperature, the min row is hidden and the max row is
                // relabeled as plain Temperature.
                if (minTemperature.isEmptyString()) {
                    MarkerViewGoneHelper.hideMarkerChild(
                        view,
                        R.id.llMinTemperature,
                        "findViewById(...)"
                    )
                    view.findViewById<TextView>(R.id.lblMaxTemperature).text =
                        (Utility.getLabelText(R.string.ML_Temperature)
                                + ": ")
                }
            } else {
                // Without weather, the whole weather container is hidden, but the separator is
                // still shown.
                MarkerViewGoneHelper.hideMarkerChild(
                    view,
                    R.id.clWeather,
                    "findViewById(...)"
                )
                MarkerViewVisibleHelper.showMarkerChild(
                    view,
                    R.id.weatherSeparator,
                    "findViewById(...)"
                )
            }

            // This runs after the weather block, so for the "M" duration it overrides any max or
            // temperature label set above with "Avg Temp: " and hides the min row.
            if (usageFilterData.filterSelection.selectedDuration == "M") {
                view.findViewById<TextView>(R.id.lblMaxTemperature).text = ("Avg Temp: ")
                MarkerViewGoneHelper.hideMarkerChild(
                    view,
                    R.id.llMinTemperature,
                    "findViewById(...)"
                )
            }

            // These two hide calls run on every path, so the humidity and weather rows always end
            // up hidden, after the show calls above.
            MarkerViewGoneHelper.hideMarkerChild(
                view,
                R.id.llHumidity,
                "findViewById(...)"
            )
            MarkerViewGoneHelper.hideMarkerChild(
                view,
                R.id.llWeather,
                "findViewById(...)"
            )
        }
    }

    /**
     * Builds the popup for a chart on the shared marker layout. Both paths pass getUsageUnit() and
     * the given data set.
     */
    fun getMarker(
        forSolarUsage: Boolean, set: UsageDataSet?, combinedChart: CombinedChart
    ): MarkerView {
        // The solar-usage marker turns off both the generation row and the solar layout. Other
        // charts take both flags from the current usage filter, which therefore must already be
        // assigned.
        return if (forSolarUsage) {
            SCMMarkerView(
                combinedChart.context, R.layout.layout_usage_markerview, combinedChart,
                UsageMarkerProvider(false, false, getUsageUnit(), set)
            )
        } else SCMMarkerView(
            combinedChart.context, R.layout.layout_usage_markerview, combinedChart,
            UsageMarkerProvider(
                usageFilterData.filterSelection.isNetUsage, usageFilterData.isSolar,
                getUsageUnit(), set
            )
        )
    }

    /**
     * This default provider covers the four known chart item types. Any other type gets the solar
     * bar color and the group name "", so all such items fall into one group.
     */
    val scmDataProvider: SCMChartDataProvider = object : SCMChartDataProvider() {

        override fun getValue(scmChartData: ISCMChartData) = scmChartData.value

        override fun getColor(scmChartData: ISCMChartData): Int {
            return when (scmChartData) {
                is UsageBarData -> {
                    scmChartData.color
                }

                is UsageLineData -> {
                    scmChartData.color
                }

                is CompareBarData -> {
                    scmChartData.color
                }

                is DemandResponseBarData -> {
                    scmChartData.getColor()
                }

                else -> {
                    ColorUtils.getColor((R.color.solar_bar_color))
                }
            }
        }

        // This is the key convertToGroup uses to bucket items.
        override fun getGroupName(scmChartData: ISCMChartData): String {
            return when (scmChartData) {
                is UsageBarData -> {
                    // In net-usage mode, bars are grouped by their series name (for example
                    // Consumed or Generated). Otherwise they are grouped by primary label, so each
                    // period becomes one group.
                    if (usageFilterData.filterSelection.isNetUsage) scmChartData.name else scmChartData.primaryLabel
                }

                is UsageLineData -> {
                    scmChartData.primaryLabel
                }

                is CompareBarData -> {
                    scmChartData.name
                }

                is DemandResponseBarData -> {
                    scmChartData.name
                }

                else -> {
                    ""
                }
            }
        }
    }

    /**
     * Used for rate charts. It groups items by currentTime and colors them with their own color,
     * and it casts without checking, so passing any item other than UsageRatesData throws
     * ClassCastException.
     */
    val scmUsageRateDataProvider: SCMChartDataProvider = object : SCMChartDataProvider() {
        override fun getValue(scmChartData: ISCMChartData) = scmChartData.value

        override fun getGroupName(scmChartData: ISCMChartData): String {
            return (scmChartData as UsageRatesData).currentTime
        }

        override fun getColor(scmChartData: ISCMChartData): Int {
            return (scmChartData as UsageRatesData).color
        }
    }


    /**
     * Uses the axis value directly as an index into scmBars.barData, so values outside 0..size-1
     * throw IndexOutOfBoundsException. Items that are not UsageBarData, or have null labels, get
     * "".
     */
    class XAxisValueFormatter(private val scmBars: SCMBars) : SCMBaseValueFormatter() {
        /**
         * The main label comes from primaryLabel.
         */
        override fun getXAxisLabel(value: Int, axis: XAxis?): String {
            return if (scmBars.barData[value] is UsageBarData) {
                (scmBars.barData[value] as UsageBarData).primaryLabel ?: ""
            } else ""
        }

        /**
         * The second label line comes from secondaryLabel, using the same index rule.
         */
        override fun getSecondaryFormattedValue(value: Int, axis: AxisBase): String {
            return if (scmBars.barData[value] is UsageBarData) {
                (scmBars.barData[value] as UsageBarData).secondaryLabel ?: ""
            } else ""
        }
    }


    /**
     * Returns no creation extras, so view models created through this fragment's default factory
     * receive none of the extras (such as arguments) that the fragment would otherwise pass.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }
}
