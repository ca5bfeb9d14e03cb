package com.pelnelio.scm.module.message.network

import com.pelnelio.scm.application.base_network.baseParser.ApiParser
import com.pelnelio.scm.module.message.model.DashboardNotifications
import com.pelnelio.scm.module.message.model.NotificationMessage
import com.pelnelio.scm.module.message.model.NotificationsData
import com.pelnelio.scmdataprovider.model.AppData
import org.json.JSONArray
import org.json.JSONObject

/**
 * Parses the message inbox replies. A message list comes as
 * {"messages":[..], "totalCount":n, "totalUnreadCount":m}; the unread count is read off the same
 * reply. Status updates and deletes only report success.
 */
class NotificationParser : ApiParser() {

    private fun parseNotificationsData(response: String): AppData<NotificationsData> {
        return try {
            val jsonObject = JSONObject(response)
            val messages = jsonObject.optJSONArray("messages") ?: JSONArray()
            AppData.Success(
                NotificationsData(
                    NotificationMessage.mapWithJSON(messages),
                    jsonObject.optLong("totalCount"),
                    jsonObject.optLong("totalUnreadCount")
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage()) as AppData<NotificationsData>
        }
    }

    private fun parseUnreadCount(response: String): AppData<Long> {
        return try {
            AppData.Success(JSONObject(response).optLong("totalUnreadCount"))
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage()) as AppData<Long>
        }
    }

    /**
     * The dashboard's notifications by kind; a bare array holds CSP notifications only.
     */
    private fun parseDashboardNotifications(response: String): AppData<DashboardNotifications> {
        return try {
            val json = response.trim()
            if (json.startsWith("["))
                AppData.Success(DashboardNotifications.mapWithJSON(JSONArray(json)))
            else
                AppData.Success(DashboardNotifications.mapWithJSON(JSONObject(json)))
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage()) as AppData<DashboardNotifications>
        }
    }

    override fun parseApiResponse(apiResponse: String, requestTag: String, errorCode: Int): AppData<Any> {
        return when (requestTag) {
            "GET_MESSAGE_BY_USER_ID", "GET_MESSAGE_DETAIL" -> {
                initBasicAppData(apiResponse, errorCode, ::parseNotificationsData)
            }
            "GET_UNREAD_MESSAGE_COUNT" -> {
                initBasicAppData(apiResponse, errorCode, ::parseUnreadCount)
            }
            "GET_DASHBOARD_NOTIFICATION" -> {
                initBasicAppData(apiResponse, errorCode, ::parseDashboardNotifications)
            }
            "UPDATE_MESSAGE_STATUS", "DELETE_NOTIFICATION" -> {
                initBasicAppData(apiResponse, errorCode, ::parseResponseWithSuccessFailed)
            }
            else -> parseApiResponseErrorCode(errorCode, apiResponse)
        }
    }
}
