/*
 * Routes filters chosen in the compare dialog back to UsageCompareFragment: it stores them on the
 * fragment, then updates its label and reloads compare data, in that order.
 */
package com.pelnelio.scm.module.usage.view

import com.pelnelio.scm.module.usage.model.CompareFilterData
import com.pelnelio.scm.module.usage.view.dialogfragments.UsageCompareDialogFragment

class UsageCompareFilterListener(
    private val fragment: UsageCompareFragment
) : UsageCompareDialogFragment.CompareFilterListener {
    override fun applyFilters(usageFilterData: CompareFilterData) {
        fragment.apply {
            compareFilterData = usageFilterData
            updateLabel()
            getCompareData()
        }
    }
}
