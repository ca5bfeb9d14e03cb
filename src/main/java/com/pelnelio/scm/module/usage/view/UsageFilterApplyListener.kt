/*
 * Applies the choices from the usage filter dialog to the overview fragment, storing the filter
 * data and its selected meter first and then calling the label update, data fetch, high-usage
 * alert button visibility update and legend rebuild in that order.
 */
package com.pelnelio.scm.module.usage.view

import com.pelnelio.scm.module.usage.model.UsageFilterData
import com.pelnelio.scm.module.usage.view.dialogfragments.UsageDialogFragment

class UsageFilterApplyListener(
    usageOverviewFragment: UsageOverviewFragment
) : UsageDialogFragment.UsageFilterListener {
    private val mUsageOverviewFragment = usageOverviewFragment
    override fun applyFilters(usageFilterData: UsageFilterData) {
        // Both fields are assigned before any refresh call, so the steps below run only after the
        // new filter and meter are in place.
        mUsageOverviewFragment.usageFilterData = usageFilterData
        mUsageOverviewFragment.selectedMeter = usageFilterData.selectedMeter
        mUsageOverviewFragment.updateLabel()
        mUsageOverviewFragment.getUsageData()
        mUsageOverviewFragment.updateHighUsageAlertButtonVisibility()
        mUsageOverviewFragment.createLegends()
    }
}
