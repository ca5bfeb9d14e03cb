/*
 * Holds the filter and control-visibility state for a usage screen, built for one utility type and
 * an AMI flag. getFilterData creates the instance and its FilterSelection. It then calls
 * initControls to clear the duration flags and apply per-utility visibility, and finally
 * initFilterDefaultValue to choose the unit code from those flags. refreshForMeterChange reuses an
 * existing instance: it sets the duration code first, then reruns initControls. The selected date
 * and unit stay as they were.
 */
package com.pelnelio.scm.module.usage.model

import com.pelnelio.scm.application.utils.SLog
import java.util.Date

class UsageFilterData {

    /**
     * Is assigned only in getFilterData. A directly constructed instance throws on first access,
     * for example in refreshForMeterChange, unless this is set first.
     */
    lateinit var filterSelection: FilterSelection
    var isMonthlyVisible = false
    var isBiMonthlyVisible = false
    var isSeasonalVisible = false
    var isDailyVisible = false
    var isHourlyVisible = false
    var isFifteenMinVisible = false
    var isKwhHcfCcfVisible = false
    var isDollarVisible = false
    var isGalVisible = false
    var isNetUsageToggleVisible = false
    var isWeatherToggleVisible = false
    var isHighUsageAlertVisible = false
    var isHighUsageAlertEnabled = false
    var meterList = ArrayList<UsageMeterData>()
    var selectedMeter: UsageMeterData? = null
    var decimalPlaces = 2
    var utilityType= UsageUtils.defaultUtility
    var isSolar = false
    var isSolarNetVisible = false
    var isAMI = false
    var isSoFarVisible = true
    var isMonthlyAverageVisible = true
    var isHighestYearVisible = true
    var isProjectedUsageVisible = true

    companion object {
        const val DAILY_OFFSET = 30
        const val MONTHLY_OFFSET = 12
        const val UTILITY_POWER = 1
        const val UTILITY_WATER = 2
        const val UTILITY_GAS = 3
        const val UTILITY_SOLAR = 4
        var billHistoryIsAMI = false
        val usageMonthDuration: Int
            get() = MONTHLY_OFFSET

        /**
         * The order matters. filterSelection must exist before initControls, which logs and reads
         * it. The unit must be chosen after the controls, because it depends on their flags.
         * Example: power with isAMI false makes isKwhHcfCcfVisible true, so the unit becomes "K".
         */
        fun getFilterData(utility: Int = UsageUtils.defaultUtility, isAMI: Boolean = false): UsageFilterData {
            val filterData = UsageFilterData()
            filterData.utilityType = utility
            filterData.isAMI = isAMI
            filterData.filterSelection = FilterSelection(utility)
            initControls(utility, isAMI, filterData = filterData)
            initFilterDefaultValue(utility, isAMI,filterData)
            return filterData
        }

        private fun initControls(utility: Int = UsageUtils.defaultUtility, isAMI: Boolean = false, filterData: UsageFilterData) {
            // Only the six duration flags are cleared. Unit, toggle and alert flags keep any
            // earlier values when this is reached through refreshForMeterChange.
            filterData.resetDuration()

            // Any utility other than 1, 2 or 3, including solar (4) and unknown values, takes the
            // solar branch.
            when (utility) {
                UTILITY_POWER -> setPowerControls(filterData, isAMI)
                UTILITY_WATER -> setWaterControls(filterData, isAMI)
                UTILITY_GAS -> setGasControls(filterData, isAMI)
                else -> setSolarControls(filterData, isAMI)
            }

            if (!filterData.isMonthlyVisible && !filterData.isBiMonthlyVisible && !filterData.isSeasonalVisible && !filterData.isDailyVisible && !filterData.isHourlyVisible && !filterData.isFifteenMinVisible) {
            }
            SLog.i("Duration", filterData.filterSelection.selectedDuration)
            // Is applied after the per-utility setters, so the weather toggle always follows
            // isAMI, whatever the utility.
            filterData.isWeatherToggleVisible = isAMI
        }

        /**
         * Resets selectedDate to the current time and isSolar to false. Only the solar case also
         * sets the duration. Example: water with isKwhHcfCcfVisible and isGalVisible both false
         * falls through to "D".
         */
        private fun initFilterDefaultValue(utilityType: Int = UsageUtils.defaultUtility, isAMI: Boolean = false, filterData: UsageFilterData) {
            filterData.filterSelection.selectedDate = Date()
            filterData.isSolar = false
            when (utilityType) {
                UTILITY_POWER -> filterData.filterSelection.selectedTypeUnit = if (filterData.isKwhHcfCcfVisible) "K" else "D"
                UTILITY_WATER -> {
                    filterData.filterSelection.selectedTypeUnit =
                        if (filterData.isKwhHcfCcfVisible) "W" else if (filterData.isGalVisible) "G" else "D"
                }

                UTILITY_GAS -> filterData.filterSelection.selectedTypeUnit = if (filterData.isKwhHcfCcfVisible) "C" else "D"
                UTILITY_SOLAR -> {
                    filterData.filterSelection.selectedTypeUnit = if (filterData.isKwhHcfCcfVisible) "K" else "D"
                    filterData.filterSelection.selectedDuration = "M"
                    filterData.isSolar = true
                }

                else -> filterData.filterSelection.selectedTypeUnit = if (filterData.isKwhHcfCcfVisible) "K" else "D"

            }
        }

        private fun setPowerControls(filterData: UsageFilterData, isAMI: Boolean) {
            filterData.isHourlyVisible = isAMI
            filterData.isDailyVisible = isAMI
            filterData.isFifteenMinVisible = false
            filterData.isMonthlyVisible = true
            filterData.isSeasonalVisible = false
            filterData.isKwhHcfCcfVisible = true
            filterData.isDollarVisible = true
            filterData.isNetUsageToggleVisible = true
            filterData.filterSelection.isShowWeather
            filterData.isHighUsageAlertVisible = true
            filterData.isHighUsageAlertEnabled = true
        }

        private fun setWaterControls(filterData: UsageFilterData, isAMI: Boolean) {
        }

        private fun setGasControls(filterData: UsageFilterData, isAMI: Boolean) {
        }

        /**
         * Starts from the power settings, then overrides them. Hourly and daily become visible
         * even when isAMI is false, and the net usage toggle is hidden.
         */
        private fun setSolarControls(filterData: UsageFilterData, isAMI: Boolean) {
            setPowerControls(filterData, isAMI)
            filterData.isNetUsageToggleVisible = false
            filterData.isHourlyVisible = true
            filterData.isDailyVisible = true
            filterData.isFifteenMinVisible = false
            filterData.isMonthlyVisible = true
            filterData.isSeasonalVisible = false

        }
    }

    private fun resetDuration() {
        isMonthlyVisible = false
        isBiMonthlyVisible = false
        isSeasonalVisible = false
        isDailyVisible = false
        isHourlyVisible = false
        isFifteenMinVisible = false
    }



    /**
     * The water branch reads isBiMonthlyVisible from the previous controls, before initControls
     * clears it. So "B" is chosen only if the old state showed bi-monthly. The unit and date are
     * not recomputed here.
     */
    fun refreshForMeterChange(utility: Int = UsageUtils.defaultUtility, isAMI: Boolean) {
        this.utilityType = utility
        this.isAMI = isAMI
        when (utility) {
            UTILITY_WATER -> {
                if(this.isBiMonthlyVisible) {
                    filterSelection.selectedDuration = "B"
                } else {
                    filterSelection.selectedDuration = "M"
                }
            }
            UTILITY_SOLAR -> filterSelection.selectedDuration = "M"
            else -> filterSelection.selectedDuration = "M"
        }

        initControls(utility, isAMI,filterData = this)
    }

    /**
     * utilityType is fixed when the object is built. refreshForMeterChange keeps this object, so
     * after a utility change this value can differ from the outer utilityType.
     */
    class FilterSelection(val utilityType: Int) {
        var selectedDate: Date? = null
        var selectedTypeUnit: String = ""
        /**
         * Stays empty after getFilterData for every utility except solar, which gets "M". It is
         * set for all utilities by refreshForMeterChange.
         */
        var selectedDuration: String = ""
        var isShowWeather: Boolean = true
        var isCurrentBillSelected: Boolean = true
        var isNetUsage: Boolean = false
    }
}
