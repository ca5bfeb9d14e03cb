/*
 * Builds the guest-user and co-applicant HTTP requests for an account owner. Each method fills a
 * new parameter map and passes it, with the caller's request tag, to the base repository's GET or
 * POST helper. The base repository gets its parser through getApiParser and is built with the
 * caller's ResponseCallback. Some values come from global helpers, such as the default service
 * address and the logged-in BP number, not from the arguments. That state must be set before these
 * methods are called.
 */
package com.pelnelio.scm.module.guest_user.network

import com.pelnelio.scm.application.base_network.baseParser.ApiParser
import com.pelnelio.scm.application.base_network.repository.BaseRepository
import com.pelnelio.scm.application.data.database.entities.ServiceAddress
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.module.guest_user.model.GuestUser
import com.pelnelio.scmdataprovider.ResponseCallback
import org.json.JSONArray
import org.json.JSONObject

class GuestUserRepository(callback: ResponseCallback) : BaseRepository(callback) {
    /**
     * Built lazily on first use, then the same GuestUserParser instance is returned for every
     * request this repository makes.
     */
    private val guestUserParser: ApiParser by lazy { GuestUserParser() }
    public override fun getApiParser(): ApiParser {
        return guestUserParser
    }

    fun getGuestRoles(requestTag: String) {

        // The roles query sends only the persona value, so the roles it gets back do not depend on
        // the user.
        val stringObjectMap = HashMap<String, Any>()
        stringObjectMap.put("Persona", 1)
        makeGetRequest(
            "https://apim.example/GuestUserManangementApi/api/1/GuestUser/Roles",
            requestTag,
            stringObjectMap,
        )
    }

    fun getGuestUsers(requestTag: String, userId: String) {
        val stringObjectMap = HashMap<String, Any>()
        stringObjectMap.put("uuid", userId)
        stringObjectMap.put("Persona", 1)

        makeGetRequest(
            "https://apim.example/GuestUserManangementApi/api/1/GuestUser/User",
            requestTag, stringObjectMap,
        )
    }

    fun inviteGuestUsers(
        requestTag: String,
        userId: String,
        role: Int,
        guestFirstName: String,
        guestLastName: String,
        guestEmail: String,
        guestPhone: String,
        accounts: ArrayList<ServiceAddress>,
        accessPeriod: String,
        isCoApplicant: Boolean = false
    ) {
        // Most keys come straight from the arguments, but the account number and the role are
        // chosen below from the default service address.
        val stringObjectMap = HashMap<String, Any>()

        stringObjectMap.put("firstName", guestFirstName)
        stringObjectMap.put("lastName", guestLastName)
        stringObjectMap.put("ownerUuId", userId)
        stringObjectMap.put("guestEmail", guestEmail)
        stringObjectMap.put("persona", 1)
        stringObjectMap.put("guestPhone", "")


        val jsonArrayAccountDetails = JSONArray()
        val jsonObject1 = JSONObject()
        // Access expires seven days from now
        jsonObject1.put("accessExpiryDate", SCMDateUtils.convertDateToString(SCMDateUtils.getFuturePastDate(monthPastDays = 7), "yyyy-MM-dd'T'HH:mm:ss.SSS", true))
        // The account number comes from the global default service address, not from the accounts
        // argument; it falls back to an empty string when there is no default address.
        val serviceAccountNo =
            Utility.getDefaultServiceAddress()?.serviceAccountNumber ?: ""
        jsonObject1.put("accountNumber", serviceAccountNo)
        // Co-applicant invites use the caller's role. Otherwise the role is chosen from the
        // default address: customerType 2 gives roleId 37, while a null address or any other type
        // gives 5.
        if (isCoApplicant) {
            jsonObject1.put("roleId", role)
        } else {
            val serviceAddress = Utility.getDefaultServiceAddress()
            if ((serviceAddress != null) && (serviceAddress.customerType == 2)) {
                jsonObject1.put("roleId", 37)
            } else {
                jsonObject1.put("roleId", 5)
            }
        }
        // The request always carries exactly one account-detail entry.
        jsonArrayAccountDetails.put(jsonObject1)
        stringObjectMap["accountDetails"] = jsonArrayAccountDetails

        makePostRequest("https://apim.example/Service/api/1/InviteGuestUser", requestTag, stringObjectMap)
    }

    fun resendInvitation(
        requestTag: String,
        userId: String,
        guestIdentifier: String
    ) {
        val stringObjectMap = HashMap<String, Any>()
        stringObjectMap.put("guestIdentifier", guestIdentifier)
        stringObjectMap.put("ownerUuid", userId)
        makePostRequest(
            "https://apim.example/GuestUserManangementApi/api/1/GuestUser/ResendActivation",
            requestTag,
            stringObjectMap
        )
    }

    /**
     * changeApi selects the endpoint and payload. When it is false, only guestIdentifier, uuid and
     * persona are sent; when it is true, the extra role and relationship fields are added.
     */
    fun revokeGuestUsers(
        requestTag: String,
        userId: String,
        guestIdentifier: String,
        relationType: String,
        accountNumbers: ArrayList<ServiceAddress>? = null,
        changeApi: Boolean,
    ) {
        val stringObjectMap = HashMap<String, Any>()
        stringObjectMap.put("guestIdentifier", guestIdentifier)
        stringObjectMap.put("uuid", userId)
        stringObjectMap.put("persona", 1)

        if (changeApi) {
            stringObjectMap["primaryBP"] = SharedUser.getLoggedInBPNumber()
            stringObjectMap.put("role", "GUEST")
            stringObjectMap.put("action", "3")
            // The payload holds a one-element array whose single premiseID is empty.
            val premiseNumbers = JSONArray().put(0, JSONObject().put("premiseID", ""))
            stringObjectMap.put("premiseNumbers", premiseNumbers)
            stringObjectMap.put("relationshipType", relationType)

            // A null list leaves out the accountNumbers key entirely. A non-null list sends only
            // its first entry's number, and an empty list passes null into clean().
            accountNumbers?.let {
                val accountNumberJson = JSONArray()
                accountNumberJson.put(
                    0,
                    accountNumbers.firstOrNull()?.serviceAccountNumber.clean()
                )
                stringObjectMap.put("accountNumbers", accountNumberJson)
            }
            makePostRequest(
                "https://apim.example/Service/api/1/RevokeGuestUser",
                requestTag,
                stringObjectMap
            )
        } else {
            makePostRequest(
                "https://apim.example/GuestUserManangementApi/api/1/GuestUser/Revoke",
                requestTag,
                stringObjectMap
            )
        }
    }

    /**
     * Builds the same request as revokeGuestUsers, but with role "COAPP" in place of "GUEST" on
     * the changeApi path.
     */
    fun revokeCoApplicantstUsers(
        requestTag: String,
        userId: String,
        guestIdentifier: String,
        relationType: String,
        accountNumbers: ArrayList<ServiceAddress>? = null,
        changeApi: Boolean,
    ) {
        val stringObjectMap = HashMap<String, Any>()
        stringObjectMap.put("guestIdentifier", guestIdentifier)
        stringObjectMap.put("uuid", userId)
        stringObjectMap.put("persona", 1)

        if (changeApi) {
            stringObjectMap["primaryBP"] = SharedUser.getLoggedInBPNumber()
            stringObjectMap.put("role", "COAPP")
            stringObjectMap.put("action", "3")
            val premiseNumbers = JSONArray().put(0, JSONObject().put("premiseID", ""))
            stringObjectMap.put("premiseNumbers", premiseNumbers)
            stringObjectMap.put("relationshipType", relationType)

            accountNumbers?.let {
                val accountNumberJson = JSONArray()
                accountNumberJson.put(
                    0,
                    accountNumbers.firstOrNull()?.serviceAccountNumber.clean()
                )
                stringObjectMap.put("accountNumbers", accountNumberJson)
            }
            makePostRequest(
                "https://apim.example/Service/api/1/RevokeGuestUser",
                requestTag,
                stringObjectMap
            )
        } else {
            makePostRequest(
                "https://apim.example/GuestUserManangementApi/api/1/GuestUser/Revoke",
                requestTag,
                stringObjectMap
            )
        }
    }
    /**
     * Sends a single account-detail entry with action "U" for the guest's first service account,
     * together with the given role.
     */
    fun updateGuestUsers(
        requestTag: String,
        userId: String,
        roleId: Int,
        selectedDate: String?,
        guestUser: GuestUser
    ) {
        val stringObjectMap = hashMapOf<String, Any>(
            "ownerUuid" to userId,
            "persona" to 1
        )

        val accountDetails = JSONArray()
        val accountDetailItem = JSONObject().apply {
            // The expiry date is sent only when isNonEmptyString accepts it, so a null
            // selectedDate leaves the date out of the request.
            if (selectedDate.isNonEmptyString()) {
                put("accessExpiryDate", selectedDate)
            }
            put("accountNumber", guestUser.serviceAccount.firstOrNull()?.serviceAccountNumber.clean())
            put("action", "U")
            put("guestIdentifier", guestUser.guestUserIdentifier.clean())
            // The portfolio identifier is a fixed value and does not depend on the user or the
            // guest.
            put("portfolioIdentifier", "3fa85f64-5717-4562-b3fc-2c963f66afa6")
            put("roleId", roleId)
        }
        accountDetails.put(accountDetailItem)

        stringObjectMap["accountDetails"] = accountDetails
        makePostRequest("https://apim.example/Service/api/1/GuestUser/Update", requestTag, stringObjectMap)
    }

}
