/*
 * Issues the two-factor requests through a lazily built TwoFARepository, each tagged with a
 * progress key, and routes responses back by that key in onAPIResponse. Successful TwoFAData
 * results land in three private LiveData fields exposed read-only, with send and resend sharing
 * one. Errors either publish a bus event or go to the inherited errorObserver.
 */
package com.pelnelio.scm.module.two_factor_authentication.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.event_bus.EventBus
import com.pelnelio.scm.application.viewmodels.BaseViewModel
import com.pelnelio.scm.module.two_factor_authentication.model.TwoFAData
import com.pelnelio.scm.module.two_factor_authentication.network.TwoFARepository
import com.pelnelio.scmdataprovider.model.AppData

class TwoFAViewModel : BaseViewModel() {

    private val repository by lazy { TwoFARepository(this) }

    private val authDataResult = MutableLiveData<TwoFAData?>()
    private val authCodeResult = MutableLiveData<TwoFAData?>()
    private val verifyAuthCodeResult = MutableLiveData<TwoFAData?>()
    val authDataResultAsLiveData: LiveData<TwoFAData?> get() = authDataResult
    val authCodeResultAsLiveData: LiveData<TwoFAData?> get() = authCodeResult
    val verifyAuthCodeResultAsLiveData: LiveData<TwoFAData?> get() = verifyAuthCodeResult

    /**
     * Each key string passed here must match a branch in onAPIResponse; a mismatch means a success
     * is dropped silently.
     */
    fun getTwoFAData(userId: String) {
        repository.get2FAData("GET_2FA_DATA", userId)
    }

    fun sendAuthCode(userId: String, authModeId: Int) {
        repository.send2FAVerificationCode("SEND_2FA_CODE", userId, authModeId)
    }

    /**
     * Results land in authCodeResult together with sendAuthCode's, so observers cannot tell a
     * resend from a first send.
     */
    fun resendAuthCode(userId: String, authModeId: Int) {
        repository.resend2FAVerificationCode("RESEND_2FA_CODE", userId, authModeId)
    }

    fun verifyAuthCode(userId: String, verificationCode: Int, authCode: String) {
        repository.verify2FAVerificationCode("VERIFY_2FA_CODE", userId, verificationCode, authCode)
    }

    /**
     * Sets values with setValue, so it must run on the main thread; null appData, other AppData
     * kinds and unknown keys change nothing.
     */
    override fun onAPIResponse(progressKey: String?, appData: AppData<*>?) {
        if (appData is AppData.Success<*>) {
            when (progressKey) {
                "GET_2FA_DATA" -> {
                    // A success whose data is not TwoFAData leaves the LiveData untouched, so
                    // observers get no update.
                    val data = appData.data as? TwoFAData
                    data?.let {
                        authDataResult.value = it
                    }
                }
                "SEND_2FA_CODE",
                "RESEND_2FA_CODE" -> {
                    val data = appData.data as? TwoFAData
                    data?.let {
                        authCodeResult.value = it
                    }
                }
                "VERIFY_2FA_CODE" -> {
                    val data = appData.data as? TwoFAData
                    data?.let {
                        verifyAuthCodeResult.value = it
                    }
                }
            }
        } else if (appData is AppData.Error) {
            when (appData.errorCode) {
                // Error code 106 skips errorObserver and only publishes CERTIFICATE_EXPIRE.
                106 -> {
                    EventBus.publish(EventBus.CERTIFICATE_EXPIRE)
                }
                else -> {
                    // The progress key is kept so the screen can tell which request failed; URL
                    // and method are set after construction.
                    val errorResponse = ErrorObserver(
                        progressKey,
                        appData.errMessage,
                        appData.errorCode
                    )
                    errorResponse.apiUrl = appData.apiUrl
                    errorResponse.apiMethod = appData.apiMethod
                    errorObserver.value = errorResponse
                }
            }
        }
    }
}
