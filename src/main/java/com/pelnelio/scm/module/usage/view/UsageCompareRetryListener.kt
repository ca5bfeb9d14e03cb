/*
 * Links the no-connection dialog's retry to UsageCompareFragment, reloading compare data through
 * getCompareData.
 */
package com.pelnelio.scm.module.usage.view

import com.pelnelio.scm.module.maintenance_no_connection.view.NoConnectionDialogFragment

class UsageCompareRetryListener(
    private val fragment: UsageCompareFragment
) : NoConnectionDialogFragment.RetryListener {
    override fun onRetry() {
        fragment.getCompareData()
    }
}
