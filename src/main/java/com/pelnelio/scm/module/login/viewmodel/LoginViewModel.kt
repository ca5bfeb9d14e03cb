/*
 * Sends login, OTP, guest-login, address, meter-type, IP and tracing requests to LoginRepository,
 * each labelled with a fixed tag string, and receives their results in onAPIResponse. That method
 * sends each Success payload to a private MutableLiveData chosen by its tag, and the UI reads it
 * through a read-only LiveData getter. Errors go to errorObserver, except code 106, which is
 * published on the EventBus instead. A tag passed to the repository must match a branch in
 * onAPIResponse, or a successful result changes no LiveData.
 */
package com.pelnelio.scm.module.login.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.data.database.entities.MeterTypeDE
import com.pelnelio.scm.application.data.database.entities.ServiceAddress
import com.pelnelio.scm.application.event_bus.EventBus
import com.pelnelio.scm.application.viewmodels.BaseViewModel
import com.pelnelio.scm.module.common.model.UserBehaviourUtils
import com.pelnelio.scm.module.common.model.mfa.GigyaAssertionData
import com.pelnelio.scm.module.common.network.CommonRepository
import com.pelnelio.scm.module.login.model.LoginData
import com.pelnelio.scm.module.login.network.LoginRepository
import com.pelnelio.scmdataprovider.model.AppData

class LoginViewModel : BaseViewModel() {
    /**
     * Created on first use with this view model passed in; the tags given to its calls are the
     * keys onAPIResponse switches on.
     */
    private val loginRepo by lazy { LoginRepository(this) }
    private val commonRepository by lazy { CommonRepository(this) }
    fun doLogin(userName: String, password: String, isFromDashboard: Boolean? = null) {
        // The empty string fills the guest-token slot; guest login shares this tag, so both kinds
        // of result land in loginData.
        loginRepo.doLogin("LOGIN_AUTH_TAG", userName, password, "", isFromDashboard)
    }
    fun doLoginWithGuestToken(guestToken :String) {
        // Username and password are empty and isFromDashboard is null, so only the guest token is
        // sent.
        loginRepo.doLogin("LOGIN_AUTH_TAG", "","", guestToken, null)
    }
    /**
     * Set only on a "USER_BEHAVIOR" success, a tag that no method in this class sends.
     */
    private val behaviourResult = MutableLiveData<Boolean>()
    val behaviourResultAsLiveData: LiveData<Boolean>
        get() = behaviourResult
    private val watchLightResult = MutableLiveData<Boolean>()
    val watchLightResultAsLiveData: LiveData<Boolean>
        get() = watchLightResult
    fun fetchWatchLightStatusApi(){
        loginRepo.fetchWatchLightStatusApiRepo("CHECK_WATCH_LIGHT_TAG")
    }
    /**
     * Success under this tag, and under both trace tags below, matches no branch, so only an error
     * result is observable.
     */
    fun loginCoappSyncApi(){
        loginRepo.loginCoappSyncApi("LOGIN_SYNC_COAPP_TAG")
    }

    fun loginTraceApi(){
        loginRepo.loginIssueTraceApi("LOGIN_ISSUE_TRACE_TAG")
    }

    fun loginTraceTechErrorApi(screenName :String){
        loginRepo.loginIssueTraceTechErrorApi("LOGIN_ISSUE_TRACE_TOASTER_ERROR_TAG",screenName)
    }

    private val loginData = MutableLiveData<LoginData>()
    val loginDataAsLiveData: LiveData<LoginData>
        get() = loginData
    private val serviceAddressList = MutableLiveData<ArrayList<ServiceAddress>>()
    val serviceAddressListAsLiveData: LiveData<ArrayList<ServiceAddress>>
        get() = serviceAddressList
    private val ipString = MutableLiveData<String>()
    val IP: LiveData<String>
        get() = ipString

    /**
     * Unlike the other results, this one is public and mutable, so callers can also write it
     * directly.
     */
    val meterTypeData = MutableLiveData<ArrayList<MeterTypeDE>>()
    private val bpNumberData = MutableLiveData<String>()
    val bpNumber: LiveData<String>
        get() = bpNumberData

    fun getBpNumberViewModel() {
        loginRepo.getBpNumber("GET_BP_NUMBER_TAG")
    }

    fun getIPAddress() {
        loginRepo.getIPAddress("IPIFY_TAG")
    }

    fun updateCDCEmail() {
        loginRepo.updateCDCEmail("UPDATE_CDC_EMAIL_TAG")
    }

    fun callPartialLoginDetail(uuid: String) {
        loginRepo.callPartialLoginDetailRepo("PARTIAL_LOGIN_DATA", uuid)
    }

    fun callGuestPendingLogin(email: String) {
        loginRepo.callGuestPendingLoginRepo("GUEST_PENDING_LOGIN", email)
    }

    fun getAccountAddress(userId: String) {
        loginRepo.getAccountAddress("GET_ACCOUNT_ADDRESS_TAG", userId)
    }

    fun getMeterTypeViewModel() {
        loginRepo.getMeterType("GET_METER_TYPE_TAG")
    }

    /**
     * A success here is cast to LoginData and shares loginData with normal and partial login, so
     * observers cannot tell which call produced it.
     */
    fun verifyOTPDE(isPartialLogin: Boolean, phvToken: String, otp: String,gigyaAssertionData: GigyaAssertionData,username: String) {
        loginRepo.verifyOTPDE("VerifyOTPDE", isPartialLogin, phvToken, otp,gigyaAssertionData,username)
    }



    /**
     * Routes by result type first, then by the tag that the request was started with; a null or
     * other AppData subtype is ignored.
     */
    override fun onAPIResponse(requestType: String?, data: AppData<*>?) {

        when (data) {

            is AppData.Success -> {
                when (requestType) {
                    "LOGIN_AUTH_TAG", "PARTIAL_LOGIN_DATA", "VerifyOTPDE" -> {
                        // An unchecked cast: if the payload is not a LoginData, a
                        // ClassCastException is thrown on this line.
                        loginData.value = data.data as LoginData
                    }
                    "GET_ACCOUNT_ADDRESS_TAG" -> serviceAddressList.value = data.data as ArrayList<ServiceAddress>
                    "IPIFY_TAG" -> ipString.value = data.data as String
                    "GET_BP_NUMBER_TAG" -> bpNumberData.value = data.data as String
                    "GET_METER_TYPE_TAG" -> meterTypeData.value = data.data as ArrayList<MeterTypeDE>
                    "CHECK_WATCH_LIGHT_TAG" -> {
                        // The is-check smart-casts the payload to Boolean; any other payload type
                        // leaves watchLightResult unchanged.
                        if(data.data is Boolean)
                        watchLightResult.value = data.data
                    }
                    "USER_BEHAVIOR" -> {
                        if(data.data is Boolean)behaviourResult.value = data.data
                    }

                }
            }
            is AppData.Error -> {
                // Error code 106 never reaches errorObserver. It is only published on the EventBus
                // as event CERTIFICATE_EXPIRE.
                if (data.errorCode == 106) {
                    EventBus.publish(EventBus.CERTIFICATE_EXPIRE)
                } else {
                    // Carries the tag plus the URL, method and login error code, so a single
                    // observer can tell which request failed and why.
                    errorObserver.value = ErrorObserver(requestType, data.errMessage, data.errorCode).also {
                        it.apiUrl = data.apiUrl
                        it.apiMethod = data.apiMethod
                        it.loginErrorCode = data.loginErrorCode
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Success under this tag has no branch, so only a failure is reported back.
     */
    fun removeAuthToken() {
        loginRepo.removeAuthToken("REMOVE_AUTH_TOKEN_TAG")
    }

    fun createC4CRequest(
        accountNumber: String,
        utilityAccountNumber: String,
        moduleName: String,
        screenName: String,
        userBehaviour: UserBehaviourUtils.UserBehaviour,
        map: HashMap<String, Any>? = null,
        partialAccountMap: HashMap<String, Any>? = null,
        ticketNotes: String = "",
        premiseId: String = "",
        isOutageFlow: Boolean = false,
        isOutageRequestService: Boolean = false
    ) {
        // screenName is passed after ticketNotes here, not in this method's own parameter order;
        // the optional maps stay null and the flags stay false unless a caller sets them.
        commonRepository.addC4CRequestConnectMe(accountNumber, utilityAccountNumber, moduleName, userBehaviour, map, partialAccountMap, ticketNotes, screenName, premiseId, isOutageFlow, isOutageRequestService)
    }
}
