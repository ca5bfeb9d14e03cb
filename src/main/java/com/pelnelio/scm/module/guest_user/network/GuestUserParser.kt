/*
 * Turns raw server response strings for guest-user requests into AppData results. parseApiResponse
 * picks a private parser by request tag and hands it, with the response and error code, to the
 * inherited initBasicAppData; tags it does not know go to parseApiResponseErrorCode. Each parser
 * wraps its work in try/catch, so any exception becomes AppData.Error with the generic message.
 * Only the invite, guest-user list and guest-role parsers read the response body, and the role
 * parser also stores the parsed roles through GuestRoleHelper before returning them.
 */
package com.pelnelio.scm.module.guest_user.network

import com.pelnelio.scm.R
import com.pelnelio.scm.application.base_network.baseParser.ApiParser
import com.pelnelio.scm.application.data.database.entities.GuestRole
import com.pelnelio.scm.application.helper.GuestRoleHelper
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.module.guest_user.model.GuestUser
import com.pelnelio.scmdataprovider.model.AppData
import org.json.JSONObject

class GuestUserParser : ApiParser() {

    /**
     * The response body is ignored: success carries label text fetched by string resource id, and
     * a failure in that lookup becomes the generic error.
     */
    private fun parseRevokeCoApplicantResponseData(serverResponse: String): AppData<String> {
        return try {
            val message: String =
                Utility.getLabelText(R.string.ML_Co_Applicants_removed_message)
            AppData.Success(message)
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    } private fun parseEditGuestUserResponseData(serverResponse: String): AppData<String> {
        // Success always yields this fixed English message, whatever the response contains.
        return try {
            val message: String =
                "Guest detail has been updated successfully."
            AppData.Success(message)
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    private fun parseResendActivationLinkResponseData(serverResponse: String): AppData<String> {
        return try {
            val message = "Activation resent successfully!."
            AppData.Success(message)
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    private fun parseInviteUserResponseData(
        serverResponse: String
    ): AppData<String> {
        return try {
            val jsonObject = JSONObject(serverResponse)
            // A resultCode of "02" marks a rejection, and its returnMessage becomes the error
            // text; any other or missing resultCode counts as success, while malformed JSON throws
            // in the constructor and falls to the generic error.
            if (jsonObject.optString("resultCode") == "02") {
                AppData.Error(jsonObject.optString("returnMessage"))
            } else {
                val message: String =
                    "You have successfully invited a Guest User to this account"
                AppData.Success(message)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    private fun parseGuestUsersData(serverResponse: String): AppData<List<GuestUser>> {
        return try {
            val jsonObject = JSONObject(serverResponse)
            // optJSONArray gives null when the key is absent or not an array, which yields an
            // empty success list rather than an error; the array is turned back into text because
            // getItemsFromJSONString takes a string.
            val jsonArray = jsonObject.optJSONArray("guestUsersData")
            if (jsonArray != null) {
                val jsonString = jsonArray.toString()
                val data: ArrayList<GuestUser> = GuestUser.getItemsFromJSONString(jsonString)
                AppData.Success(data)
            } else {
                AppData.Success(arrayListOf())
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    private fun parseGuestRoleData(serverResponse: String): AppData<List<GuestRole>> {
        return try {
            val jsonObject = JSONObject(serverResponse)
            val jsonArray = jsonObject.optJSONArray("guestRoles")
            // A missing guestRoles array still produces an empty list, and that empty list is
            // passed on to storage.
            val list = if (jsonArray != null) {
                GuestRole.mapWithJSON(jsonArray)
            } else {
                arrayListOf()
            }
            // Roles are stored before the result is returned, so an exception during storage turns
            // the whole result into the generic error even though parsing succeeded.
            GuestRoleHelper.insertOrUpdateGuestRoles(list)
            AppData.Success(list)
        } catch (ex: Exception) {
            ex.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    private fun parseRevokeGuestUserResponseData(serverResponse: String): AppData<String> {
        return try {
            val message: String =
                Utility.getLabelText(R.string.Ml_Guest_Revoked_Successfully)
            AppData.Success(message)
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    /**
     * Tags are matched exactly and case-sensitively; for example "GET_GUEST_ROLES" routes to
     * parseGuestRoleData, while "get_guest_roles" falls to the else branch.
     */
    override fun parseApiResponse(
        apiResponse: String,
        requestTag: String,
        errorCode: Int
    ): AppData<Any> {
        return when (requestTag) {
            "INVITE_GUEST_USER" -> initBasicAppData(apiResponse, errorCode, ::parseInviteUserResponseData)

            "GET_GUEST_ROLES" -> initBasicAppData(apiResponse, errorCode, ::parseGuestRoleData)

            "RESEND_INVITATION" -> initBasicAppData(apiResponse, errorCode, ::parseResendActivationLinkResponseData)

            "REVOKE_Co_Applicants" -> initBasicAppData(apiResponse, errorCode, ::parseRevokeCoApplicantResponseData)

            "GET_GUEST_USERS_TAG" -> initBasicAppData(apiResponse, errorCode, ::parseGuestUsersData)

            "UPDATE_GUEST_USER_TAG" -> initBasicAppData(apiResponse, errorCode, ::parseEditGuestUserResponseData)

            "REVOKE_GUEST_USER" -> initBasicAppData(apiResponse, errorCode, ::parseRevokeGuestUserResponseData)

            else -> parseApiResponseErrorCode(errorCode, apiResponse)
        }
    }
}
