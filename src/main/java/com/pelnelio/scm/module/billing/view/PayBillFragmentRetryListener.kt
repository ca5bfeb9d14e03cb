/*
 * Handles the retry action of the no-connection dialog by repeating the PayBillFragment request
 * whose tag matches the failed one, either account status or account data; any other tag does
 * nothing.
 */
package com.pelnelio.scm.module.billing.view

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.module.maintenance_no_connection.view.NoConnectionDialogFragment

class PayBillFragmentRetryListener(
    private val observer: ErrorObserver,
    private val fragment: PayBillFragment
) : NoConnectionDialogFragment.RetryListener {
    override fun onRetry() {
        when {
            observer.requestTag == "GET_ACCOUNT_STATUS" -> fragment.fetchAccountStatus()
            observer.requestTag == "GET_CIS_ACCOUNT" -> fragment.fetchAccountData()
        }
    }

}
