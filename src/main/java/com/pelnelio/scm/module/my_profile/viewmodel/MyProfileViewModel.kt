/*
 * Profile screens use this view model to send profile requests (user detail, phone and email, user
 * name, password, name, personal information file, profile deletion, OTP check) through
 * MyProfileRepository, and a connect-me request through CommonRepository. Each request passes a
 * fixed tag string, and onAPIResponse matches that tag to decide which MutableLiveData receives
 * the successful result. Errors for every tag go to the base class error observer, except code
 * 106. The phone and email flow also keeps a parameter map in a field, which setPhoneEmail builds
 * and the success branches clear.
 */
package com.pelnelio.scm.module.my_profile.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.event_bus.EventBus
import com.pelnelio.scm.application.helper.ServiceAddressHelper
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.viewmodels.BaseViewModel
import com.pelnelio.scm.module.billing.network.QuadParamMap
import com.pelnelio.scm.module.common.model.FileData
import com.pelnelio.scm.module.common.model.UserBehaviourUtils
import com.pelnelio.scm.module.common.network.CommonRepository
import com.pelnelio.scm.module.my_profile.model.UserDetail
import com.pelnelio.scm.module.my_profile.network.MyProfileRepository
import com.pelnelio.scmdataprovider.model.AppData
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

class MyProfileViewModel : BaseViewModel() {
    /**
     * Both repositories are built on first use and receive this view model, whose onAPIResponse
     * handles the tags they are called with.
     */
    private val commonRepository: CommonRepository by lazy { CommonRepository(this) }
    private val myProfileRepo: MyProfileRepository by lazy { MyProfileRepository(this) }
    /**
     * Each field below holds the latest result for one request tag and is written only in
     * onAPIResponse; screens read them through the read-only getters at the end of the class.
     */
    private val userDetail = MutableLiveData<UserDetail>()

    private val isUserNameAvailable = MutableLiveData<Boolean>()
    private val isUserNameChanged = MutableLiveData<Boolean>()
    private val isPasswordChanged = MutableLiveData<Boolean>()
    private val isEmailPhoneChanged = MutableLiveData<Boolean>()
    private val isNameChanged = MutableLiveData<Boolean>()
    private val personalInfoFile = MutableLiveData<FileData>()
    private val deleteProfileData = MutableLiveData<Boolean>()
    private val otpValidateProfileData = MutableLiveData<Boolean>()

    fun getUserDetailByUserId(userId: String) {
        myProfileRepo.getUserDetailByUserId("GET_USER_DETAIL_BY_ID_TAG", userId)
    }

    /**
     * Assigned only by setPhoneEmail. The SET_PHONE_EMAIL_TAG branch reads it, so reaching it
     * before setPhoneEmail has run in this instance throws UninitializedPropertyAccessException;
     * the SET_PHONE_EMAIL_SAP_TAG branch clears it only once it is assigned.
     */
    private lateinit var PhoneEmailMapParam: HashMap<String, Any>

    /**
     * Builds PhoneEmailMapParam from the arguments, then sends the same values to the repository
     * as separate arguments; the map is not passed to setEmailPhone.
     */
    fun setPhoneEmail(
        userId: String,
        modifiedType: Int,
        primaryPhone: String = "",
        primaryPhoneType: Int = 0,
        secondaryPhone: String = "",
        secondaryPhoneType: Int = 0,
        email: String = "",
        alternateEmail: String = "",
        oldValue: String = ""
    ) {
        // HashMap copies the map from QuadParamMap.create into a mutable map, so the keys below
        // can be added to it.
        PhoneEmailMapParam = HashMap(QuadParamMap.create(alternateEmail, "altEmail", oldValue, "oldSecondaryEmailOfPhone"))
        PhoneEmailMapParam["primaryPhone"] = primaryPhone
        PhoneEmailMapParam["primaryPhoneType"] = primaryPhoneType
        PhoneEmailMapParam["secondaryPhone"] = secondaryPhone
        PhoneEmailMapParam["secondaryPhoneType"] = secondaryPhoneType
        // Only the stored copies of the email fields are lowercased with Locale.ROOT, and
        // alternateEmail is also passed through clean() first; setEmailPhone still receives email
        // and alternateEmail unchanged.
        PhoneEmailMapParam["email"] = email.lowercase(Locale.ROOT)
        PhoneEmailMapParam["alternateEmail"] = alternateEmail.clean().lowercase(Locale.ROOT)
        PhoneEmailMapParam["modifiedType"] = modifiedType
        if (modifiedType == 2 || modifiedType == 4) {
            val extensionJsonObject = JSONObject()
            if (modifiedType == 4) {
                extensionJsonObject.put("oldEmail", oldValue)
            } else {
                extensionJsonObject.put("oldPhone", oldValue)
            }
            PhoneEmailMapParam["extension"] = extensionJsonObject
        }
        myProfileRepo.setEmailPhone(
            "SET_PHONE_EMAIL_TAG",
            userId,
            primaryPhone,
            primaryPhoneType,
            secondaryPhone,
            secondaryPhoneType,
            email,
            alternateEmail,
            modifiedType,
            oldValue
        )
    }

    /**
     * The parameter shadows the field, so the caller's map is sent, not the one setPhoneEmail
     * built; the response comes back under SET_PHONE_EMAIL_SAP_TAG.
     */
    fun setPhoneEmailonSAP(PhoneEmailMapParam: HashMap<String, Any>) {
        myProfileRepo.setEmailPhoneONSAP("SET_PHONE_EMAIL_SAP_TAG", PhoneEmailMapParam)
    }

    fun checkAvailableUserName(userName: String) {
        myProfileRepo.checkAvailableUserName("USERNAME_AVAILABLE_TAG", userName)
    }

    fun setPassword(userId: String, newPassword: String, currentPassword: String) {
        myProfileRepo.setPassword("SET_PASSWORD_TAG", userId, newPassword, currentPassword)
    }

    fun setUserName(userId: String, userName: String) {
        myProfileRepo.setUserName("SET_USERNAME_TAG", userId, userName)
    }

    fun updateName(userId: String, firstName: String, middleName: String, lastName: String) {
        myProfileRepo.updateName("SET_NAME_TAG", userId, firstName, middleName, lastName)
    }

    fun getPersonalInformation(bpNum: Long) {
        myProfileRepo.getPersonalInformation("TAG_PERSONAL_INFO", bpNum)
    }

    fun deleteMyProfile() {
        myProfileRepo.deleteMyProfile("TAG_FORGET_ME")
    }

    fun validateOTP(otp: String, oTPType: Int) {
        myProfileRepo.validateProfileOTP("VALIDATE_EMAIL_OTP", otp, oTPType)
    }

    fun createC4CRequest(
        accountNumber: String,
        utilityAccountNumber: String,
        moduleName: String,
        screenName: String,
        userBehaviour: UserBehaviourUtils.UserBehaviour,
        feedbackAnswerList: HashMap<String, Any>? = null,
        data: HashMap<String, Any>? = null,
        ticketNotes: String = "",
        premiseId: String = "",
        enableCivilMappedKeys: Boolean = false
    ) {
        // The arguments are passed in a different order than this method takes them: screenName
        // goes after ticketNotes and before premiseId.
        commonRepository.addC4CRequestConnectMe(
            accountNumber,
            utilityAccountNumber,
            moduleName,
            userBehaviour,
            feedbackAnswerList,
            data,
            ticketNotes,
            screenName,
            premiseId,
            enableCivilMappedKeys
        )
    }

    /**
     * Results that are neither Success nor Error, including null, are ignored. A success with a
     * null tag or a tag not listed below also changes nothing.
     */
    override fun onAPIResponse(tag: String?, result: AppData<out Any>?) {
        if (result is AppData.Success<*>) {
            tag?.let {
                when (tag) {
                    "SET_PHONE_EMAIL_TAG" -> {
                        ServiceAddressHelper.getDefaultServiceAddress()?.let {
                            // The contract account and business partner number of the default
                            // service address are written into the map only when such an address
                            // exists; the size check below then clears the map in either case.
                            PhoneEmailMapParam["contractAccountNumber"] =
                                "" + it.serviceAccountNumber
                            val jsonBP = JSONArray()
                            jsonBP.put(it.customerNumber)
                            PhoneEmailMapParam["bpNumber"] = jsonBP
                        }
                        if (PhoneEmailMapParam.size > 0)
                            PhoneEmailMapParam.clear()
                        (result.data as Boolean).let {
                            isEmailPhoneChanged.value = it
                        }
                    }
                    "TAG_FORGET_ME" -> {
                        // Here the type is checked first, so data of any other type is dropped
                        // without updating deleteProfileData.
                        if (result.data is Boolean)
                            (result.data as Boolean).let {
                                deleteProfileData.value = it
                            }
                    }
                    "TAG_PERSONAL_INFO" -> {
                        if (result.data is FileData)
                            (result.data as FileData).let {
                                personalInfoFile.value = it
                            }
                    }
                    "VALIDATE_EMAIL_OTP" -> {
                        if (result.data is Boolean)
                            (result.data as Boolean).let {
                                otpValidateProfileData.value = it
                            }
                    }
                    "SET_PHONE_EMAIL_SAP_TAG" -> {
                        // The isInitialized check is needed because this response can arrive
                        // without setPhoneEmail ever having run.
                        if (this::PhoneEmailMapParam.isInitialized && PhoneEmailMapParam.size > 0)
                            PhoneEmailMapParam.clear()
                        (result.data as Boolean).let {
                            isEmailPhoneChanged.value = it
                        }
                    }
                    "SET_USERNAME_TAG" -> {
                        (result.data as Boolean).let {
                            isUserNameChanged.value = it
                        }
                    }
                    "SET_PASSWORD_TAG" -> {
                        (result.data as Boolean).let {
                            isPasswordChanged.value = it
                        }
                    }
                    "GET_USER_DETAIL_BY_ID_TAG" -> {
                        (result.data as UserDetail).let {
                            userDetail.value = it
                        }
                    }
                    "USERNAME_AVAILABLE_TAG" -> {
                        (result.data as Boolean).let {
                            isUserNameAvailable.value = it
                        }
                    }
                    "SET_NAME_TAG" -> {
                        (result.data as Boolean).let {
                            isNameChanged.value = it
                        }
                    }
                }
            }

        } else if (result is AppData.Error) {
            // Error code 106 goes out on the event bus instead of the error observer
            if (result.errorCode == 106) {
                EventBus.publish(EventBus.CERTIFICATE_EXPIRE)
            } else {
                // The error observer gets the tag, so a screen can tell which request failed,
                // along with the message, code, URL and method from the error.
                getErrorObserver().value = ErrorObserver(
                    tag,
                    result.errMessage,
                    result.errorCode
                ).apply {
                    this.apiUrl = result.apiUrl
                    this.apiMethod = result.apiMethod
                }
            }
        }
    }

    /**
     * Each getter returns its field typed as LiveData, so observers can read the result but cannot
     * set it.
     */
    fun getUserDetailAsLiveData(): LiveData<UserDetail> {
        return userDetail
    }

    fun isUserNameAvailableAsLiveData(): LiveData<Boolean> {
        return isUserNameAvailable
    }

    fun isUserNameChangedAsLiveData(): LiveData<Boolean> {
        return isUserNameChanged
    }

    fun isPasswordChangedAsLiveData(): LiveData<Boolean> {
        return isPasswordChanged
    }

    fun isEmailPhoneChangedAsLiveData(): LiveData<Boolean> {
        return isEmailPhoneChanged
    }

    fun isNameChangedAsLiveData(): LiveData<Boolean> {
        return isNameChanged
    }

    fun getPersonalInfoFileAsLiveData(): LiveData<FileData> {
        return personalInfoFile
    }

    fun getDeleteProfileDataAsLiveData(): LiveData<Boolean> {
        return deleteProfileData
    }

    fun getOtpValidateProfileDataAsLiveData(): LiveData<Boolean> {
        return otpValidateProfileData
    }

}
