/*
 * Sends registration, re-registration, one-time-code, username and landlord requests through three
 * lazily built repositories, and turns their replies into observable state. Most request methods
 * pass a fixed string tag; the reply comes back into onAPIResponse, which matches that same tag
 * and stores the payload in one MutableLiveData. Screens read those values through the AsLiveData
 * getters, except commSelfRoleRegistration, which is exposed directly. A tag that differs by even
 * one character between the request method and its branch means the reply is silently dropped.
 */
package com.pelnelio.scm.module.registration.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.event_bus.EventBus
import com.pelnelio.scm.application.viewmodels.BaseViewModel
import com.pelnelio.scm.module.common.model.UserBehaviourUtils
import com.pelnelio.scm.module.common.network.CommonRepository
import com.pelnelio.scm.module.my_profile.network.MyProfileRepository
import com.pelnelio.scm.module.registration.model.CreateUserRegis
import com.pelnelio.scm.module.registration.model.RegistrationResponse
import com.pelnelio.scm.module.registration.model.ValidatedAccount
import com.pelnelio.scm.module.registration.network.RegistrationRepository
import com.pelnelio.scmdataprovider.model.AppData

class RegistrationViewModel : BaseViewModel() {
    /**
     * Each repository is created on first use and is handed this view model, so replies to its
     * calls can reach onAPIResponse below.
     */
    private val registrationRepository: RegistrationRepository by lazy {
        RegistrationRepository(this)
    }

    /**
     * Used only for the username availability check.
     */
    private val myProfileRepository: MyProfileRepository by lazy {
        MyProfileRepository(this)
    }

    /**
     * Used only by createC4CRequest, which passes no tag of its own to this class.
     */
    private val commonRepository: CommonRepository by lazy {
        CommonRepository(this)
    }

    private val guestUsers = MutableLiveData<Any>()
    /**
     * The only holder that is public and mutable; the COMM_ROLE_REGISTRATION branch sets it, and
     * there is no read-only getter for it.
     */
    val commSelfRoleRegistration = MutableLiveData<String>()
    /**
     * Fed by both validateUserAccount and validateUserAccountDE, because both send the
     * VALIDATE_USER_ACCOUNT tag, so an observer cannot tell which variant produced a value.
     */
    private val validateAccount = MutableLiveData<ValidatedAccount>()
    private val commRegData = MutableLiveData<ValidatedAccount>()
    private val registeredAccount = MutableLiveData<RegistrationResponse>()
    private val isUserNameAvailable = MutableLiveData<Boolean>()
    private val isIPLockAttemptsLeft = MutableLiveData<Boolean>()
    private val resendActivationLinkResponse = MutableLiveData<Boolean>()
    private val isLegacyUserCreated = MutableLiveData<Boolean>()
    private val userCreated = MutableLiveData<CreateUserRegis>()
    private val linkUserRegister = MutableLiveData<Boolean>()
    private val postUserRegister = MutableLiveData<Boolean>()
    private val canUserRegister = MutableLiveData<Boolean>()
    /**
     * Holds a String reply from resendOtp, unlike optValidate, which holds a Boolean.
     */
    private val optResend = MutableLiveData<String>()
    private val optValidate = MutableLiveData<Boolean>()
    private val cisPasswordValidate = MutableLiveData<Boolean>()
    private val legacyIdReRegister = MutableLiveData<String>()
    private val isAlreadyClammed = MutableLiveData<Boolean>()
    private val reRegisterValidate = MutableLiveData<ValidatedAccount>()
    private val reRegisterProfileClaimed = MutableLiveData<Boolean>()
    private val reRegisterUpdateNickName = MutableLiveData<Boolean>()
    private val landlordMessage = MutableLiveData<String>()

    fun checkAvailableUserName(userName : String) {
        // The reply branch casts the payload straight to Boolean instead of checking its type, so
        // the repository must deliver a Boolean for this tag.
        myProfileRepository.checkAvailableUserName("USERNAME_AVAILABLE_TAG", userName)
    }

    fun checkUserRegistration(accountNumber : String, customerNumber : String) {
        // The Boolean reply ends up in canUserRegister.
        registrationRepository.checkUserRegistration("CHECK_USER_REGISTRATION", accountNumber, customerNumber)
    }

    fun cisPasswordValidateRegisterAsLiveData(): LiveData<Boolean> = cisPasswordValidate

    fun createC4CRequest(accountNumber : String, utilityAccountNumber : String,moduleName : String, screenName : String,
                         userBehaviour : UserBehaviourUtils.UserBehaviour, move_InMapData: HashMap<String, Any>? = null,
                         extraParams: HashMap<String, Any>? = null, ticketNotes: String = "",premiseId: String = "", isError : Boolean = false) {
        // The arguments are passed on in a different order from this method's parameters:
        // screenName moves after ticketNotes, and userBehaviour moves ahead of the maps.
        commonRepository.addC4CRequestConnectMe(accountNumber, utilityAccountNumber,moduleName,
            userBehaviour,move_InMapData,extraParams, ticketNotes,screenName, premiseId,isError)
    }

    fun createLegacyUser(mainAttrs: HashMap<String, Any>, customAttrs: HashMap<String, Any>) {
        // A Boolean reply sets isLegacyUserCreated; a reply of any other type is ignored.
        registrationRepository.createLegacyUser("CREATE_LEGACY_USER", mainAttrs, customAttrs)
    }


    fun createUser(params: HashMap<String, Any>) {
        // Only a CreateUserRegis reply is stored, in userCreated; that object can later be passed
        // to validateOTP.
        registrationRepository.createUserRegistration("CREATE_USER_REGISTRATION", params)
    }

    fun getAccountRegistrationMessageAsLiveData(): LiveData<RegistrationResponse> {
        return registeredAccount
    }

    fun getCanUserRegisterAsLiveData(): LiveData<Boolean> {
        return canUserRegister
    }

    fun getClaimStatusReRegister(uuid: String) {
        // The repository method queried is getCustomerUUIDRegister; its Boolean reply fills
        // isAlreadyClammed.
        registrationRepository.getCustomerUUIDRegister("RE_REGISTRATION_CLAIM_STATUS_TAG", uuid)
    }

    fun getCommRegDataResultAsLiveData(): LiveData<ValidatedAccount> = commRegData

    fun getLandlordDetails(customerNumber: String, email: String, firstName: String, lastName: String) {
        // A String reply from this lookup becomes landlordMessage.
        registrationRepository.getLandlordDetails("LAND_LORD_DETAILS_TAG", customerNumber, email, firstName, lastName)
    }

    fun getGuestUsersAsLiveData(): LiveData<Any> = guestUsers

    fun getValidateAccountResultAsLiveData(): LiveData<ValidatedAccount> = validateAccount

    fun hitApiForRoleComm(params: HashMap<String, Any>) {
        // A String reply goes into commSelfRoleRegistration; any other payload type leaves it
        // unchanged.
        registrationRepository.callRoleComm("COMM_ROLE_REGISTRATION", params)
    }

    fun isAlreadyClammedReRegisterAsLiveData(): LiveData<Boolean> = isAlreadyClammed

    fun isIPLockAttemptsLeftAsLiveData(): LiveData<Boolean> {
        return isIPLockAttemptsLeft
    }

    fun isLegacyUserCreatedAsLiveData(): LiveData<Boolean> {
        return isLegacyUserCreated
    }

    fun isUserNameAvailableAsLiveData(): LiveData<Boolean> {
        return isUserNameAvailable
    }

    fun landlordMessageAsLiveData(): LiveData<String> = landlordMessage

    fun legacyIdReRegisterAsLiveData(): LiveData<String> = legacyIdReRegister

    fun linkUser(params: HashMap<String, Any>) {
        // A Boolean reply goes into linkUserRegister.
        registrationRepository.linkUser("LINK_USER_REGISTRATION", params)
    }

    fun linkUserRegisterAsLiveData(): LiveData<Boolean> = linkUserRegister

    fun lookUpApiComm(params: HashMap<String, Any>) {
        // Only a ValidatedAccount reply is kept, in commRegData.
        registrationRepository.lookUpApiCommReg("COMM_LOOKUP_REGISTRATION", params)
    }

    /**
     * Routes each reply by its tag. Every branch writes through LiveData.value, so this must run
     * on the main thread. A tag with no branch does nothing.
     */
    override fun onAPIResponse(tag: String?, data: AppData<out Any>?) {
        // A null AppData, or one that is neither Success nor Error, falls through both checks and
        // is ignored.
        if (data is AppData.Success) {
            when (tag) {
                "USERNAME_AVAILABLE_TAG" -> {
                    // A null or non-Boolean payload here throws at the cast rather than being
                    // skipped.
                    isUserNameAvailable.value = data.data as Boolean
                }
               "VALIDATE_USER_ACCOUNT" -> {
                    // This branch and the ones below all skip a null payload: with ?.let the block
                    // never runs, and with plain .let the is-check fails on null. Either way the
                    // LiveData keeps its old value.
                    data.data?.let {
                        if (it is ValidatedAccount) {
                            validateAccount.value = it
                        }
                    }
                }
                "COMM_ROLE_REGISTRATION" -> {
                    // A non-String payload is dropped. For example, if a role reply carried a
                    // Boolean, commSelfRoleRegistration would not change.
                    if (data.data is String) commSelfRoleRegistration.value = data.data
                }
                "COMM_LOOKUP_REGISTRATION" -> {
                    data.data.let {
                        if (it is ValidatedAccount) {
                            commRegData.value = it
                        }
                    }
                }
                "REGISTER_USER_ACCOUNT" -> {
                    data.data.let {
                        if (it is RegistrationResponse) {
                            registeredAccount.value = it
                        }
                    }
                }
                "SET_IP_LOCK_COUNT" -> {
                    data.data.let {
                        if (it is Boolean) {
                            isIPLockAttemptsLeft.value = it
                        }
                    }
                }
                "RESENT_ACTIVATION_LINK" -> {
                    data.data.let {
                        if (it is Boolean) {
                            resendActivationLinkResponse.value = it
                        }
                    }
                }
                "CREATE_LEGACY_USER" -> {
                    data.data.let {
                        if (it is Boolean) {
                            isLegacyUserCreated.value = it
                        }
                    }
                }

                "CREATE_USER_REGISTRATION" -> {
                    // A CreateUserRegis reply is the only one kept here, so validateOTP relies on
                    // this value being present.
                    data.data.let {
                        if (it is CreateUserRegis) {
                            userCreated.value = it
                        }
                    }
                }
                "LINK_USER_REGISTRATION" -> {
                    data.data.let {
                        if (it is Boolean) {
                            linkUserRegister.value = it
                        }
                    }
                }
                "POST_USER_REGISTRATION" -> {
                    data.data.let {
                        if (it is Boolean) {
                            postUserRegister.value = it
                        }
                    }
                }
                "CHECK_USER_REGISTRATION" -> {
                    data.data.let {
                        if (it is Boolean) {
                            canUserRegister.value = it
                        }
                    }
                }
                "VALIDATE_OTP_REGISTRATION" -> {
                    data.data.let {
                        if (it is Boolean) {
                            optValidate.value = it
                        }
                    }
                }
                "RESEND_OTP_REGISTRATION" -> {
                    data.data.let {
                        if (it is String) {
                            optResend.value = it
                        }
                    }
                }

                "VALIDATE_CIS_PASSWORD_REGISTRATION" -> {
                    data.data.let {
                        if (it is Boolean) {
                            cisPasswordValidate.value = it
                        }
                    }
                }

                "RE_REGISTRATION_VALIDATE_LOOKUP_TAG" -> {
                    data.data.let {
                        if (it is ValidatedAccount) {
                            reRegisterValidate.value = it
                        }
                    }
                }

                "RE_REGISTRATION_CLAIM_STATUS_TAG" -> {
                    // A Boolean reply here is what isAlreadyClammedReRegisterAsLiveData reports.
                    data.data.let {
                        if (it is Boolean) {
                            isAlreadyClammed.value = it
                        }
                    }
                }
                "RE_REGISTRATION_GET_LEGACY_ID_TAG" -> {
                    data.data.let {
                        if (it is String) {
                            legacyIdReRegister.value = it
                        }
                    }
                }

                "RE_REGISTRATION_PROFILE_CLAIM_TAG" -> {
                    data.data.let {
                        if (it is Boolean) {
                            reRegisterProfileClaimed.value = it
                        }
                    }
                }

                "RE_REGISTRATION_UPDATE_NICK_NAME_TAG" -> {
                    data.data.let {
                        if (it is Boolean) {
                            reRegisterUpdateNickName.value = it
                        }
                    }
                }

                "LAND_LORD_DETAILS_TAG" -> {
                    data.data.let {
                        if (it is String) {
                            landlordMessage.value = it
                        }
                    }
                }
            }
        } else if (data is AppData.Error) {
            // Error code 106 is never shown through the error observer; it only publishes event CERTIFICATE_EXPIRE
            // on the EventBus. Every other error code reaches the screen with its tag, URL and
            // method attached.
            if (data.errorCode == 106) {
                EventBus.publish(EventBus.CERTIFICATE_EXPIRE)
            } else {
                // The failing request's tag is passed into the ErrorObserver so that one shared
                // error stream can serve all of this class's requests.
                getErrorObserver().value =
                    ErrorObserver(
                        tag,
                        data.errMessage,
                        data.errorCode
                    ).also {
                        it.apiUrl = data.apiUrl
                        it.apiMethod = data.apiMethod
                    }}
        }
    }

    fun optResendRegisterAsLiveData(): LiveData<String> {
        return optResend
    }

    fun optValidateRegisterAsLiveData(): LiveData<Boolean> {
        return optValidate
    }

    /**
     * appendUrl defaults to true and is passed on unchanged; callers pass false only when the
     * repository should not extend its URL.
     */
    fun postRegistrationUser(params: HashMap<String, Any>, appendUrl : Boolean= true) {
        registrationRepository.postRegistrationUser(
            "POST_USER_REGISTRATION",
            params,
            appendUrl
        )
    }

    fun postUserRegisterRegisterAsLiveData(): LiveData<Boolean> {
        return postUserRegister
    }

    fun reRegisterGetLegacyId(token: String) {
        // The token is checked by reRegisterValidateToken, and the String reply is stored as the
        // legacy id.
        registrationRepository.reRegisterValidateToken("RE_REGISTRATION_GET_LEGACY_ID_TAG", token)
    }

    fun reRegisterLookUp(legacyUUI: String, ssn: String) {
        // A ValidatedAccount reply fills reRegisterValidate, which validateReRegisterAsLiveData
        // exposes.
        registrationRepository.reRegisterLookUp("RE_REGISTRATION_VALIDATE_LOOKUP_TAG", legacyUUI, ssn)
    }

    fun reRegisterProfileClaim(params: HashMap<String, Any>) {
        // The Boolean reply fills reRegisterProfileClaimed.
        registrationRepository.reRegisterProfileClaim("RE_REGISTRATION_PROFILE_CLAIM_TAG", params)
    }

    fun reRegisterProfileClaimedAsLiveData(): LiveData<Boolean> = reRegisterProfileClaimed

    fun reRegisterUpdateNickName(params: HashMap<String, Any>) {
        // The Boolean reply fills reRegisterUpdateNickName.
        registrationRepository.reRegisterUpdateNickName("RE_REGISTRATION_UPDATE_NICK_NAME_TAG", params)
    }

    fun reRegisterUpdateNickNameAsLiveData(): LiveData<Boolean> = reRegisterUpdateNickName

    fun registerUser(mainAttrs: HashMap<String, Any>, customAttrs: HashMap<String, Any>) {
        // Only a RegistrationResponse reply is stored, and it is read through
        // getAccountRegistrationMessageAsLiveData.
        registrationRepository.registerUser("REGISTER_USER_ACCOUNT", mainAttrs, customAttrs)
    }

    fun resendActivationLink(userId: String) {
        // The tag spelling RESENT_ACTIVATION_LINK must match the branch above for the Boolean
        // reply to be stored.
        registrationRepository.resendActivationLink("RESENT_ACTIVATION_LINK", userId)
    }

    fun resendActivationLinkResponseAsLiveData(): LiveData<Boolean> = resendActivationLinkResponse

    fun resendOtp(email: String) {
        // The String reply lands in optResend.
        registrationRepository.resendOtp("RESEND_OTP_REGISTRATION", email)
    }

    fun setIPLockCount() {
        // Sends only a tag; the Boolean reply sets isIPLockAttemptsLeft.
        registrationRepository.setIPLockCount("SET_IP_LOCK_COUNT")
    }

    fun userCreatedAsLiveData(): LiveData<CreateUserRegis> {
        return userCreated
    }

    fun validateCISPassword(cisPassword: String, accountnumber: String) {
        // A Boolean reply lands in cisPasswordValidate.
        registrationRepository.validateCISPassword("VALIDATE_CIS_PASSWORD_REGISTRATION", cisPassword, accountnumber)
    }

    fun validateOTP(otp: String, regis: CreateUserRegis?) {
        // regis may be null and is passed through unchanged; a Boolean reply lands in optValidate.
        registrationRepository.validateOTPRegis("VALIDATE_OTP_REGISTRATION", otp, regis)
    }

    fun validateReRegisterAsLiveData(): LiveData<ValidatedAccount> = reRegisterValidate

    fun validateUserAccount(contractAccountNumber : String , dateOfBirth : String, firstName : String, lastName : String,
                            toggleCurrentMonth : Int, idNumber : String, orgName : String, postCode : String) {
        // toggleCurrentMonth and the other values are passed through in the same order they
        // arrive.
        registrationRepository.validateUserAccount("VALIDATE_USER_ACCOUNT", contractAccountNumber, dateOfBirth,
            firstName, lastName, toggleCurrentMonth, idNumber, orgName, postCode)
    }

    fun validateUserAccountDE(contractAccountNumber : String , postCode : String, IdLastFour : String) {
        // Uses the same tag as validateUserAccount, so its ValidatedAccount reply replaces
        // whatever that call last stored.
        registrationRepository.validateUserAccountDE("VALIDATE_USER_ACCOUNT", contractAccountNumber, postCode, IdLastFour)
    }

}
