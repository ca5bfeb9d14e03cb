/*
 * Holds one guest user's invitation record and converts it to and from JSON. The JSONObject
 * constructor reads each field with a fallback and passes the account field to
 * parseServiceAccount. That method accepts a single address object, an array of address objects or
 * account-number strings, or a bare scalar, which it resolves through ServiceAddressHelper.
 * getJsonObject writes the same keys back, except that the account key carries only each account's
 * serviceAccountNumber in an array. getItemsFromJSONString builds one instance per element of a
 * JSON array text, and the status checks decide what a guest may still have changed.
 */
package com.pelnelio.scm.module.guest_user.model

import androidx.annotation.IntDef
import com.pelnelio.scm.application.data.database.entities.ServiceAddress
import com.pelnelio.scm.application.helper.ServiceAddressHelper
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener

/**
 * A Guest User.
 */
data class GuestUser(
    /**
     * The user role id
     */
    @UserRole
    var userRole: Int,
    /**
     * The user role name
     */
    var roleName: String,
    /**
     * The first name
     */
    var firstName: String,
    /**
     * The last name
     */
    var lastName: String,
    /**
     * The nick name
     */
    var nickName: String,
    /**
     * The user invitation status
     */
    @UserInvitationStatus
    var status: Int,
    /**
     * The guest user id.
     */
    var guestUserId: String = "",
    /**
     * The email.
     */
    var email: String = "",
    /**
     * The phone.
     */
    var phone: String = "",
    /**
     * The invitation access period.
     */
    var accessPeriod: String = "",
    /**
     * The invitation sent date.
     */
    var createdDate: String = "",
    /**
     * The user invitation status name
     */
    var statusName: String = "",
    /**
     * The guest user identifier
     */
    var guestUserIdentifier: String = "",
    /**
     * Service accounts
     */
    var serviceAccount: ArrayList<ServiceAddress>
) {

    /**
     * Missing keys never throw: a missing roleId becomes 1, a missing status becomes 0
     * (STATUS_PENDING), and the optString calls give an empty string. optString turns an array or
     * object under accountNumber into its JSON text, which parseServiceAccount tokenizes again.
     */
    constructor(jsonObject: JSONObject) : this(
        userRole = jsonObject.optInt(KEY_USER_ROLE, 1),
        roleName = jsonObject.optString(KEY_USER_ROLE_NAME, ""),
        firstName = jsonObject.optString(KEY_FIRST_NAME, ""),
        lastName = jsonObject.optString(KEY_LAST_NAME, ""),
        nickName = jsonObject.optString(KEY_NICK_NAME, ""),
        status = jsonObject.optInt(KEY_STATUS),
        guestUserId = jsonObject.optString(KEY_USER_ID, ""),
        email = jsonObject.optString(KEY_EMAIL),
        phone = jsonObject.optString(KEY_PHONE),
        accessPeriod = jsonObject.optString(KEY_ACCESS_PERIOD),
        createdDate = jsonObject.optString(KEY_DATE_CREATED),
        statusName = jsonObject.optString(KEY_STATUS_NAME),
        guestUserIdentifier = jsonObject.optString(KEY_GUEST_IDENTIFIER),
        serviceAccount = parseServiceAccount(jsonObject.optString(KEY_SERVICE_ACCOUNT))
    )

    /**
     * True for every status except revoked, so expired (3) and pending (0) invitations stay
     * editable.
     */
    fun canEdit(): Boolean {
        return status != STATUS_REVOKED
    }

    /**
     * Only an accepted invitation (1) qualifies; pending, revoked and expired return false.
     */
    fun canRemovePreferences(): Boolean {
        return status == STATUS_ACCEPTED
    }

    /**
     * Compares against the literal role id 3, which has no named constant in the companion.
     */
    fun isCoApplicants(): Boolean {
        return userRole == 3
    }

    fun getJsonObject(): JSONObject {

        val jsonObject = JSONObject()

        jsonObject.put(KEY_USER_ROLE, userRole)
        jsonObject.put(KEY_USER_ROLE_NAME, roleName)
        jsonObject.put(KEY_FIRST_NAME, firstName)
        jsonObject.put(KEY_LAST_NAME, lastName)
        jsonObject.put(KEY_NICK_NAME, nickName)
        jsonObject.put(KEY_STATUS, status)
        jsonObject.put(KEY_USER_ID, guestUserId)
        jsonObject.put(KEY_EMAIL, email)
        jsonObject.put(KEY_PHONE, phone)
        jsonObject.put(KEY_ACCESS_PERIOD, accessPeriod)
        jsonObject.put(KEY_DATE_CREATED, createdDate)
        jsonObject.put(KEY_STATUS_NAME, statusName)
        jsonObject.put(KEY_GUEST_IDENTIFIER, guestUserIdentifier)

        // Only account numbers are written, not full address objects. Reading this output back
        // therefore goes through the array branch of parseServiceAccount rather than restoring the
        // objects directly.
        val accountsArray = JSONArray()

        serviceAccount.forEach {
            accountsArray.put(it.serviceAccountNumber)
        }

        jsonObject.put(KEY_SERVICE_ACCOUNT, accountsArray)

        return jsonObject

    }

    /**
     * User Roles
     */
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    annotation class UserRole

    /**
     * User Invitation Status code
     */
    @IntDef(STATUS_PENDING, STATUS_ACCEPTED, STATUS_REVOKED, STATUS_EXPIRED)
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    annotation class UserInvitationStatus

    companion object {

        /**
         * These values are the only ones listed in the UserInvitationStatus IntDef, and the status
         * checks above compare against them.
         */
        const val STATUS_PENDING = 0
        const val STATUS_ACCEPTED = 1
        const val STATUS_REVOKED = 2
        const val STATUS_EXPIRED = 3

        //Keys
        private const val KEY_USER_ROLE = "roleId"
        private const val KEY_USER_ROLE_NAME = "roleName"
        private const val KEY_FIRST_NAME = "firstName"
        private const val KEY_LAST_NAME = "lastName"
        private const val KEY_NICK_NAME = "nickName"
        private const val KEY_STATUS = "status"
        private const val KEY_USER_ID = "guestId"
        private const val KEY_EMAIL = "guestEmail"
        private const val KEY_PHONE = "guestPhone"
        private const val KEY_ACCESS_PERIOD = "accessExpiryDate"
        private const val KEY_DATE_CREATED = "dateCreated"
        private const val KEY_STATUS_NAME = "statusName"
        private const val KEY_GUEST_IDENTIFIER = "guestIdentifier"
        /**
         * The same key is read as an object, an array or a scalar, but is always written as an
         * array of account numbers.
         */
        private const val KEY_SERVICE_ACCOUNT = "accountNumber"

        /**
         * Throws JSONException if the text is not a JSON array or if any element is not an object.
         * An empty array "[]" returns an empty list.
         */
        @Throws(JSONException::class)
        fun getItemsFromJSONString(jsonString: String): ArrayList<GuestUser> {

            val guestUsers: ArrayList<GuestUser> = ArrayList()
            val userArray = JSONArray(jsonString)
            if (userArray.length() > 0) {
                for (i in 0 until userArray.length()) {
                    val jsonObject = userArray.getJSONObject(i)
                    guestUsers.add(GuestUser(jsonObject))
                }
            }
            return guestUsers
        }

        /**
         * Never throws: JSON errors are caught below, and lookups that find nothing are skipped.
         * Empty text makes nextValue fail, which gives an empty list.
         */
        fun parseServiceAccount(accountString: String): ArrayList<ServiceAddress> {

            val result: ArrayList<ServiceAddress> = ArrayList()

            val jsonTokener = JSONTokener(accountString)
            try {
                // nextValue is used only to learn the type of the first value. Each branch then
                // parses the whole original string again.
                val nextVal = jsonTokener.nextValue()

                when(nextVal) {
                    is JSONObject -> {
                        result.add(ServiceAddress.mapWithJSON(JSONObject(accountString)))
                    }
                    is JSONArray -> {

                        val jsonArray = JSONArray(accountString)
                        for (i in 0 until jsonArray.length()) {

                            // Mixed arrays are handled per element. For ["A1", {…}, 42], "A1" is
                            // looked up, the object is mapped and 42 is skipped, because it is
                            // neither an object nor a string.
                            if (jsonArray.opt(i) is JSONObject) {
                                val jsonObject = jsonArray.optJSONObject(i)
                                result.add(ServiceAddress.mapWithJSON(jsonObject))
                            } else if (jsonArray.opt(i) is String) {
                                val sNum = jsonArray.optString(i)
                                val serviceAccount =
                                    ServiceAddressHelper.getAddressByAccountNumber(sNum)
                                // A number that the helper cannot resolve returns null and is
                                // dropped without error.
                                serviceAccount?.run {
                                    result.add(this)
                                }
                            }

                        }

                    }

                    //Scalar number or string
                    else -> {
                        // The raw input text is passed here, not the parsed value. Input 12345
                        // tokenizes to a number and the string "12345" is then looked up.
                        val serviceAccount = ServiceAddressHelper.getAddressByAccountNumber(
                            accountString
                        )
                        serviceAccount?.run {
                            result.add(this)
                        }
                    }
                }

            } catch (e: JSONException) {
                // Malformed input yields the accounts parsed so far
            }
            return result

        }

    }
}
