/*
 * Holds the signed-in user's session state in one process-wide object and keeps whatever must
 * survive a restart in PreferenceHelper. saveLoginData writes the tokens and login JSON, rebuilds
 * loginData from that JSON, derives a payment token and starts a new session id. clearLoginDetails
 * removes those same keys and resets the in-memory fields. Reads such as logInUser and isLoggedIn
 * fall back to the stored JSON when loginData is null, so login state comes back after a restart
 * without another saveLoginData.
 */
package com.pelnelio.scm.application.utils

import androidx.lifecycle.MutableLiveData

import com.pelnelio.scm.application.data.PreferenceHelper
import com.pelnelio.scm.application.helper.ServiceAddressHelper
import com.pelnelio.scm.module.login.model.LogInUser
import com.pelnelio.scm.module.login.model.LoginData
import com.pelnelio.scm.module.message.model.DashboardNotifications
import com.pelnelio.scm.module.payment_method.model.PaymentToken

import java.util.Date

import org.json.JSONObject

import kotlin.random.Random

object SharedUser {

    const val IS_PAYMENT_SECURITY_ENABLED = false
    const val SAMPLE_PASSWORD = "**********"

    /**
     * The JvmName annotations here and below rename the generated accessors so they do not clash
     * on the JVM with the explicit getX and setX functions declared in this object, such as
     * getLoginData and setPaymentToken.
     */
    var loginData: LoginData? = null
        @JvmName("loginDataValue") get
        private set
    var paymentToken: PaymentToken? = null
        @JvmName("paymentTokenValue") get
        @JvmName("paymentTokenValue") set
    var preLoginPaymentToken: String? = null
        @JvmName("preLoginPaymentTokenValue") get
        @JvmName("preLoginPaymentTokenValue") set
    private var sessionId: String? = null
    private var uniqueIdValue: String? = null

    var isWatchLight: Boolean = false
        @JvmName("isWatchLightValue") set
    var bpNumber: String = ""
    var deviceHeight: Int = 1280
        @JvmName("deviceHeightValue") set
    var deviceWidth: Int = 1024
        @JvmName("deviceWidthValue") set

    fun setWatchLight(isWatchLight: Boolean) { this.isWatchLight = isWatchLight }
    fun setDeviceHeight(deviceHeight: Int) { this.deviceHeight = deviceHeight }
    fun setDeviceWidth(deviceWidth: Int) { this.deviceWidth = deviceWidth }

    val dashboardNotifications = MutableLiveData<DashboardNotifications?>()

    /**
     * Removes only the remembered username and password; tokens and cached login data stay until
     * clearLoginDetails.
     */
    fun clearLoginCredentials() {
        PreferenceHelper.removePreference("com.pelnelio.scm.login_username")
        PreferenceHelper.removePassword("PASSWORD")
    }

    /**
     * Logout path: deletes the stored tokens, the login JSON and the service address data, then
     * resets the session ids, notifications, loginData and both payment tokens.
     */
    fun clearLoginDetails() {
        PreferenceHelper.removePassword("com.pelnelio.scm.login_token")
        PreferenceHelper.removePassword("com.pelnelio.scm.refresh_token")
        PreferenceHelper.removePassword("com.pelnelio.scm.KEY_LOGIN_DATA_DATA")

        ServiceAddressHelper.deleteServiceAddressData()
        ServiceAddressHelper.clearDefaultServiceAddress()

        this.sessionId = null
        this.uniqueIdValue = null
        this.dashboardNotifications.value = null
        this.loginData = null

        this.paymentToken = null
        this.preLoginPaymentToken = null
    }

    val encKey: String
        @JvmName("encKeyValue") get() = PreferenceHelper.getPreference("ENC_KEY", "") as String

    val hasValidPaymentToken: Boolean
        get() = paymentToken != null && !paymentToken!!.isExpired()

    val logInUser: LogInUser?
        @JvmName("logInUserValue") get() = loginUserData

    fun getLogInUser(): LogInUser? = logInUser
    fun getEncKey(): String = encKey
    fun getLoggedInBPNumber(): String = loggedInBPNumber
    fun getPreloginenckey(): String = preloginenckey
    fun getUniqueId(): String = uniqueId
    fun getUserSessionId(): String = userSessionId

    val loggedInBPNumber: String
        @JvmName("loggedInBPNumberValue") get() = PreferenceHelper.getString("com.pelnelio.scm.KEY_BP_NUMBER")

    /**
     * Parses the stored login JSON into a new LoginData on each read, using an empty JSON object
     * when nothing is stored.
     */
    private val loginSavedData: LoginData
        get() {
            val jsonObj = PreferenceHelper.getPasswordPreference("com.pelnelio.scm.KEY_LOGIN_DATA_DATA", "{}") as String?
            return LoginData.mapWithJson(JSONObject(jsonObj!!))
        }

    /**
     * Loads loginData from storage on first access and keeps it cached until clearLoginDetails or
     * saveLoginData replaces it.
     */
    private val loginUserData: LogInUser?
        get() {
            if (loginData == null) {
                loginData = loginSavedData
            }
            return loginData?.logInUser
        }

    private val loginUserPassword: String
        get() = PreferenceHelper.getPasswordPreference("PASSWORD", "") as String

    val preloginenckey: String
        @JvmName("preloginenckeyValue") get() = PreferenceHelper.getPreference("PRELOGIN_ENC_KEY", "") as String

    val sessionToken: String
        get() = PreferenceHelper.getPasswordPreference(
            "com.pelnelio.scm.login_token", ""
        ) as String

    /**
     * Generated on first read and then reused; clearLoginDetails and resetUniqueId drop it, so the
     * next read generates a new one.
     */
    val uniqueId: String
        @JvmName("uniqueIdProperty") get() {
            if (uniqueIdValue.isEmptyString()) {
                uniqueIdValue = createSessionId()
            }
            return uniqueIdValue.clean()
        }

    /**
     * Returns the id set by saveLoginData; before that, or after clearLoginDetails, each read
     * generates a new value that is not stored, so two reads can differ.
     */
    val userSessionId: String
        @JvmName("userSessionIdValue") get() = if (sessionId.isNonEmptyString()) sessionId.clean() else createSessionId()

    /**
     * Draws 37 random code points from '0' through 'z', keeps only digits and ASCII letters, trims
     * the result and appends the current time in milliseconds.
     */
    private fun createSessionId(): String {
        val length = 9
        val buffer = StringBuilder()
        for (i in 0..36L) {
            val c = Random.nextInt('0'.code, 'z'.code + 1)
            // skip the code points between '9' and 'A' and between 'Z' and 'a'
            if ((c > 57 && c < 65) || (c > 90 && c < 97)) {
                continue
            }
            buffer.appendCodePoint(c)
        }
        var generatedString = buffer.toString()
        // With more than 9 kept characters, indices 2 to 8 are taken, so "Ab3xY9kQ2m..." becomes
        // "3xY9kQ2" followed by the timestamp.
        if (generatedString.length > length) {
            generatedString = generatedString.substring(2, length)
        }
        return generatedString + Date().time
    }

    fun getLoginData(): LoginData? {
        return loginData
    }

    fun getPaymentToken(): PaymentToken? {
        return paymentToken
    }

    fun getPreLoginPaymentToken(): String? {
        return preLoginPaymentToken
    }

    val isLoggedIn: Boolean
        @JvmName("isLoggedInValue") get() = isLoggedIn()

    fun isLoggedIn(): Boolean {
        return logInUser != null
    }

    fun resetUniqueId() {
        uniqueIdValue = null
    }

    /**
     * The three entries are written first because loginData is then rebuilt by parsing the JSON
     * just stored, not taken from the argument.
     */
    fun saveLoginData(loginData: LoginData) {
        PreferenceHelper.setPasswordPreference("com.pelnelio.scm.login_token", loginData.sessionToken)
        PreferenceHelper.setPasswordPreference("com.pelnelio.scm.refresh_token", loginData.refreshToken)
        PreferenceHelper.setPasswordPreference("com.pelnelio.scm.KEY_LOGIN_DATA_DATA", loginData.jsonString)

        SharedUser.loginData = null
        SharedUser.loginData = loginSavedData

        // A payment token is created only for a non-empty session token; otherwise any earlier
        // paymentToken is kept.
        if (loginData.sessionToken.isNonEmptyString()) {
            this.paymentToken = PaymentToken(loginData.sessionToken, loginData.tokenType)
        }

        sessionId = createSessionId()
        SLog.i("SessionId", sessionId.clean())
    }

    fun saveLoginuserName(loginUserName: String) {
        PreferenceHelper.setPreference("com.pelnelio.scm.login_username", loginUserName)
    }

    fun savePassword(password: String) {
        PreferenceHelper.setPasswordPreference("PASSWORD", password)
    }

    fun setLoggedInBpNumber(bpNumber: String) {
        PreferenceHelper.setPreference("com.pelnelio.scm.KEY_BP_NUMBER", bpNumber)
    }

    fun setPaymentToken(paymentToken: PaymentToken?) {
        SharedUser.paymentToken = paymentToken
    }

    fun setPreLoginPaymentToken(preLoginPaymentToken: String?) {
        SharedUser.preLoginPaymentToken = preLoginPaymentToken
    }

    /**
     * This and the other profile update methods except updateLoginPassword change only the cached
     * loginData, write nothing to storage and do nothing when loginData is null.
     */
    fun updateEmail(newEmail: String) {
        loginData?.loginCustomData?.email = newEmail
        loginData?.logInUser?.email = newEmail
    }

    fun updateLoginPassword(newPassword: String) {
        PreferenceHelper.setPasswordPreference("PASSWORD", newPassword)
    }

    fun updateMobilePhone(newMobilePhone: String) {
        loginData?.loginCustomData?.phoneNumber = newMobilePhone
    }

    fun updateName(firstName: String, middleName: String, lastName: String) {
        loginData?.logInUser?.firstName = firstName
        loginData?.logInUser?.middleName = middleName
        loginData?.logInUser?.lastName = lastName
    }

    fun updateUsername(newUserName: String) {
        loginData?.logInUser?.userName = newUserName
    }
}
