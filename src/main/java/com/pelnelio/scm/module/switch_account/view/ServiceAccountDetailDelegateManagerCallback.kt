package com.pelnelio.scm.module.switch_account.view

import android.view.View
import com.pelnelio.scm.application.utils.SharedUser

/**
 * The confirm action of ServiceAccountDetailFragment's "make default" dialog (its delegate
 * manager's default-address row).
 */
object ServiceAccountDetailDelegateManagerCallback {
    @JvmStatic
    fun onSetDefaultAddressClick(fragment: ServiceAccountDetailFragment, view: View?) {
        val logInUser = SharedUser.logInUser
        if (logInUser != null) {
            fragment.showLoader()
            // A missing account number is sent as an empty string.
            fragment.viewModel.setAsDefaultAccount(
                fragment.serviceAddress?.serviceAccountNumber ?: "",
                logInUser.id.toString()
            )
        }
    }
}
