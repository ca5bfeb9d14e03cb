/*
 * Builds request bodies for login, logout, two-factor finalization and follow-up account lookups,
 * and passes each one to the inherited makePostRequest or makeGetRequest. The caller's requestTag
 * travels with every call so it can tell the responses apart. Most methods read the signed-in
 * user's id, user name or business partner number from SharedUser, so they expect an earlier login
 * to have filled it in. doLogin, callGuestPendingLoginRepo and verifyOTPDE take their identifiers
 * as arguments instead. getApiParser gives the base class one LoginParser that is shared by every
 * request from this instance.
 */
package com.pelnelio.scm.module.login.network

import com.pelnelio.scm.application.base_network.baseParser.ApiParser
import com.pelnelio.scm.application.base_network.repository.BaseRepository
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.makeFixedLengthAccountNumber
import com.pelnelio.scm.module.common.model.mfa.GigyaAssertionData
import com.pelnelio.scmdataprovider.ResponseCallback

import java.util.UUID

import org.json.JSONArray

class LoginRepository(callback: ResponseCallback) : BaseRepository(callback) {

    /**
     * Created lazily on the first getApiParser call, and the same instance is reused for every
     * later response.
     */
    private val loginParser: ApiParser by lazy {
        LoginParser()
    }

    fun doLogin(
        requestTag: String,
        userName: String = "",
        password: String = "",
        guestToken: String = "",
        tfaFlag: Boolean? = null
    ) {
        val userMap = HashMap<String, Any?>()
        userMap["userName"] = userName
        userMap["password"] = password
        userMap["guestToken"] = guestToken
        // Both a null and a false tfaFlag become false here, because only an explicit true passes
        // the == true check.
        userMap["customAttributes"] = Utility.getCommonCustomAttributes(tfaFlag == true);
        makePostRequest("https://gateway.example/UsermanagementAPI/api/1/login/auth", requestTag, userMap)
    }

    fun callGuestPendingLoginRepo(requestTag: String, email: String) {
        val userMap = HashMap<String, Any?>()
        userMap["username"] = email
        userMap["customAttributes"] = Utility.getCommonCustomAttributesForTFA(true);
        makePostRequest(
            "https://gateway.example/Service/api/1/GuestPendingLink",
            requestTag,
            userMap,
            isDelete = false
        )
    }

    fun callPartialLoginDetailRepo(
        requestTag: String,
        uuid: String
    ) {
        val userMap = HashMap<String, Any?>()
        userMap["uuid"] = uuid
        makePostRequest("https://gateway.example/UsermanagementAPI/api/1/users/UpdateUserStatus", requestTag, userMap)
    }

    fun fetchWatchLightStatusApiRepo(requestTag: String) {
        val dataModel = HashMap<String, Any?>()
        val accountNumberList = JSONArray()
        // The array holds one element: the default service address's account number. If
        // defaultServiceAddress is null, the safe call hands null to clean().
        accountNumberList.put(0, Utility.defaultServiceAddress?.serviceAccountNumber.clean())
        dataModel["accountNumbers"] = accountNumberList
        makePostRequest("https://gateway.example/Service/api/1/Accounts/CheckWatchlight", requestTag, dataModel)
    }

    fun getBpNumber(requestTag: String) {
        val dataModel = HashMap<String, Any?>()
        dataModel["Uuid"] = SharedUser.logInUser?.id.toString()
        makeGetRequest("https://gateway.example/Service/api/1/FromDb/GetBpNumber", requestTag, dataModel)
    }

    fun getIPAddress(requestTag: String) {
        makeGetRequest("https://gateway.example/configurationapi/api/1/Configuration/IPAddress", requestTag)
    }

    fun getMeterType(requestTag: String) {
        val dataModel = HashMap<String, Any?>()
        dataModel["businessPartner"] = SharedUser.getLoggedInBPNumber()
        makeGetRequest("https://gateway.example/UsermanagementAPI/api/1/users/GetMeterType", requestTag, dataModel)
    }

    fun removeAuth(requestTag: String) {
        val dataModel = HashMap<String, Any?>()
        // The user's id is added to the path rather than the body, so dataModel is sent empty.
        // isDelete = true is passed to the base request method.
        val url = "https://gateway.example/UsermanagementAPI/api/1/login/auth/logout/" + SharedUser.logInUser?.id
        makePostRequest(url, requestTag, dataModel, isDelete = true)
    }

    fun removeAuthToken(requestTag: String) {
        val dataModel = HashMap<String, Any?>()
        // The uuid field is added only while SharedUser reports a login. Otherwise the revoke
        // request is posted with an empty body.
        if (SharedUser.isLoggedIn()) dataModel["uuid"] = SharedUser.logInUser?.id.clean()
        makePostRequest(
            "https://gateway.example/UsermanagementAPI/api/1/login/auth/revoke",
            requestTag,
            dataModel,
            isDelete = false
        )
    }

    fun loginCoappSyncApi(requestTag: String) {
        val dataModel = HashMap<String, Any?>()
        dataModel["Uuid"] = SharedUser.logInUser?.id.toString()
        makeGetRequest("https://gateway.example/Service/api/1/FromDb/SyncCoapp", requestTag, dataModel, false, false)
    }

    fun loginIssueTraceApi(requestTag: String) {
        val dataModel = HashMap<String, Any?>()
        dataModel["username"] = SharedUser.logInUser?.userName.clean()
        dataModel["uuid"] = SharedUser.logInUser?.id.toString()
        dataModel["client"] = "3"

        makePostRequest(
            "https://gateway.example/Service/api/1/FromDb/LoginIssueTrace",
            requestTag,
            dataModel,
            isDelete = false
        )
    }

    fun loginIssueTraceTechErrorApi(requestTag: String, screenName: String) {
        val dataModel = HashMap<String, Any?>()
        // dataModel becomes the request body, while dataModel1 is passed separately through the
        // data parameter and carries only the reference id.
        val dataModel1 = HashMap<String, Any?>()
        dataModel["username"] = SharedUser.logInUser?.userName.clean()
        dataModel["uuid"] = SharedUser.logInUser?.id.toString()
        dataModel["client"] = "3"
        // Each call builds a new reference id. For screenName "Home" the value is "TECHERR-Home-"
        // followed by a random UUID, so two reports from the same screen never share an id.
        val valueRefId = "TECHERR-" + screenName + "-" + UUID.randomUUID();
        dataModel1["ReferenceId"] = valueRefId
        makePostRequest(
            "https://gateway.example/Service/api/1/FromDb/LoginIssueTrace",
            requestTag,
            dataModel,
            isDelete = false,
            data = dataModel1
        )
    }

    fun updateCDCEmail(requestTag: String) {
        val dataModel = HashMap<String, Any?>()
        dataModel["businessPartner"] = SharedUser.getLoggedInBPNumber()
        // This evaluates to "MOB".
        dataModel["channel"] = "Mob".uppercase()
        dataModel["uuid"] = SharedUser.logInUser?.id.clean()
        dataModel["primaryEmail"] = SharedUser.logInUser?.cdcEmail.clean()
        makePostRequest(
            "https://gateway.example/Service/api/1/dashboard/UpdateCDCEmailId",
            requestTag,
            dataModel,
            isDelete = false
        )
    }

    fun verifyOTPDE(
        requestTag: String,
        rememberMe: Boolean,
        phvToken: String,
        otp: String,
        gigyaAssertionData: GigyaAssertionData,
        username: String
    ) {
        val dataModel = HashMap<String, Any?>()
        // Phone MFA identifies the user by the username argument, and every other assertion type
        // uses the assertion's uniqueId. The endpoint choice below makes the same type check, so
        // the two checks must stay in step.
        if (gigyaAssertionData.type == GigyaAssertionData.PHONE_TYPE_MFA) {
            dataModel["username"] = username
        } else {
            dataModel["uniqueId"] = gigyaAssertionData.uniqueId
        }
        dataModel["id"] = gigyaAssertionData.id
        dataModel["gigyaAssertion"] = gigyaAssertionData.gigyaAssertion
        dataModel["phvToken"] = phvToken
        dataModel["rememberMe"] = rememberMe
        dataModel["code"] = otp
        dataModel["customAttributes"] =
            Utility.getCommonCustomAttributesForTFA(true);

        // PHONE_TYPE_MFA goes to finalizePhoneTFA and any other type goes to finalizeEmailTFA,
        // which matches the identifier chosen above.
        var url1 =
            if (gigyaAssertionData.type == GigyaAssertionData.PHONE_TYPE_MFA) "https://gateway.example/UsermanagementAPI/api/1/accounts/finalizePhoneTFA" else "https://gateway.example/UsermanagementAPI/api/1/accounts/finalizeEmailTFA";
        makePostRequest(url1, requestTag, dataModel)
    }

    /**
     * Overrides the base class hook by returning the lazily built parser, so every request from
     * this repository shares it.
     */
    override fun getApiParser(): ApiParser {
        return loginParser;
    }

    fun getAccountAddress(requestTag: String, bpNumber: String) {
        var userMap = HashMap<String, Any?>()
        val logInUser = SharedUser.logInUser
        userMap.put("customerNumber", bpNumber)
        // With no stored user, toString on the null id yields the text "null" for uuid.
        userMap.put("uuid", logInUser?.id.toString())
        // Masked values sent along with the request
        val properties = mapOf<String, String>(
            "customerNumber" to "*****",
            "Accountnumber" to "*****".plus(
                makeFixedLengthAccountNumber("000000000").substring(
                    5
                )
            )
        )
        // The masked map goes in through the properties parameter, separate from userMap, so the
        // real customer number in the query is not replaced.
        makeGetRequest(
            "https://gateway.example/Service/api/1/BusinessMaster/GetBusinessMaster",
            requestTag,
            userMap,
            properties = properties
        )

    }
}
