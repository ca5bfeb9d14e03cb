/*
 * Exposes two-factor and OTP authentication requests to the UI and hands their results back as
 * LiveData. Each public request method forwards to MFARepository with a fixed string tag. Results
 * arrive through the onAPIResponse override, which uses the same tags and the runtime type of the
 * payload to pick which LiveData to set. Failures from any request go to the inherited
 * errorObserver, except those with error code 106.
 */
package com.pelnelio.scm.module.common.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.viewmodels.BaseViewModel
import com.pelnelio.scm.module.common.model.mfa.GigyaAssertionData
import com.pelnelio.scm.module.common.model.mfa.NewMFAModel
import com.pelnelio.scm.module.common.model.mfa.TwoFAData
import com.pelnelio.scm.module.common.network.MFARepository
import com.pelnelio.scm.module.login.model.LogInUser
import com.pelnelio.scm.module.login.network.LoginRepository
import com.pelnelio.scmdataprovider.model.AppData

class MFAViewModel : BaseViewModel() {

    fun getAccountAddress(userId: String) {
    }

    /**
     * Built on first use and given this view model, so a repository exists only once a request
     * method is called.
     */
    private val mfaRepository: MFARepository by lazy {
        MFARepository(this)
    }
    private val loginRepository: LoginRepository by lazy {
        LoginRepository(this)
    }

    /**
     * Set only by the GetUserTwoFactorAuthentication response.
     */
    private val authDataResult: MutableLiveData<TwoFAData> = MutableLiveData()
    val authDataResultAsLiveData: LiveData<TwoFAData>
        get() = authDataResult

    /**
     * Shared by the send and resend responses, so an observer cannot tell which of the two
     * produced a value.
     */
    private val authCodeResult: MutableLiveData<TwoFAData> = MutableLiveData()
    val authCodeResultAsLiveData: LiveData<TwoFAData>
        get() = authCodeResult

    /**
     * Unlike its neighbours, this holds a LogInUser, because the verify response is matched
     * against that type.
     */
    private val verifyAuthCodeResult: MutableLiveData<LogInUser> = MutableLiveData()
    val verifyAuthCodeResultAsLiveData: LiveData<LogInUser>
        get() = verifyAuthCodeResult

    private val serviceAddressList: MutableLiveData<Any> = MutableLiveData()
    val serviceAddressListAsLiveData: LiveData<Any>
        get() = serviceAddressList

    private val createOTPResult: MutableLiveData<TwoFAData> = MutableLiveData()
    val createOTPResultAsLiveData: LiveData<TwoFAData>
        get() = createOTPResult


    private val verifyOTPResult: MutableLiveData<TwoFAData> = MutableLiveData()
    val verifyOTPResultAsLiveData: LiveData<TwoFAData>
        get() = verifyOTPResult


    private val gigyaAssertionData: MutableLiveData<GigyaAssertionData> = MutableLiveData()
    val gigyaAssertionDataAsLiveData: LiveData<GigyaAssertionData>
        get() =  gigyaAssertionData



    /**
     * Set from the CreateOTPDE response, whose payload is expected to be a plain String rather
     * than a model.
     */
    private val phvTokenData: MutableLiveData<String> = MutableLiveData()

    val phvTokenDataDataAsLiveData: LiveData<String>
        get() =  phvTokenData

    /**
     * Set from the MFA_CHANNEL_PROVIDER_TAG response, whatever forAllProvider was in the request.
     */
    private val newMFAModel: MutableLiveData<NewMFAModel> = MutableLiveData()
    val  phvNewMFAModelDataAsLiveData : LiveData<NewMFAModel>
        get() = newMFAModel



    fun getTwoFAData(userId: String, pushToken: String) {
        mfaRepository.get2FAData("GetUserTwoFactorAuthentication", userId, pushToken)
    }
       /**
        * The assertion result lands in gigyaAssertionData and can then be passed as gigyaAssertion
        * to createOTP or createOTPDE.
        */
       fun getGigyaAssertion(userName: String){
        mfaRepository.getGigyaAssertionRepo("GET_GIGYA_ASSERTION_TAG",userName)
    }

    fun getMFAProvider(userName: String,forAllProvider :Boolean){
        mfaRepository.getMFAProvider("MFA_CHANNEL_PROVIDER_TAG",userName,forAllProvider)
    }

    fun sendAuthCode(userId: String, selectedOption: Int, pushToken: String) {
        mfaRepository.send2FAVerificationCode(
            "CreateUserTwoFactorAuthenticationToken",
            userId,
            selectedOption,
            pushToken
        )
    }

    /**
     * Uses its own tag but shares the send branch in onAPIResponse, so results reach
     * authCodeResult.
     */
    fun resendAuthCode(userId: String, selectedOption: Int, pushToken: String) {
        mfaRepository.resend2FAVerificationCode(
            "ResentUserTwoFactorAuthenticationToken", userId,
            selectedOption, pushToken
        )
    }

    fun verifyAuthCode(userId: String, selectedOption: Int, authCode: String, pushToken: String) {
        mfaRepository.verify2FAVerificationCode(
            "VerifyUserTwoFactorAuthenticationTokenAsync",
            userId,
            selectedOption,
            authCode,
            pushToken
        )
    }

    fun createOTP(gigyaAssertion: String, id: String) {
        mfaRepository.createOTP("CreateOTP", gigyaAssertion, id)
    }
    /**
     * Reuses the repository's createOTP but with the CreateOTPDE tag, so the answer goes to
     * phvTokenData, not createOTPResult. isOTPActive defaults to false when omitted.
     */
    fun createOTPDE(gigyaAssertion: String, id: String,isOTPActive: Boolean = false) {
        mfaRepository.createOTP("CreateOTPDE", gigyaAssertion, id,isOTPActive)
    }

    fun verifyOTP(referenceId: String, otp: String) {
        mfaRepository.verifyOTP("VerifyOTP", referenceId, otp)
    }


    /**
     * Writes with LiveData.value, which must run on the main thread, so callbacks are assumed to
     * arrive there. A null appData matches neither branch and is ignored.
     */
    override fun onAPIResponse(requestTag: String?, appData: AppData<out Any>?) {
        when (appData) {
            is AppData.Success -> {
                // A success with no tag cannot be routed and is dropped. An error with no tag is
                // still reported, with a null tag.
                if (requestTag == null) return
                when (requestTag) {
                    "MFA_CHANNEL_PROVIDER_TAG" -> {
                        // Each branch checks the payload type first. A payload of any other type
                        // leaves the LiveData unchanged and raises no error.
                        if (appData.data is NewMFAModel) {
                            newMFAModel.value = appData.data
                        }
                    }

                    "GetUserTwoFactorAuthentication" -> {
                        if (appData.data is TwoFAData) {
                            authDataResult.value = appData.data
                        }
                    }
                    "CreateUserTwoFactorAuthenticationToken","ResentUserTwoFactorAuthenticationToken" -> {
                        if (appData.data is TwoFAData) {
                            authCodeResult.value = appData.data
                        }
                    }
                    "VerifyUserTwoFactorAuthenticationTokenAsync" -> {
                        if (appData.data is LogInUser) {
                            verifyAuthCodeResult.value = appData.data
                        }
                    }
                    "CreateOTP" -> {
                        if (appData.data is TwoFAData) {
                            createOTPResult.value = appData.data
                        }
                    }
                    "VerifyOTP" -> {
                        if (appData.data is TwoFAData) {
                            verifyOTPResult.value = appData.data
                        }
                    }
                    "GET_GIGYA_ASSERTION_TAG" ->{
                        if (appData.data is GigyaAssertionData) {
                            gigyaAssertionData.value = appData.data
                        }
                    }
                    "CreateOTPDE" ->{
                        // Here a String payload is stored as is; any other payload type is
                        // dropped.
                        if (appData.data is String) {
                            phvTokenData.value = appData.data
                        }
                    }

                }
            }
            is AppData.Error -> {
                // Errors with code 106 are not passed to the error observer
                if (appData.errorCode != 106) {
                    // The tag is carried along so observers can tell which request failed. For
                    // example, a VerifyOTP failure with code 401 is posted with tag VerifyOTP,
                    // while the same failure with code 106 posts nothing.
                    errorObserver.value = ErrorObserver(
                        requestTag,
                        appData.errMessage,
                        appData.errorCode
                    )
                }
            }
            else -> {}
        }
    }

}
