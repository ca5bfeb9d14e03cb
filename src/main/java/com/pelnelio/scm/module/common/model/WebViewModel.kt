/*
 * Fetches terms and conditions through CommonRepository and exposes the text as LiveData.
 * getTermsAndConditions starts a request tagged GET_TERMS_CONDITIONS, and onAPIResponse handles
 * results by that tag, posting string data to termsData. Errors go either to the
 * certificate-expiry event or to errorObserver.
 */
package com.pelnelio.scm.module.common.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.event_bus.EventBus
import com.pelnelio.scm.application.viewmodels.BaseViewModel
import com.pelnelio.scm.module.common.network.CommonRepository
import com.pelnelio.scmdataprovider.model.AppData

class WebViewModel : BaseViewModel() {

    /**
     * Private and mutable; callers observe the read-only termsDataAsLiveData.
     */
    private val termsData = MutableLiveData<String>()

    val termsDataAsLiveData: LiveData<String> get() = termsData

    /**
     * Lazy, so the repository is created on the first request, with this view model as its
     * argument.
     */
    private val commonRepository by lazy { CommonRepository(this) }

    fun getTermsAndConditions(mode: String = "0", utilityId: String = "0") {
        commonRepository.getTermsAndConditions("GET_TERMS_CONDITIONS", mode, utilityId)
    }

    override fun onAPIResponse(taskCode: String?, appData: AppData<out Any>?) {
        when (appData) {
            is AppData.Success<*> -> {
                when (taskCode) {
                    "GET_TERMS_CONDITIONS" -> {
                        // Success data that is not a string is ignored, leaving the last value in
                        // place.
                        if (appData.data is String) {
                            // Assigning value directly requires the main thread, as
                            // LiveData.setValue does.
                            termsData.value = appData.data
                        }
                    }
                }
            }
            is AppData.Error -> {
                // Error code 106 publishes event CERTIFICATE_EXPIRE instead of reaching errorObserver.
                if (appData.errorCode == 106) {
                    EventBus.publish(EventBus.CERTIFICATE_EXPIRE)
                } else {
                    // Copies apiUrl and apiMethod onto the observer so the error carries the
                    // request that failed.
                    errorObserver.value =
                        ErrorObserver(
                            taskCode,
                            appData.errMessage,
                            appData.errorCode
                        ).apply {
                            apiUrl = appData.apiUrl
                            apiMethod = appData.apiMethod
                        }
                }
            }
            else -> {}
        }
    }

}
