package com.pelnelio.scm.module.registration.view

import android.os.Bundle
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.parse
import com.pelnelio.scm.module.registration.adapter_delegates.CheckboxAdapterDelegate
import com.pelnelio.scm.module.registration.model.RegistrationData
import com.pelnelio.scm.module.registration.model.ValidatedAccount

/**
 * First step of the re-registration flow. Create it with [newInstance].
 */
class ReRegistrationStep1Fragment : BaseFragment(), CheckboxAdapterDelegate.DependentFieldsCallback {
    var isUsernameAvailable: Boolean = false
    var validationError: ErrorObserver? = null

    private var validatedAccount: ValidatedAccount? = null

    /**
     * Stays false until set, so linkedAccount skips the secondary-account check.
     */
    private var isReRegistration = false

    // Method to determine if an item should be shown on the UI based on its ID
    fun shouldShowItemOnUI(data: RegistrationData): Boolean {
        val idString = data.id

        // Check if the id equals "organizationNameId", ignoring case
        return if (idString.equals("organizationNameId", ignoreCase = true)) {
            // Hidden only for a known non-commercial account
            if (validatedAccount?.isCommercialUser == false && data.getId()
                    .equals("organizationNameId", ignoreCase = true)
            ) {
                // A null account or a null commercial flag leaves the field visible, because only
                // an explicit false hides it.
                false
            } else {
                true
            }

        } else if (data.getId().equals("linkedAccount", ignoreCase = true) && isReRegistration) {
            // During re-registration, linked accounts appear only when the validated account has
            // at least one secondary account.
            if (validatedAccount?.getSecondaryAccounts()?.size!! > 0) {
                true
            } else {
                false
            }
        } else if (data.getId().equals("optAboutMyAccount", ignoreCase = true) &&
            ((validatedAccount?.isCommercialUser.parse()) || (validatedAccount?.getAmaFlag()
                .clean().lowercase() == "y"))
        ) {
            // Hidden for commercial accounts, or when the AMA flag reads "y" in any letter case.
            false
        } else {
            // Any other id is shown, including linkedAccount outside re-registration.
            true
        }
    }


    companion object {
        val TAG_NAME: String = ReRegistrationStep1Fragment::class.java.simpleName
        val EXTRA_legecy_Id: String = "EXTRA_legecy_Id"
        val EXTRA_Is_Reregitration: String = "EXTRA_Is_Reregitration"


        fun newInstance(args: Bundle?): ReRegistrationStep1Fragment {
            val fragment = ReRegistrationStep1Fragment()
            fragment.arguments = args
            return fragment
        }
    }
}
