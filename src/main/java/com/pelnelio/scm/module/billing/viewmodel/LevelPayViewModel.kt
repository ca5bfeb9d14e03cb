/*
 * Requests level pay averages, enrollment, unenrollment and status from BillingRepository under
 * key strings. onAPIResponse casts each successful result to the type expected for its key and
 * posts it to the matching LiveData. Every error goes to the base error observer, with no special
 * case for any error code.
 */
package com.pelnelio.scm.module.billing.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.viewmodels.BaseViewModel
import com.pelnelio.scm.module.billing.model.LevelPayData
import com.pelnelio.scm.module.billing.network.BillingRepository
import com.pelnelio.scmdataprovider.model.AppData

class LevelPayViewModel : BaseViewModel() {

    private val billingRepository: BillingRepository by lazy {
        BillingRepository(
            this
        )
    }
    private val avgBillData = MutableLiveData<String>()
    private val isAverageBillingEnroll = MutableLiveData<Boolean>()
    private val levelPayStatus = MutableLiveData<Boolean>()
    private val levelPayData = MutableLiveData<LevelPayData>()

    fun setGetAvgBilMob() {
        billingRepository.setGetAvgBilMob("LEVEL_PAY")
    }
    fun setEnrollLevelPlan(mode: String) {
        billingRepository.setEnrollLevelPlan("LEVEL_PAY_ENROLL", mode)
    }
    /**
     * statusID is forwarded along with mode. The reply is a LevelPayData object, which is read
     * through getUnEnrollEnrollLevelPayDataAsLiveData.
     */
    fun setUnEnrollEnrollLevelPlan(
        mode: String,
        statusID: Int
    ) {
        billingRepository.setUnEnrollLevelPlan(
            "LEVEL_PAY_UN_ENROLL",
            mode,
            statusID
        )
    }
    /**
     * Reuses setEnrollLevelPlan with a different key, so the Boolean reply goes to levelPayStatus
     * rather than isAverageBillingEnroll.
     */
    fun getLevelPayStatus(mode: String) {
        billingRepository.setEnrollLevelPlan("GET_LEVEL_PAY_STATUS", mode)
    }

    fun getAVgBillDataAsLiveData(): LiveData<String> {
        return avgBillData
    }

    fun getEnrollLevelPayDataAsLiveData(): LiveData<Boolean> {
        return isAverageBillingEnroll
    }

    fun getLevelPayStatusDataAsLiveData(): LiveData<Boolean> {
        return levelPayStatus
    }

    fun getUnEnrollEnrollLevelPayDataAsLiveData(): LiveData<LevelPayData> {
        return levelPayData
    }

    /**
     * The success branches use plain as casts, so data of an unexpected type or null data throws
     * instead of being skipped. Unknown keys and null responses are ignored.
     */
    override fun onAPIResponse(apiMethod: String?, responseData: AppData<out Any>?) {
        when (responseData) {
            is AppData.Success<*> -> {
                when (apiMethod) {
                    "LEVEL_PAY" -> {
                        avgBillData.value = responseData.data as String
                    }
                    "LEVEL_PAY_ENROLL" -> {
                        isAverageBillingEnroll.value = responseData.data as Boolean
                    }
                    "GET_LEVEL_PAY_STATUS" -> {
                        levelPayStatus.value = responseData.data as Boolean

                    }
                    "LEVEL_PAY_UN_ENROLL" -> {
                        levelPayData.value = responseData.data as LevelPayData
                    }
                }
            }

            is AppData.Error -> {
                getErrorObserver().value =
                    ErrorObserver(
                        apiMethod,
                        responseData.errMessage,
                        responseData.errorCode
                    ).also {
                        // The response's apiMethod replaces the one passed to the constructor.
                        it.apiMethod = responseData.apiMethod
                        it.apiUrl = responseData.apiUrl
                    }
            }
            else -> {}
        }
    }
}
