/*
 * Builds a user-behaviour request from the caller's values plus numbers taken from the default
 * service address, and passes it to CommonRepository. Responses delivered to onAPIResponse are
 * ignored.
 */
package com.pelnelio.scm.module.viewmodel

import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.viewmodels.BaseViewModel
import com.pelnelio.scm.module.common.network.CommonRepository
import com.pelnelio.scmdataprovider.model.AppData

class CommonViewModel : BaseViewModel() {
    private val commonRepository: CommonRepository by lazy {
        CommonRepository(this)
    }

    fun createUserBehaviourRequest(
        userBehaviourType: String,
        customAttr19Values: String,
        bmaLookupValues: Boolean = false,
        bpNumber: String,
        isUtilityDataRequired: Boolean = true
    ) {
        // Becomes an empty string when there is no default service address or it has no service
        // account number.
        val saNumber = Utility.getDefaultServiceAddress()?.serviceAccountNumber.orEmpty()

        // Fall back to the default service address' customer number when no BP number was given
        val finalBpNo = bpNumber.takeIf { it.isNonEmptyString() } ?: if (SharedUser.isLoggedIn()) {
            Utility.getDefaultServiceAddress()?.customerNumber.orEmpty()
        } else {
            ""
        }

        // isUtilityDataRequired is forwarded under the repository's parameter name isSuccess.
        commonRepository.createUserBehaviourRequest(
            saNumber,
            userBehaviourType,
            customAttr19Values,
            bmaLookupValues,
            finalBpNo,
            isSuccess = isUtilityDataRequired
        )
    }

    override fun onAPIResponse(tag: String?, data: AppData<Any>?) {
    }
}
