/*
 * Sends EPP eligibility, update and mail requests to BillingRepository, each tagged with a key
 * string, and onAPIResponse routes each successful result back by matching that same key to a
 * private MutableLiveData that screens read as LiveData. Both repositories are created lazily with
 * this view model as their argument, so neither is built until its first request. C4C request data
 * is forwarded to CommonRepository, and onAPIResponse has no branch for it. Errors never reach the
 * result LiveData: code 106 goes to the event bus and every other error goes to the base class
 * error observer.
 */
package com.pelnelio.scm.module.billing.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.event_bus.EventBus
import com.pelnelio.scm.application.viewmodels.BaseViewModel
import com.pelnelio.scm.module.billing.model.EPPEligibility
import com.pelnelio.scm.module.billing.network.BillingRepository
import com.pelnelio.scm.module.common.model.UserBehaviourUtils
import com.pelnelio.scm.module.common.network.CommonRepository
import com.pelnelio.scmdataprovider.model.AppData

class EPPViewModel : BaseViewModel() {

    private val commonRepository by lazy { CommonRepository(this) }

    /**
     * Pure pass-through, but screenName is the fourth parameter here and goes after ticketNotes in
     * the repository call, so keep that positional mapping when either signature changes.
     */
    fun createC4CRequest(
        accountNumber: String,
        utilityAccountNumber: String,
        moduleName: String,
        screenName: String,
        userBehaviour: UserBehaviourUtils.UserBehaviour,
        complainCategory: HashMap<String, Any>? = null,
        complainCategoryAll: HashMap<String, Any>? = null,
        ticketNotes: String = "",
        premiseId: String = "",
        isLandLordDefaultList: Boolean = false
    ) {

        commonRepository.addC4CRequestConnectMe(
            accountNumber,
            utilityAccountNumber,
            moduleName,
            userBehaviour,
            complainCategory,
            complainCategoryAll,
            ticketNotes,
            screenName,
            premiseId,
            isLandLordDefaultList
        )
    }
    private val billingRepository: BillingRepository by lazy {
        BillingRepository(
           this
        )
    }

    private val eppEligibility = MutableLiveData<EPPEligibility>()
    private val updateEPPData = MutableLiveData<Boolean>()
    private val sendEPPEMAIL = MutableLiveData<Boolean>()

    /**
     * The key CHECK_EPP_ELIGIBILITY must match the branch in onAPIResponse exactly, or the
     * eligibility result is never posted to eppEligibility.
     */
    fun checkEPPEligibility(accountNumber: String) {
        billingRepository.checkEPPEligibility("CHECK_EPP_ELIGIBILITY", accountNumber)
    }

    fun getEPPEligibilityAsLiveData(): LiveData<EPPEligibility> {
        return eppEligibility
    }

    fun getUpdateEPPDataAsLiveData(): LiveData<Boolean> {
        return updateEPPData
    }

    /**
     * Success results are routed by apiMethod. A known key carrying data of the wrong type, an
     * unknown key or a null responseData is dropped without any signal, so the matching LiveData
     * keeps its previous value.
     */
    override fun onAPIResponse(apiMethod: String?, responseData: AppData<out Any>?) {
        when (responseData) {
            is AppData.Success<*> -> {
                when (apiMethod) {
                    "CHECK_EPP_ELIGIBILITY" -> {
                        if (responseData.data is EPPEligibility) {
                            eppEligibility.value = responseData.data as EPPEligibility
                        }
                    }

                    "UPDATE_EPP" -> {
                        if (responseData.data is Boolean)
                            updateEPPData.value = responseData.data as Boolean
                    }

                    "SEND_EPP_MAIL" -> {
                        if (responseData.data is Boolean) {
                            sendEPPEMAIL.value = responseData.data as Boolean
                        }
                    }
                }
            }

            is AppData.Error -> {
                // Error code 106 publishes event CERTIFICATE_EXPIRE instead of reaching the error observer, so
                // screens never see that error through getErrorObserver.
                if (responseData.errorCode == 106)
                    EventBus.publish(EventBus.CERTIFICATE_EXPIRE)
                else
                    getErrorObserver().value =
                        ErrorObserver(
                            apiMethod,
                            responseData.errMessage,
                            responseData.errorCode
                        ).also {
                            // Replaces the apiMethod given to the constructor with the one carried
                            // on the error response, so observers see the response's value.
                            it.apiMethod = responseData.apiMethod
                            it.apiUrl = responseData.apiUrl
                        }
            }
            else -> {}
        }
    }

    fun updateEPP(accountNumber: String, contractID: String, mode: Int) {
        // mode is passed through unchanged, and a Boolean reply under UPDATE_EPP is posted to
        // updateEPPData.
        billingRepository.updateEPP("UPDATE_EPP", accountNumber, contractID, mode)
    }

    fun sendEPPMail(
        accountNumber: String,
        mode: Int,
        userid: String,
        landLordFlag: String?
    ) {
        // landLordFlag may be null and is forwarded as given. The Boolean reply lands in
        // sendEPPEMAIL, which is read through sendEPPEmailAsLivedata.
        billingRepository.sendEPPMail(
            "SEND_EPP_MAIL",
            accountNumber,
            mode,
            userid,
            landLordFlag
        )
    }

    fun sendEPPEmailAsLivedata(): LiveData<Boolean>{
        return sendEPPEMAIL
    }
}
