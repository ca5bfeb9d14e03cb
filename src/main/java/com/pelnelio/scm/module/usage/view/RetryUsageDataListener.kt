/*
 * Handles a retry from the no-connection dialog by asking the held UsageOverviewFragment to fetch
 * its usage data again.
 */
package com.pelnelio.scm.module.usage.view

import com.pelnelio.scm.module.maintenance_no_connection.view.NoConnectionDialogFragment

class RetryUsageDataListener(usageOverviewFragment: UsageOverviewFragment) :
    NoConnectionDialogFragment.RetryListener {
    private val mUsageOverviewFragment = usageOverviewFragment
    override fun onRetry() {
        mUsageOverviewFragment.getUsageData()
    }
}
