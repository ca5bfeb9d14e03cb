/*
 * Compares a duration string with the duration currently selected in an overview fragment's usage
 * filter.
 */
package com.pelnelio.scm.module.usage.view

object UsageOverviewDurationHelper {


    @JvmStatic
    fun isDurationSelected(usageOverviewFragment: UsageOverviewFragment, duration : String) : Boolean{

        val currentDuration = usageOverviewFragment.usageFilterData.filterSelection.selectedDuration

        return currentDuration == duration
    }
}
