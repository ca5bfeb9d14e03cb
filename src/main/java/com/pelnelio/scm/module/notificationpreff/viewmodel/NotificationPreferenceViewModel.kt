/*
 * Forwards notification-preference, push-token, sync and contact requests from the screen to
 * PreferenceRepository or CommonRepository, and turns their results into LiveData. Calls that pass
 * a request constant are matched again by that tag in onAPIResponse. Each successful result fills
 * preferenceData, preferenceDataEligibility or updatePreferenceData, but only when both its tag
 * and its data type match. Errors go to errorObserver with their tag, or to the EventBus for code
 * 106. Observers read results only through the LiveData getters, and these values change only
 * inside onAPIResponse.
 */
package com.pelnelio.scm.module.notificationpreff.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.data.database.entities.ServiceAddress
import com.pelnelio.scm.application.event_bus.EventBus
import com.pelnelio.scm.application.viewmodels.BaseViewModel
import com.pelnelio.scm.module.common.model.UserBehaviourUtils
import com.pelnelio.scm.module.common.network.CommonRepository
import com.pelnelio.scm.module.notificationpreff.model.NotificationEligibility
import com.pelnelio.scm.module.notificationpreff.model.NotificationPreference
import com.pelnelio.scm.module.notificationpreff.network.PreferenceRepository
import com.pelnelio.scmdataprovider.model.AppData

import org.json.JSONArray

class NotificationPreferenceViewModel : BaseViewModel() {

    /**
     * Both repositories are built with this view model as their argument, and onAPIResponse sorts
     * incoming results by the tags defined below.
     */
    private val repository: PreferenceRepository by lazy { PreferenceRepository(this) }
    private val commonRepository: CommonRepository by lazy { CommonRepository(this) }
    /**
     * These three holders are written only in onAPIResponse and exposed read-only through the
     * getters.
     */
    private val preferenceData = MutableLiveData<NotificationPreference?>()
    private val preferenceDataEligibility = MutableLiveData<ArrayList<NotificationEligibility>?>()
    /**
     * Only ever set to true, after an UPDATE_PREFERENCE or UPDATE_PREFERENCE_DE success whose data
     * is a String; nothing in this class resets it.
     */
    private val updatePreferenceData = MutableLiveData<Boolean>()

    /**
     * onAPIResponse compares the tag with these exact strings, trailing characters included, so
     * each request must be sent with the same constant that is matched.
     */
    companion object {
        private const val SET_PUSHTOKEN = "SET_PUSHTOKEN"
        private const val DELETE_PUSHTOKEN = "DELETE_PUSHTOKEN"
        private const val UPDATE_PREFERENCE = "UPDATE_PREFERENCE"
        private const val UPDATE_PREFERENCE_DE = "UPDATE_PREFERENCE_DE"
        private const val GET_PREFERENCE = "GET_PREFERENCE"
        private const val GET_PREFERENCE_ELIGIBILITY = "GET_PREFERENCE_ELIGIBILITY "

    }

    fun configureDashboardMessage(serviceAccountNumber: String, userId: String) {
        repository.configureDashboardMessage(serviceAccountNumber, userId)
    }

    /**
     * Arguments are passed by position, with screenName placed after ticketNotes rather than after
     * moduleName as in this signature.
     */
    fun createC4CRequest(
        accountNumber: String, utilityAccountNumber: String, moduleName: String,
        screenName: String, userBehaviour: UserBehaviourUtils.UserBehaviour,
        secureHashCode: HashMap<String, Any>? = null, moduleData: HashMap<String, Any>? = null,
        ticketNotes: String = "",
        premiseId: String = "",
        iHaveSynced: Boolean = false,
    ) {
        commonRepository.addC4CRequestConnectMe(
            accountNumber,
            utilityAccountNumber,
            moduleName,
            userBehaviour,
            secureHashCode,
            moduleData,
            ticketNotes,
            screenName,
            premiseId,
            iHaveSynced
        )
    }

    /**
     * DELETE_PUSHTOKEN has no success branch in onAPIResponse, so only a failure of this call
     * reaches observers; sysPK is sent as userId.
     */
    fun deletePushTokenFromPreference(
        pushToken: String,
        accountNumber: String,
        sysPK: Long,
        bpNumber: String
    ) {
        repository.deletePushToken(
            requestTag = DELETE_PUSHTOKEN,
            pushToken = pushToken,
            accountNumber = accountNumber,
            userId = sysPK,
            bpNumber = bpNumber
        )
    }

     /**
      * showLoader is passed as the repository's isAgent argument; a NotificationPreference success
      * is what updates preferenceData.
      */
     fun getPreference(
         accountNumber: String,
         userId: String,
         customerNumber: String?,
         showLoader: Boolean
     ) {
        repository.getPreference(
            requestTag = GET_PREFERENCE,
            accountNumber = accountNumber,
            userId = userId,
            customerNumber = customerNumber,
            isAgent = showLoader
        )
    }

    fun getPreferenceDataAsLiveData(): LiveData<NotificationPreference?> = preferenceData

    fun getPreferenceDataEligibilityAsLiveData(): LiveData<ArrayList<NotificationEligibility>?> =
        preferenceDataEligibility

    /**
     * The result comes back under GET_PREFERENCE_ELIGIBILITY and fills preferenceDataEligibility;
     * showLoader again becomes isAgent.
     */
    fun getPreferenceEligibility(accountNumber: String,
                                 userId: String,
                                 customerNumber: String?,
                                 showLoader: Boolean) {
        repository.getPreferenceEligibility(
            requestTag = GET_PREFERENCE_ELIGIBILITY,
            accountNumber = accountNumber,
            userId = userId,
            customerNumber = customerNumber,
            isAgent = showLoader
        )
    }

    fun getUpdatePreferenceDataAsLiveData(): LiveData<Boolean> = updatePreferenceData

    /**
     * A success whose tag is unlisted, or whose data has an unexpected type, changes nothing. A
     * null appData or any other AppData subtype falls into the empty else branch.
     */
    override fun onAPIResponse(tag: String?, appData: AppData<out Any>?) {
        val data = appData
        when (data) {
            is AppData.Success<*> -> {
                when (tag) {
                    UPDATE_PREFERENCE -> {
                        // A non-String success payload leaves updatePreferenceData unchanged, so
                        // observers see no update.
                        if (data.data is String)
                            updatePreferenceData.value = true
                    }
                    UPDATE_PREFERENCE_DE -> {
                        if (data.data is String)
                            updatePreferenceData.value = true
                    }
                    GET_PREFERENCE -> {
                        if (data.data is NotificationPreference)
                            preferenceData.value = (data.data as NotificationPreference)
                    }
                    GET_PREFERENCE_ELIGIBILITY -> {
                        // Only ArrayList is checked here; because of generic erasure, the elements
                        // are not verified as NotificationEligibility until they are read.
                        if (data.data is ArrayList<*>)
                            preferenceDataEligibility.value = (data.data as ArrayList<NotificationEligibility>)
                    }
                }
            }
            is AppData.Error -> {
                // Error code 106 is not sent to errorObserver. It is published on the EventBus as
                // event CERTIFICATE_EXPIRE instead. Every other error goes to errorObserver with its tag, URL and
                // method, so the observer can tell which call failed.
                if (data.errorCode == 106) {
                    // Code 106 produces no ErrorObserver entry, so screens that watch only
                    // errorObserver see nothing for it.
                    EventBus.publish(EventBus.CERTIFICATE_EXPIRE)
                } else {
                    (errorObserver as MutableLiveData<ErrorObserver>).value =
                        ErrorObserver(tag, data.errMessage, data.errorCode).apply {
                            apiUrl = data.apiUrl
                            apiMethod = data.apiMethod
                        }
                }
            }
            else -> {}
        }
    }

    /**
     * Unlike the calls that take tags, this passes no request tag, so no success branch in
     * onAPIResponse is keyed to it here.
     */
    fun removeUserPreferences(
        serviceAccountNumber: ArrayList<ServiceAddress>,
        sysPK: Long,
        showLoader: Boolean = false
    ) {
        repository.removeUserPreferences(
            serviceAccountNumber,
            sysPK,
            showLoader
        )
    }

    /**
     * SET_PUSHTOKEN also has no success branch, so a successful registration is silent to
     * observers and only a failure is reported.
     */
    fun setPushTokenAsPreference(
        pushToken: String,
        accountNumber: String,
        sysPK: Long,
        bpNumber: String
    ) {
        repository.setPushToken(
            requestTag = SET_PUSHTOKEN,
            pushToken = pushToken,
            accountNumber = accountNumber,
            userId = sysPK,
            bpNumber = bpNumber
        )
    }

    /**
     * All five arguments are forwarded by position; showLoader defaults to false and comes before
     * accessToken.
     */
    fun syncUserId(
        serviceAccountNumber: String,
        userId: String,
        customerNumber: String,
        showLoader: Boolean = false,
        accessToken: String
    ) {
        repository.syncUserId(
            serviceAccountNumber,
            userId,
            customerNumber,
            showLoader,
            accessToken
        )
    }

    fun updateEbillPopupDateModel() = repository.updateEbillPopupDateRepo()

    /**
     * showLoader defaults to true and accessToken to an empty string; a String success sets
     * updatePreferenceData to true.
     */
    fun updatePreference(
        notificationPreference: NotificationPreference,
        showLoader: Boolean = true,
        accessToken: String = ""
    ) {
        repository.updatePreference(
            UPDATE_PREFERENCE,
            notificationPreference,
            showLoader,
            accessToken
        )
    }

    /**
     * Returns whatever repository.updatePreferenceDE returns; its String success under
     * UPDATE_PREFERENCE_DE also sets updatePreferenceData to true.
     */
    fun updatePreferenceDE(
        mainJsonObj: JSONArray,
        utilityNumber: String,
        customerNumber: String,
        action: String,
        source: String = ""
    ) =
        repository.updatePreferenceDE(
            UPDATE_PREFERENCE_DE,
            mainJsonObj,
            utilityNumber,
            customerNumber,
            action,
            source
        )

    /**
     * Reuses UPDATE_PREFERENCE as its tag, so observers of updatePreferenceData cannot tell a
     * quiet-hours success from a regular preference update.
     */
    fun updateQuietHours(notificationPreference: NotificationPreference, showLoader: Boolean = true) = repository.updateQuietHoursDE(
        UPDATE_PREFERENCE,
        notificationPreference,
        showLoader)
}
