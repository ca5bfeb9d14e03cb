/*
 * Exposes rate-analysis results to the UI through LiveData. Each request method hands its
 * arguments to UsageRepository along with a fixed tag string. The result comes back through
 * onAPIResponse, which uses that tag to pick the LiveData to update. A successful payload is cast
 * to the model type expected for its tag. A failure either becomes an ErrorObserver on
 * errorObserver or is published as a certificate-expiry event.
 */
package com.pelnelio.scm.module.usage.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.event_bus.EventBus
import com.pelnelio.scm.application.viewmodels.BaseViewModel
import com.pelnelio.scm.module.usage.model.rate_analysis.RateAnalysisCompAndElgData
import com.pelnelio.scm.module.usage.model.rate_analysis.RateSimulatorData
import com.pelnelio.scm.module.usage.network.UsageRepository
import com.pelnelio.scmdataprovider.model.AppData

class UsageRateAnalysisViewModel : BaseViewModel() {

    /**
     * Built lazily, so the repository is created on the first request call, with this view model
     * passed in to receive responses.
     */
    private val dataRepository by lazy {
        UsageRepository(this)
    }

    private val rateAnalysisCompAndElgData = MutableLiveData<RateAnalysisCompAndElgData>()

    private val rateSimulatorData = MutableLiveData<RateSimulatorData>()
    private val enrollPlanDta = MutableLiveData<String>()

    /**
     * Returns the mutable holder, so callers can also set or reset the enrollment result
     * themselves.
     */
    fun getEnrollPlanData(): MutableLiveData<String> {
        return enrollPlanDta
    }

    fun getRateAnalysisCompareAndEligibilityDataAsLiveData(): LiveData<RateAnalysisCompAndElgData> {
        return rateAnalysisCompAndElgData
    }

    fun getRateSimulatorDataAsLiveData(): LiveData<RateSimulatorData> {
        return rateSimulatorData
    }

    fun enrollRatePlan(
        selectedPlan: RateAnalysisCompAndElgData.HighLevel?,
        previousPlan: RateAnalysisCompAndElgData.HighLevel?,
        reason: String,
        action: String
    ) {
        // The tag must match the ENROLL_RATE_PLAN branch in onAPIResponse, or the response is
        // dropped.
        dataRepository.enrollRatePlanRepo("ENROLL_RATE_PLAN", selectedPlan, previousPlan, reason, action)
    }

    fun unEnrollRatePlan(
        currentRatePlan: String,
        reason: String,
        action: String
    ) {
        // Un-enrollment shares the enrollment tag so both results land in the same LiveData
        dataRepository.unEnrollRatePlanRepo("ENROLL_RATE_PLAN", currentRatePlan, reason, action)
    }

    fun getRateComparisonAndEligibilityData(
        ca: String,
        contract: String,
        deviceId: String,
        reqLast12: String
    ) {
        dataRepository.getRateComparisonAndEligibilityData(
            "GET_RATE_COMP_AND_ELIGIBILITY",
            ca,
            contract,
            deviceId,
            reqLast12
        )
    }

    fun getRateSimulatorData(ca: String, contract: String, bp: String) {
        dataRepository.getRateSimulatorData(
            "GET_RATE_SIMULATOR_DATA",
            ca, contract, bp
        )
    }

    /**
     * A null data matches neither branch and is ignored, and a success whose tag is not listed
     * updates nothing.
     */
    override fun onAPIResponse(tag: String?, data: AppData<Any>?) {
        if (data is AppData.Success) {
            when (tag) {
                "GET_RATE_COMP_AND_ELIGIBILITY" -> {
                    // The cast is unchecked, so a payload of another type for this tag throws
                    // ClassCastException on the main thread.
                    rateAnalysisCompAndElgData.value = data.data as RateAnalysisCompAndElgData
                }

                "GET_RATE_SIMULATOR_DATA" -> {
                    rateSimulatorData.value = data.data as RateSimulatorData
                }

                "ENROLL_RATE_PLAN" -> {
                    enrollPlanDta.value = data.data as String
                }

            }
        } else if (data is AppData.Error) {
            // Error code 106 never reaches errorObserver; it is only published as event CERTIFICATE_EXPIRE on the
            // EventBus.
            if (data.errorCode == 106) {
                EventBus.publish(EventBus.CERTIFICATE_EXPIRE)
            } else {
                // Carrying the tag lets observers tell which request failed; apiMethod and apiUrl
                // are copied in after construction.
                errorObserver.value =
                    ErrorObserver(tag, data.errMessage, data.errorCode).apply {
                        apiMethod = data.apiMethod
                        apiUrl = data.apiUrl
                    }
            }
        }
    }
}
