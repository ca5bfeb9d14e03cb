/*
 * Builds request parameters for account registration, re-registration and activation endpoints,
 * and passes each set to the inherited POST, GET or PUT helper along with the caller's tag. Each
 * public method works on its own: it fills a fresh HashMap with fixed key names, sometimes nesting
 * a JSONObject or JSONArray, and then issues one request. No request state is kept between calls.
 * Nothing is returned from these methods. The constructor's callback goes to BaseRepository, and
 * getApiParser supplies the RegistrationParser used for the responses.
 */
package com.pelnelio.scm.module.registration.network

import com.pelnelio.scm.application.base_network.baseParser.ApiParser
import com.pelnelio.scm.application.base_network.repository.BaseRepository
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.parseLong
import com.pelnelio.scm.module.registration.model.CreateUserRegis
import com.pelnelio.scmdataprovider.ResponseCallback
import java.util.HashMap
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

class RegistrationRepository(callback: ResponseCallback) : BaseRepository(callback) {
    /**
     * Created on the first getApiParser call, then reused for every later request made through
     * this repository instance.
     */
    private val guestUserParser: ApiParser by lazy { RegistrationParser() }

    override fun getApiParser(): ApiParser = guestUserParser

    /**
     * The caller's map is sent unchanged, so the caller decides every key name and value type.
     */
    public fun callRoleComm(tag: String, params: HashMap<String, Any>) {
        val url = "https://gateway.example/Service/api/1/account/PostSelfServiceRoles"
        makePostRequest(url, tag, params)
    }

    public fun checkUserRegistration(tag: String, accountNumber: String, customerNumber: String) {
        val url = "https://gateway.example/UsermanagementAPI/api/1/users/CheckUserRegistration"
        val map = HashMap<String, Any>()
        map["customerNumber"] = customerNumber
        map["accountNumber"] = accountNumber
        makePostRequest(url, tag, map)
    }

    /**
     * Copies mainAttrs to the top level and nests every customAttrs entry inside one JSONObject.
     * For example, mainAttrs {a=1} with customAttrs {b=2} are sent as {a=1,
     * custom_Attributes={"b":2}}. Note the underscore key, which differs from the
     * "customAttributes" key used by registerUser.
     */
    public fun createLegacyUser(requestTag: String, mainAttrs: HashMap<String, Any>, customAttrs: HashMap<String, Any>) {
        val params: HashMap<String, Any> = hashMapOf()
        val customAttributes = JSONObject()
        customAttrs.forEach {
            customAttributes.put(it.key, it.value)
        }
        mainAttrs.forEach {
            params[it.key] = it.value
        }
        // This is set after the copy loop, so a "custom_Attributes" key in mainAttrs is
        // overwritten rather than sent.
        params["custom_Attributes"] = (customAttributes)
        val url = "https://gateway.example/UsermanagementAPI/api/1/users/createLegacyUser"
        makePostRequest(url, requestTag, params)
    }

    /**
     * Same endpoint as registerUser, but the caller's map goes through flat, with no nesting and
     * the helper's default retry setting.
     */
    public fun createUserRegistration(tag: String, params: HashMap<String, Any>) {
        val url = "https://gateway.example/UsermanagementAPI/api/1/users/createUser"
        makePostRequest(url, tag, params)
    }

    public fun getCustomerUUIDRegister(requestTag: String, token: String) {
        val url = "https://gateway.example/Service/api/1/account/GetCustReRegLookupByUUID"
        val params = HashMap<String, Any>()
        params["customerUUID"] = token
        // The channel value is fixed for every call. GET requests also send their parameters
        // through the same map.
        params["channel"] = "Mob"
        makeGetRequest(url, requestTag, params)
    }

    public fun getLandlordDetails(
        landLordDetailsTag: String,
        customerNumber: String,
        email: String,
        firstName: String,
        lastName: String
    ) {
        val url = "https://gateway.example/elaapi/api/1/account/AddLandlordAccounts"
        val params = HashMap<String, Any>()
        params["customerNumber"] = customerNumber
        // Lowercasing with Locale.ROOT keeps the result independent of the device locale, so "I"
        // always becomes "i".
        params["email"] = email.lowercase(Locale.ROOT)
        params["firstName"] = firstName
        params["lastName"] = lastName
        makePostRequest(url, landLordDetailsTag, params)
    }

    public fun getServiceAddress(requestTag: String, accountNumber: String, bpNumber: String, retryEnabled: Boolean = false) {
        val url = "https://gateway.example/sapadapterapi/api/1/account/GetServiceAddress"
        val params = HashMap<String, Any>()
        // Each single value is wrapped in a one-element array, so "123" is sent as ["123"].
        params["accountNumber"] = JSONArray(listOf(accountNumber))
        params["customerNumber"] = JSONArray(listOf(bpNumber))
        makePostRequest(url, requestTag, params)
    }

    public fun getUserDetailByUsername(tag: String, username: String) {
        val url = "https://gateway.example/UsermanagementAPI/api/1/users/GetUserIdByUsername"
        val map = HashMap<String, Any>()
        map["username"] = username
        makeGetRequest(url, tag, map)
    }

    public fun linkUser(tag: String, params: HashMap<String, Any>) {
        makePostRequest("https://gateway.example/UsermanagementAPI/api/1/users/link", tag, params)
    }

    public fun lookUpApiCommReg(tag: String, params: HashMap<String, Any>) {
        makePostRequest("https://gateway.example/Service/api/1/account/RegistrationLookUp", tag, params)
    }

    /**
     * The caller must choose retryEnabled, which is forwarded to the base helper.
     */
    public fun postRegistrationUser(tag: String, params: HashMap<String, Any>, retryEnabled: Boolean) {
        makePostRequest("https://gateway.example/Service/api/1/account/PostRegistration", tag, params, retryEnabled = retryEnabled)
    }

    /**
     * The arguments are renamed on the way out: legacyUui goes under "customeruuid" and ssn under
     * "pidl4". The fixed channel is added, and the request is sent as GET.
     */
    public fun reRegisterLookUp(requestTag: String, legacyUui: String, ssn: String) {
        val url = "https://gateway.example/Service/api/1/ReRegistrationLookUp"
        val map = HashMap<String, Any>()
        map["customeruuid"] = legacyUui
        map["channel"] = "Mob"
        map["pidl4"] = ssn
        makeGetRequest(url, requestTag, map)
    }

    public fun reRegisterProfileClaim(requestTag: String, params: HashMap<String, Any>) {
        val url = "https://gateway.example/Service/api/1/account/CustReRegProfileClaim"
        makePostRequest(url, requestTag, params)
    }

    public fun reRegisterUpdateNickName(requestTag: String, params: HashMap<String, Any>) {
        val url = "https://gateway.example/Service/api/1/UpdateNickname"
        makePostRequest(url, requestTag, params)
    }

    public fun reRegisterValidateToken(requestTag: String, token: String) {
        val url = "https://gateway.example/UsermanagementAPI/api/1/users/ValidateToken"
        val map = HashMap<String, Any>()
        map["token"] = token
        makePostRequest(url, requestTag, map)
    }

    /**
     * Unlike createLegacyUser, retries default to on here, and custom attributes are nested under
     * "customAttributes". The same merge rule applies: a "customAttributes" key in mainAttrs is
     * replaced.
     */
    public fun registerUser(
        requestTag: String,
        mainAttrs: HashMap<String, Any>,
        customAttrs: HashMap<String, Any>,
        retryEnabled: Boolean = true
    ) {
        val params: HashMap<String, Any> = hashMapOf()
        val customAttributes = JSONObject()
        customAttrs.forEach {
            customAttributes.put(it.key, it.value)
        }
        mainAttrs.forEach {
            params[it.key] = it.value
        }
        params["customAttributes"] = (customAttributes)
        val url = "https://gateway.example/UsermanagementAPI/api/1/users/createUser"
        makePostRequest(url, requestTag, params, retryEnabled = retryEnabled)
    }

    /**
     * This one sends userId with PUT. resendOtp instead sends the email with POST.
     */
    public fun resendActivationLink(requestTag: String, userId: String) {
        val url = "https://gateway.example/UsermanagementAPI/api/1/users/resendActivation"
        val params = HashMap<String, Any>()
        params["userId"] = userId
        makePutRequest(url, requestTag, params)
    }

    public fun resendOtp(tag: String, email: String) {
        val url = "https://gateway.example/UsermanagementAPI/api/1/users/ResendActivation"
        val params = HashMap<String, Any>()
        // The email argument is sent under the "uuid" key, together with a fixed requestType of 3.
        params["uuid"] = email
        params["requestType"] = 3
        makePostRequest(url, tag, params)
    }

    public fun setIPLockCount(requestTag: String) {
        val url = "https://gateway.example/UsermanagementAPI/api/1/users/SetIpLockCount"
        val params = HashMap<String, Any>()
        // The address is read when this method runs, not cached, so each call reports the current
        // value from Utility.
        params["ipAddress"] = Utility.getIpAddress()
        makePostRequest(url, requestTag, params)
    }

    public fun syncUserAccountDetails(tag: String, userId: String, accountNumber: String, retryEnabled: Boolean) {
        val url = "https://gateway.example/UsermanagementAPI/api/1/login/SyncUserAccountDetails"
        val params = HashMap<String, Any>()
        // userId is sent as the result of the parseLong extension, not as the raw string, while
        // accountNumber stays a string.
        params["userId"] = userId.parseLong()
        params["accountNumber"] = accountNumber
        makePostRequest(url, tag, params, retryEnabled = retryEnabled)
    }

    public fun validateCISPassword(requestTag: String, cisPassword: String, accountNumber: String) {
        val url = "https://gateway.example/Service/api/1/account/CisPasswordValidation"
        val params = HashMap<String, Any>()
        params["accountnumber"] = accountNumber
        params["userinput"] = cisPassword
        makePostRequest(url, requestTag, params)
    }

    public fun validateOTPRegis(tag: String, otp: String, regis: CreateUserRegis?) {
        val url = "https://gateway.example/UsermanagementAPI/api/1/users/Activate"
        val params = HashMap<String, Any>()
        params["code"] = otp
        // With a null regis, regToken, token and uuid are all sent as empty strings, so all four
        // keys are always present.
        params["regToken"] = regis?.regToken ?: ""
        params["token"] = regis?.token ?: ""
        params["uuid"] = regis?.uuid ?: ""
        makePostRequest(url, tag, params)
    }

    public fun validateUserAccount(
        requestTag: String,
        contractAccountNumber: String,
        dateOfBirth: String,
        firstName: String,
        lastName: String,
        regType: Int,
        idNumber: String,
        orgName: String,
        postCode: String,
        customAttributes: JSONObject? = null,
        isSource: Boolean = true,
        isPremise: Boolean = false
    ) {
        val url = "https://gateway.example/sapadapterapi/api/1/account/validate"
        val params = HashMap<String, Any>()
        params["accountNumber"] = contractAccountNumber
        params["dateOfBirth"] = dateOfBirth
        params["firstName"] = firstName
        params["lastName"] = lastName
        params["registrationType"] = regType
        params["idNumber"] = idNumber
        params["orgName"] = orgName
        params["postCode"] = postCode
        // Always "N" for this request; no argument changes it.
        params["isBillProgram"] = "N"
        // Only regType 0 maps to "REGP"; any other value, for example 1 or 2, maps to "REGO".
        // regType itself is also sent as "registrationType".
        params["action"] = if (regType == 0) "REGP" else "REGO"

        // Without a supplied object, a default is built in which source is the inverse of
        // isSource. With the defaults (isSource true, isPremise false), that gives
        // {"isPremise":0,"source":0}. A supplied object replaces this entirely, and then isSource
        // and isPremise are ignored.
        if (customAttributes == null) {
            val attr = JSONObject()
            attr.put("isPremise", if (isPremise) 1 else 0)
            attr.put("source", if (isSource) 0 else 1)
            params["custom_Attributes"] = attr
        } else {
            params["custom_Attributes"] = customAttributes
        }

        makePostRequest(url, requestTag, params)
    }

    public fun validateUserAccountDE(
        requestTag: String,
        accountNumber: String,
        zipCode: String,
        idLastFour: String
    ) {
        // Same endpoint as lookUpApiCommReg. Here the map is built internally, with a fixed IdType
        // and an actionCode of 1 added to the caller's three values.
        val url = "https://gateway.example/Service/api/1/account/RegistrationLookUp"
        val params = HashMap<String, Any>()
        params["IdType"] = "ZSSN"
        params["actionCode"] = 1
        params["accountNumber"] = accountNumber
        params["zipCode"] = zipCode
        params["IdLastFour"] = idLastFour
        makePostRequest(url, requestTag, params)
    }
}
