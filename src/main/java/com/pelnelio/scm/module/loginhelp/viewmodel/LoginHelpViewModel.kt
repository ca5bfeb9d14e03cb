/*
 * Sends forgot-username and forgot-password requests through a lazily built repository and turns
 * the answers into observable state. Each request carries a fixed string tag. onAPIResponse uses
 * that tag: a success stores its Boolean payload in isAPICallSuccess, and an error is published on
 * the event bus or posted to errorObserver.
 */
package com.pelnelio.scm.module.loginhelp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.event_bus.EventBus
import com.pelnelio.scm.application.viewmodels.BaseViewModel
import com.pelnelio.scm.module.loginhelp.network.LoginHelpRepository
import com.pelnelio.scmdataprovider.model.AppData

class LoginHelpViewModel : BaseViewModel() {

    /**
     * Built on first use by either forgot call and given this view model as its constructor
     * argument.
     */
    private val loginHelpRepo: LoginHelpRepository by lazy {
        LoginHelpRepository(this)
    }
    private val isAPICallSuccess = MutableLiveData<Boolean>()
    /**
     * Returns the same MutableLiveData typed as read-only LiveData, so observers see values but
     * the type offers no setter.
     */
    fun isAPICallSuccessAsLiveDara() =
        isAPICallSuccess as LiveData<Boolean?>


    fun forgotUsername(emailAddress: String) {
        loginHelpRepo.forgotUsername("FORGOT_USERNAME_TAG", emailAddress)
    }

    fun forgotPassword(username: String) {
        loginHelpRepo.forgotPassword("FORGOT_PASSWORD_TAG", username)
    }


    override fun onAPIResponse(tag: String?, appData: AppData<*>?) {

        if (appData is AppData.Success) {

            // Both tags write to the same LiveData, so its value reflects whichever request
            // answered last; a success with any other tag changes nothing.
            when (tag) {
                "FORGOT_USERNAME_TAG" -> {
                    // The cast throws ClassCastException if the success payload is not a Boolean.
                    isAPICallSuccess.value = appData.data as Boolean
                }

                "FORGOT_PASSWORD_TAG" -> {
                    isAPICallSuccess.value = appData.data as Boolean
                }
            }

        } else if (appData is AppData.Error) {

            // Error code 106 is handed to the event bus instead of the error observer
            if (appData.errorCode == 106) {
                EventBus.publish(EventBus.CERTIFICATE_EXPIRE)
            } else {
                // The error keeps the request tag, and the API URL and method are copied onto it
                // so observers can tell which call failed.
                errorObserver.value =
                    (ErrorObserver(
                        tag,
                        appData.errMessage,
                        appData.errorCode
                    ).apply {
                        apiUrl = appData.apiUrl
                        apiMethod = appData.apiMethod
                    })
            }
        }

    }

}
