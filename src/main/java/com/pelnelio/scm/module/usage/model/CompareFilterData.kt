/*
 * Builds the default state of a usage-compare filter for one utility type: which unit, compare and
 * summary controls are visible, and the first selection. Instances come only from getFilterData
 * because the constructor is private. getFilterData creates the FilterSelection first, then sets
 * the visibility flags for the type, then picks a default unit based on those flags.
 */
package com.pelnelio.scm.module.usage.model

import java.util.Date

class CompareFilterData private constructor() {

    /**
     * lateinit, so reading it before getFilterData assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var filterSelection: FilterSelection

    var utilityType: Int = UsageUtils.defaultUtility

    var isKwhHcfCcfVisible = false

    var isDollarVisible = false

    var isGalVisible = false

    var isCompareAllVisible = false

    var isCompareMeVisible = false

    var isCompareUtilityVisible = false

    var isCompareZipVisible = false

    var summaryVisible = false

    var soFarVisible = false

    var projectUsageVisible = false


    class FilterSelection(val utilityType: Int) {

        var selectedDate: Date? = null

        var selectedUnitType: String = ""

        var selectedCompareType: String = ""

        var isWaterAllocationEnable = false

        var isBioMonthly = false
    }


    companion object {

        /**
         * The steps must run in this order: setCommonControls writes into filterSelection, so that
         * must exist first, and initFilterDefaultValue reads isKwhHcfCcfVisible, which
         * initControls sets.
         */
        fun getFilterData(utilityType: Int = UsageUtils.defaultUtility): CompareFilterData {
            val filterData = CompareFilterData()
            filterData.utilityType = utilityType
            filterData.filterSelection = FilterSelection(utilityType)
            initControls(utilityType, filterData)
            initFilterDefaultValue(utilityType, filterData)
            return filterData
        }

        private fun initControls(utilityType: Int = UsageUtils.defaultUtility, data: CompareFilterData) {
            // Type 1 and any type other than 2 or 3 end up in setPowerControls; types 2 and 3 go
            // to setters that change nothing.
            when (utilityType) {
                1 -> {
                    setPowerControls(data)
                }
                3 -> {
                    setGasControls(data)
                }
                2 -> {
                    setWaterControls(data)
                }
                else -> {
                    setSolarControls(data)
                }
            }
        }

        private fun setCommonControls(data: CompareFilterData) {
            data.isCompareAllVisible = false
            data.isCompareMeVisible = true
            data.isCompareUtilityVisible = false
            data.isCompareZipVisible = false
            data.summaryVisible = true
            data.filterSelection.isWaterAllocationEnable = false
            data.filterSelection.isBioMonthly = false
            data.soFarVisible = true
            data.projectUsageVisible = true
        }

        private fun setPowerControls(data: CompareFilterData) {
            setCommonControls(data)
            data.isKwhHcfCcfVisible = true
            data.isDollarVisible = true
        }

        /**
         * Leaves every flag, including those in filterSelection, at its initial false.
         */
        private fun setGasControls(data: CompareFilterData) {}

        private fun setWaterControls(data: CompareFilterData) {}

        private fun setSolarControls(data: CompareFilterData) {
            setPowerControls(data)
        }

        private fun initFilterDefaultValue(utilityType: Int = UsageUtils.defaultUtility, data: CompareFilterData) {
            with(data.filterSelection)
            {
                selectedDate = Date()
                // Every type starts with today's date and compare type "2".
                selectedCompareType = "2"
                when (utilityType) {
                    1 -> {
                        // Type 1 gets "D" directly, even though setPowerControls has made
                        // isKwhHcfCcfVisible true.
                        selectedUnitType = "D"
                    }
                    3 -> {
                        selectedUnitType = if (data.isKwhHcfCcfVisible) "C" else "D"
                    }
                    2 -> {
                        // Types 2 and 3 never set isKwhHcfCcfVisible or isGalVisible here, so both
                        // end up with "D" by default.
                        selectedUnitType =
                            if (data.isKwhHcfCcfVisible) "W" else if (data.isGalVisible) "G" else "D"
                    }
                    else -> {
                        // Any other type, such as 4, went through setSolarControls, which set
                        // isKwhHcfCcfVisible true, so it gets "K".
                        selectedUnitType = if (data.isKwhHcfCcfVisible) "K" else "D"
                    }
                }
            }
        }
    }
}
