/*
 * Builds and sends the account-profile HTTP requests. Each method fills a HashMap body or
 * parameter map, picks an endpoint and calls a BaseRepository makeGet/Put/PostRequest helper with
 * the caller's request tag. getApiParser supplies one lazily created MyProfileParser, which
 * chooses its parse function by that same tag. Several methods read the signed-in user from
 * SharedUser and the default service address from Utility instead of taking them as parameters, so
 * those must be set before the calls. Otherwise those fields come out empty, null or missing.
 */
package com.pelnelio.scm.module.my_profile.network

import com.pelnelio.scm.application.base_network.baseParser.ApiParser
import com.pelnelio.scm.application.base_network.repository.BaseRepository
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.parseLong
import com.pelnelio.scmdataprovider.ResponseCallback
import java.util.HashMap
import org.json.JSONObject

class MyProfileRepository(callback: ResponseCallback) :
    BaseRepository(callback) {

    /**
     * lazy builds the parser on first access and reuses that instance for every later call.
     */
    private val myProfileParser: ApiParser by lazy {
        MyProfileParser()
    }

    override fun getApiParser(): ApiParser = myProfileParser

    /**
     * userId is placed into the path exactly as given, with no encoding.
     */
    fun getUserDetailByUserId(requestTag: String, userId: String) {
        val baseURL = "https://apim.example/UsermanagementAPI/api/1/users/$userId"
        makeGetRequest(
            baseURL,
            requestTag
        )
    }

    fun updateName(
        requestTag: String,
        userId: String,
        firstName: String,
        middleName: String,
        lastName: String
    ) {
        val bookingData = HashMap<String, Any?>()
        bookingData["firstName"] = firstName
        bookingData["middleName"] = middleName
        bookingData["lastName"] = lastName
        // The "{userId}" placeholder in the path is replaced by the userId argument. The name
        // parts go in the PUT body.
        val baseURL = "https://apim.example/UsermanagementAPI/api/1/users/{userId}/setFirstLastName"
            .replace("{userId}", userId)
        makePutRequest(baseURL, requestTag, bookingData)
    }

    fun validateProfileOTP(requestTag: String, otp: String, updateType: Int) {
        val bookingData = HashMap<String, Any?>()
        // The uuid comes from the signed-in user in SharedUser, not from an argument. When no user
        // is signed in, the null id is passed to clean().
        bookingData["uuid"] = SharedUser.logInUser?.id.clean()
        bookingData["code"] = otp
        bookingData["modifiedType"] = updateType
        val baseURL = "https://apim.example/UsermanagementAPI/api/1/users/validate"
        makePostRequest(baseURL, requestTag, bookingData)
    }

    fun setUserName(requestTag: String, userId: String, userName: String) {
        val bookingData = HashMap<String, Any?>()
        bookingData["username"] = userName
        val baseURL = "https://apim.example/UsermanagementAPI/api/1/users/{userId}/UpdateUserName"
            .replace("{userId}", userId)
        makePutRequest(baseURL, requestTag, bookingData)
    }

    fun setEmailPhone(
        requestTag: String, userId: String,
        primaryPhone: String,
        newPhoneType: Int,
        secondaryPhone: String,
        altPhoneType: Int,
        email: String,
        altEmail: String,
        updateType: Int,
        oldSecondaryEmailOfPhone: String
    ) {
        val bookingData = HashMap<String, Any?>()
        bookingData["primaryPhone"] = primaryPhone
        // For updateType 3 or 4 both phone types are sent as 0, and newPhoneType and altPhoneType
        // are ignored.
        if (updateType == 3 || updateType == 4) {
            bookingData["primaryPhoneType"] = 0
            bookingData["secondaryPhoneType"] = 0
        } else {
            bookingData["primaryPhoneType"] = newPhoneType
            bookingData["secondaryPhoneType"] = altPhoneType
        }
        bookingData["secondaryPhone"] = secondaryPhone
        // Only the primary email is lowercased. altEmail is sent as given.
        bookingData["email"] = email.lowercase()
        bookingData["alternateEmail"] = altEmail
        bookingData["modifiedType"] = updateType
        bookingData["requestType"] = "1"
        // Type 1 sends both old values empty. Type 2 puts oldSecondaryEmailOfPhone in oldPhone,
        // and type 4 puts it in oldEmail. Any other type, including 3, sends no extension.
        // Example: updateType 4 with "a@b" gives {oldEmail:"a@b", oldPhone:""}.
        when (updateType) {
            1 -> {
                val extension = JSONObject()
                extension.put("oldPhone", "")
                extension.put("oldEmail", "")
                bookingData["extension"] = extension
            }

            2, 4 -> {
                val extension = JSONObject()
                if (updateType == 4) {
                    extension.put("oldEmail", oldSecondaryEmailOfPhone)
                    extension.put("oldPhone", "")
                } else {
                    extension.put("oldPhone", oldSecondaryEmailOfPhone)
                    extension.put("oldEmail", "")
                }
                bookingData["extension"] = extension
            }

        }
        // Type 3 goes to the user-management contact endpoint with uuId set to userId and
        // requestType left at "1". Every other type goes to the accounts endpoint. That branch
        // overwrites requestType with "2" and adds customerNumber and uuid from SharedUser.
        if (updateType == 3) {
            bookingData["uuId"] = userId
            val baseURL = "https://apim.example/UsermanagementAPI/api/1/users/{userId}/UpdateContactDetails"
                .replace("{userId}", userId)
            makePostRequest(baseURL, requestTag, bookingData)
        } else {
            bookingData["requestType"] = "2"
            bookingData["customerNumber"] = SharedUser.loggedInBPNumber
            // This uses toString() rather than clean(), so with no signed-in user the uuid is the
            // text "null".
            bookingData["uuid"] = SharedUser.logInUser?.id.toString()
            val baseURL = "https://apim.example/Service/api/1/Accounts/UpdateDetails"
            makePostRequest(baseURL, requestTag, bookingData)
        }
    }

    fun setPassword(
        requestTag: String,
        userId: String,
        newPassword: String,
        currentPassword: String
    ) {
        val bookingData = HashMap<String, Any?>()
        // The user id in the body comes from SharedUser. The userId argument does not reach the
        // body.
        bookingData["uuid"] = SharedUser.logInUser?.id.clean()
        bookingData["password"] = newPassword
        bookingData["currentPassword"] = currentPassword
        val baseURL = "https://apim.example/UsermanagementAPI/api/1/users/UpdatePassword".replace("{userId}", userId)
        makePostRequest(baseURL, requestTag, bookingData)
    }

    fun setEmailPhoneONSAP(requestTag: String, PhoneEmailMapParam: HashMap<String, Any>) {
        val baseURL = "https://apim.example/sapadapterapi/api/1/account/EmailPhoneUpdate"
        // The caller's map is sent unchanged as the PUT body, so the caller owns all its keys.
        makePutRequest(baseURL, requestTag, PhoneEmailMapParam)
    }

    fun unEnrollmentWaysToSave(
        requestTag: String,
        params: HashMap<String, Any>
    ) {
        val baseURL = "https://apim.example/Service/api/1/account/DSMProgramEnroll"
        // The caller's params are posted as they are. Enroll or un-enroll content is set entirely
        // by the caller.
        makePostRequest(baseURL, requestTag, params)
    }

    fun checkAvailableUserName(requestTag: String, userName: String, isGuestRegistration: Boolean? = null) {
        val bookingData = HashMap<String, Any?>()
        bookingData["username"] = userName
        // With the default null, the IsGuestRegistration key is left out of the body entirely
        // rather than sent as null.
        if (isGuestRegistration != null) {
            bookingData["IsGuestRegistration"] = isGuestRegistration
        }
        val baseURL = "https://apim.example/UsermanagementAPI/api/1/users/SearchUsers"
        makePostRequest(baseURL, requestTag, bookingData)
    }

    /**
     * status 1 and updatedByAdmin 0 are always sent. userId and username are added only when a
     * user is signed in, and accountNumber only when a default service address exists. Missing
     * values are omitted, not sent as null.
     */
    fun deleteMyProfile(requestTag: String) {
        val bookingData = HashMap<String, Any?>()
        bookingData["status"] = 1
        SharedUser.logInUser?.let {
            bookingData["userId"] = it.id.parseLong()
            bookingData["username"] = it.userName
        }
        Utility.getDefaultServiceAddress()?.let {
            bookingData["accountNumber"] = it.serviceAccountNumber
        }
        bookingData["updatedByAdmin"] = 0
        val baseURL = "https://apim.example/UsermanagementAPI/api/1/users/DeleteUserData"
        makePostRequest(baseURL, requestTag, bookingData)
    }

    fun getWaysToSaveDetails(requestTag: String) {
        val bookingData = HashMap<String, Any?>()
        // with receives a nullable address, so the safe call plus clean() keeps the accountNumber
        // key present even without an address.
        with(Utility.getDefaultServiceAddress()) {
            bookingData["accountNumber"] = this?.serviceAccountNumber.clean()
        }
        val baseURL = "https://apim.example/Service/api/1/account/DSMProgramsDetails"
        // Unlike the other GETs, this one passes a map along with the URL.
        makeGetRequest(baseURL, requestTag, bookingData)
    }

    fun getPersonalInformation(requestTag: String, userId: Long) {
        val bookingData = HashMap<String, Any?>()
        // userId is a Long here and is passed in the map rather than the path.
        bookingData["userId"] = userId
        val baseURL = "https://apim.example/UsermanagementAPI/api/1/users/DownloadUserProfileData"
        makeGetRequest(baseURL, requestTag, bookingData)
    }
}
