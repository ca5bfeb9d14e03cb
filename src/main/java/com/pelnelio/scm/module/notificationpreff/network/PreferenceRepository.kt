/*
 * Builds the request bodies and headers for the notification-preference, push-token, e-bill popup
 * and dashboard-message calls, then hands them to BaseRepository's makeGetRequest or
 * makePostRequest. Responses go through the lazily created PreferenceParser that getApiParser
 * returns, and results reach the ResponseCallback given to the constructor. Several methods read
 * shared state at call time: SharedUser's login status and user, and Utility's default service
 * address. The signed calls hash the finished JSON body with MD5 and send the result in two
 * headers, so every body entry must be set before the hash is taken.
 */
package com.pelnelio.scm.module.notificationpreff.network

import com.pelnelio.scm.application.base_network.baseParser.ApiParser
import com.pelnelio.scm.application.base_network.repository.BaseRepository
import com.pelnelio.scm.application.data.database.entities.ServiceAddress
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.convertToJSONString
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.module.notificationpreff.model.NotificationPreference
import com.pelnelio.scmdataprovider.ResponseCallback
import org.json.JSONArray
import org.json.JSONObject

class PreferenceRepository(callback: ResponseCallback) : BaseRepository(callback) {

    /**
     * Returns the same lazily built parser on every call, so all responses from this repository go
     * through one PreferenceParser instance.
     */
    override fun getApiParser(): ApiParser = parser

    private val parser by lazy {
        PreferenceParser()
    }


    /**
     * Reads the stored preferences for one contract account; userId and isAgent are accepted but
     * do not reach the request.
     */
    fun getPreference(
        requestTag: String,
        accountNumber: String,
        userId: String,
        customerNumber: String?,
        isAgent: Boolean,
        accessToken: String = ""
    ) {
        val postParam = HashMap<String, Any?>()
        // CustomerNumber is sent only when non-empty, after passing through clean, while
        // ContractAccount is always sent.
        if (isNonEmptyString(customerNumber)) {

            postParam["CustomerNumber"] = clean(customerNumber)
        }
        postParam["ContractAccount"] = accountNumber
        val headers = HashMap<String, String>()
        // A caller-supplied access token is used as the Authorization value verbatim; otherwise a
        // basic-auth token is built from the fixed credentials.
        if (isNonEmptyString(accessToken)) {
            headers["Authorization"] = accessToken
        } else {
            headers["Authorization"] = createBasicAuthToken(
                "YOUR_NOTIFICATION_API_USERNAME",
                "YOUR_NOTIFICATION_API_PASSWORD"
            )
        }
        val getPreferenceURL = "https://api.portal.example/NotificationPreferenceAPI/api/NotificationPreference/GetPreference"
        makeGetRequest(getPreferenceURL, requestTag, postParam, false, true, 0, headers)
    }

    /**
     * Unlike getPreference, this request sends no custom headers and always includes
     * CustomerNumber, using an empty string when it is null.
     */
    fun getPreferenceEligibility(
        requestTag: String,
        accountNumber: String,
        userId: String,
        customerNumber: String?,
        isAgent: Boolean, accessToken: String = ""
    ) {
        val postParam = HashMap<String, Any?>()

        postParam["ActionCode"] = 3
        postParam["AccountNumber"] = accountNumber
        postParam["CustomerNumber"] = customerNumber ?: ""

        val getPreferenceURL = "https://api.portal.example/Service/api/1/Notification/GetCustomerPreference"
        makeGetRequest(getPreferenceURL, requestTag, postParam)
    }

    /**
     * Sends the full preference set, including category preferences and quiet hours, as a signed
     * POST.
     */
    fun updatePreference(
        requestTag: String,
        notificationPreference: NotificationPreference,
        isTrackTag: Boolean = true,
        accessToken: String = ""
    ) {
        val map = HashMap<String, Any?>()
        if (isNonEmptyString(notificationPreference.customerNumber)) {
            map["customerNumber"] = notificationPreference.customerNumber!!
        }
        // For a logged-in user, uuid is the session user's id; for a guest, it comes from the
        // preference object.
        map["uuid"] = if (SharedUser.isLoggedIn()) SharedUser.logInUser?.id.toString() else notificationPreference.userId
        // The account is taken from the default service address only when logged in; a guest, or a
        // missing address, sends an empty contractAccount.
        val accountNumber =
            if (SharedUser.isLoggedIn()) Utility.getDefaultServiceAddress()?.serviceAccountNumber else null
        map["contractAccount"] = accountNumber ?: ""
        map["isAgent"] = notificationPreference.isAgent
        map["timestamp"] = notificationPreference.timestamp
        map["updatedby"] = notificationPreference.updatedBy
        map["HighUsageThreshold"] = notificationPreference.highUsageAlert

        // Quiet hours are optional here, so a null quietHoursData leaves the quiethour key out of
        // the body and out of the signature.
        if (notificationPreference.quietHoursData != null) {
            map["quiethour"] = notificationPreference.quietHoursData!!.createJson()
        }

        map["notificationpreference"] = notificationPreference.createCategoryPreferenceJson()

        val headers = HashMap<String, String>()
        // Request signature: MD5 of the JSON body
        val token = Utility.getMd5(Utility.forceUtf8Coding(map.convertToJSONString().replace("=", "=", false)))
        headers["x-signature"] = token.toString()
        // Both headers carry the same MD5 value, computed from the finished map, so adding a key
        // after this point would make the body no longer match the signature.
        headers["x-inputchecksum"] = headers["x-signature"].toString()
        if (isNonEmptyString(accessToken)) {
            headers["Authorization"] = accessToken
        } else {
            headers["Authorization"] = createBasicAuthToken(
                "YOUR_NOTIFICATION_API_USERNAME",
                "YOUR_NOTIFICATION_API_PASSWORD"
            )
        }
        val updatepreferenceURL = "https://api.portal.example/NotificationPreferenceAPI/api/NotificationPreference/UpdatePreference"
        // When tracking is off, the request tag is replaced by null and isTrackTag is passed
        // along, so the callback cannot match the response by tag.
        makePostRequest(updatepreferenceURL, if (isTrackTag) requestTag else null, map, null, null, false, isTrackTag, 0, headers)
    }

    /**
     * The body fields are the same in both branches; only the endpoint changes with login state,
     * with one for logged-in users and another for guests.
     */
    fun updatePreferenceDE(
        requestTag: String,
        mainJsonObjArg: JSONArray,
        utilityNumber: String,
        customerNumber: String,
        action: String,
        source: String = ""
    ) {
        val postParam = HashMap<String, Any?>()
        postParam["preferenceDetails"] = mainJsonObjArg
        postParam["accountNumber"] = utilityNumber
        postParam["customerNumber"] = customerNumber
        postParam["channel"] = "Mob"
        postParam["action"] = action
        postParam["source"] = source

        if (SharedUser.isLoggedIn()) {
            val autoPay = "https://api.portal.example/Service/api/1/Notification/CreateCustomerPreference"
            makePostRequest(autoPay, requestTag, postParam)
        } else {
            val autoPay = "https://api.portal.example/Service/api/1/Notification/setEbillPreference"
            makePostRequest(autoPay, requestTag, postParam)
        }
    }

    /**
     * quietHoursData must be non-null, because the !! calls below throw a NullPointerException
     * before any request is made.
     */
    fun updateQuietHoursDE(requestTag: String, notificationPreference: NotificationPreference, isTrackTag: Boolean = true) {
        val postParam = HashMap<String, Any?>()
        if (isNonEmptyString(notificationPreference.customerNumber)) {
            postParam["customerNumber"] = clean(notificationPreference.customerNumber)
        }
        postParam["accountNumber"] = notificationPreference.utilityAccountNumber
        // The action is "1" when quiet hours are enabled and "2" when they are disabled.
        postParam["action"] = if (notificationPreference.isQuiteHour) "1" else "2"
        postParam["channel"] = "Mob"

        val quietHours = JSONObject()
        // Each time is converted by getFormatedTime; for example, "08:30 PM" is sent as
        // "PT20H30M00S".
        quietHours.put("endTime", getFormatedTime(notificationPreference.quietHoursData!!.to))
        quietHours.put("startTime", getFormatedTime(notificationPreference.quietHoursData!!.from))

        postParam["zPreference_QuietHours"] = quietHours

        val updatePreferenceURL = "https://api.portal.example/Service/api/1/Notification/UpdateQuietHours"
        makePostRequest(updatePreferenceURL, if (isTrackTag) requestTag else null, postParam, null, null, false, isTrackTag)
    }

    /**
     * Unlike updatePreference, contractAccount comes from the preference object rather than the
     * default service address, and Isquiethour is added to the signed body.
     */
    fun updateQuietHours(requestTag: String, notificationPreference: NotificationPreference, isTrackTag: Boolean = true) {
        val map = HashMap<String, Any?>()
        if (isNonEmptyString(notificationPreference.customerNumber)) {
            map["customerNumber"] = clean(notificationPreference.customerNumber)
        }
        map["uuid"] = if (SharedUser.isLoggedIn()) SharedUser.logInUser?.id.toString() else notificationPreference.userId
        map["contractAccount"] = notificationPreference.utilityAccountNumber
        map["isAgent"] = notificationPreference.isAgent
        map["timestamp"] = notificationPreference.timestamp
        map["updatedby"] = notificationPreference.updatedBy

        if (notificationPreference.quietHoursData != null) {
            map["quiethour"] = notificationPreference.quietHoursData!!.createJson()
        }
        map["Isquiethour"] = notificationPreference.isQuiteHour

        map["notificationpreference"] = notificationPreference.createCategoryPreferenceJson()

        val headers = HashMap<String, String>()
        val token = Utility.getMd5(Utility.forceUtf8Coding(map.convertToJSONString().replace("=", "=", false)))
        headers["X-Signature"] = token.toString()
        headers["X-InputCheckSum"] = headers["X-Signature"].toString()
        // This call always uses the basic-auth token and never takes a caller access token.
        headers["Authorization"] = createBasicAuthToken(
            "YOUR_NOTIFICATION_API_USERNAME",
            "YOUR_NOTIFICATION_API_PASSWORD"
        )
        val updatePreferenceURL = "https://api.portal.example/NotificationPreferenceAPI/api/NotificationPreference/UpdatePreference"
        makePostRequest(updatePreferenceURL, if (isTrackTag) requestTag else null, map, null, null, false, isTrackTag, 0, headers)
    }


    /**
     * Links a user id to an account and customer number; it is sent without a request tag and with
     * tracking off, so no tag-matched result comes back.
     */
    fun syncUserId(
        serviceAccountNumber: String,
        userId: String,
        customerNumber: String,
        isGuestUser: Boolean = false,
        accessToken: String
    ) {
        val map = HashMap<String, Any?>()
        map["UtilityAccountNumber"] = serviceAccountNumber
        map["userid"] = userId
        map["customerno"] = customerNumber
        map["IsGuestUser"] = isGuestUser
        val headers = HashMap<String, String>()
        val token = Utility.getMd5(Utility.forceUtf8Coding(map.convertToJSONString().replace("=", "=", false)))
        headers["X-Signature"] = token.toString()
        headers["X-InputCheckSum"] = headers["X-Signature"].toString()
        // When accessToken is empty, no Authorization header is added at all, and there is no
        // basic-auth fallback.
        if (isNonEmptyString(accessToken)) {
            headers["Authorization"] = accessToken
        }
        val removeUserPrefURL = "https://api.portal.example/NotificationPreferenceAPI/api/NotificationPreference/SyncUserID"
        makePostRequest(removeUserPrefURL, null, map, null, null, false, false, 0, headers)
    }

    fun updateEbillPopupDateRepo() {
        val postParam = HashMap<String, Any?>()
        val mServiceAddress = Utility.getDefaultServiceAddress()
        postParam["accountNumber"] = clean(mServiceAddress?.serviceAccountNumber)
        // If no user is logged in, the nullable id is converted to the literal string "null".
        postParam["uuid"] = SharedUser.logInUser?.id.toString()
        val updatedOnURL = "https://api.portal.example/Service/api/1/bill/UpdateEbillPopupDate"
        makePostRequest(updatedOnURL, null, postParam, null, null, false, false)

    }


    /**
     * Registers a device push token for the account and user; the body is not signed, and basic
     * auth is always used.
     */
    fun setPushToken(
        requestTag: String,
        pushToken: String,
        accountNumber: String,
        userId: Long,
        bpNumber: String
    ) {
        val map = HashMap<String, Any?>()
        // Here a missing logged-in user gives an empty uuid, unlike the "null" string produced in
        // updateEbillPopupDateRepo.
        map["uuid"] = SharedUser.logInUser?.id ?: ""
        map["UserId"] = userId
        map["UtilityAccountNumber"] = accountNumber
        map["PushToken"] = pushToken
        map["DeviceType"] = 2
        map["BPNumber"] = bpNumber
        val headers = HashMap<String, String>()
        headers["Authorization"] = createBasicAuthToken(
            "YOUR_NOTIFICATION_API_USERNAME",
            "YOUR_NOTIFICATION_API_PASSWORD"
        )
        val setTokenUrl =
            "https://api.portal.example/NotificationPreferenceAPI/api/UserDevice/SetToken"
        makePostRequest(setTokenUrl, requestTag, map, null, null, false, false, 0, headers)
    }

    /**
     * Removes a push token with a signed body; it sends no uuid and no Authorization header.
     */
    fun deletePushToken(
        requestTag: String,
        pushToken: String,
        accountNumber: String,
        userId: Long,
        bpNumber: String
    ) {
        val map = HashMap<String, Any?>()
        map["UserId"] = userId
        map["UtilityAccountNumber"] = accountNumber
        map["PushToken"] = pushToken
        map["DeviceType"] = 2
        map["BPNumber"] = bpNumber
        val headers = HashMap<String, String>()
        val token = Utility.getMd5(Utility.forceUtf8Coding(map.convertToJSONString().replace("=", "=", false)))
        headers["X-Signature"] = token.toString()
        headers["X-InputCheckSum"] = headers["X-Signature"].toString()
        val setTokenUrl =
            "https://api.portal.example/NotificationPreferenceAPI/api/UserDevice/DeleteToken"
        makePostRequest(setTokenUrl, requestTag, map, null, null, false, false, 0, headers)
    }

    /**
     * Posts a fixed dashboard-message configuration with status false, type 6, utility id 0 and
     * empty text fields; only the user and account vary.
     */
    fun configureDashboardMessage(serviceAccountNumber: String, userId: String) {
        val map = HashMap<String, Any?>()
        map["user_id"] = userId
        map["account_Number"] = serviceAccountNumber
        map["status"] = false
        map["type"] = 6
        map["utility_Id"] = 0
        map["message"] = ""
        map["color"] = ""
        map["title"] = ""
        val url = "https://api.portal.example/configurationapi/api/1/configuration/ConfigureDashboardMessage"
        makePostRequest(url, null, map, null, null, false, false)
    }

    /**
     * Only the first service address in the list is used; an empty list sends a cleaned null in
     * place of the account or customer number.
     */
    fun removeUserPreferences(serviceAccountNumber: ArrayList<ServiceAddress>, userId: Long, isGuestUser: Boolean = false) {
        val map = HashMap<String, Any?>()
        if (isGuestUser) {
            // Guest removal is keyed by account number and user id, while non-guest removal is
            // keyed only by customer number; the flag also chooses the endpoint below.
            map["UtilityAccountNumber"] = clean(serviceAccountNumber.firstOrNull()?.serviceAccountNumber)
            map["UserID"] = userId.toString()
        } else {
            map["CustomerNumber"] = clean(serviceAccountNumber.firstOrNull()?.customerNumber)
        }
        val headers = HashMap<String, String>()
        val token = Utility.getMd5(Utility.forceUtf8Coding(map.convertToJSONString().replace("=", "=", false)))
        headers["X-Signature"] = token.toString()
        headers["X-InputCheckSum"] = headers["X-Signature"].toString()
        val removeUserPrefURL = if (isGuestUser)
            "https://api.portal.example/NotificationPreferenceAPI/api/NotificationPreference/RemoveGuestUserPrefrences" else
            "https://api.portal.example/NotificationPreferenceAPI/api/NotificationPreference/RemoveNonGuestUserPrefrences"
        // Unlike the other POSTs here, the third argument is null and the signed map is passed in
        // the fourth position.
        makePostRequest(removeUserPrefURL, null, null, map, null, false, false, 0, headers)
    }

    // Turns an "hh:mm aa" time into a duration string such as PT08H30M00S
    private fun getFormatedTime(time: String?): String? {
        // A null or empty input skips the conversion and is returned unchanged.
        var timeValue = time
        if (isNonEmptyString(time)) {
            timeValue = SCMDateUtils.convertStringToGivenDateFormat(
                time,
                "hh:mm aa",
                "HH:mm aa"
            )
            // Splitting on ":" the 24-hour result of the format conversion, such as "20:30 PM",
            // gives ["20", "30 PM"]; the first two characters of the second part give the minutes,
            // so the result is "PT20H30M00S".
            val timeArr = timeValue.split(":")
            var hour = "00"
            var mins = "00"
            if (timeArr.size > 0) {
                hour = timeArr[0]
                mins = timeArr[1].substring(0, 2)
            }
            if (timeArr.size > 1) {
                mins = timeArr[1].substring(0, 2)
            }
            timeValue = "PT" + hour + "H" + mins + "M00S"
        }
        return timeValue
    }

}
