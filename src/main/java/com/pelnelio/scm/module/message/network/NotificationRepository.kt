/*
 * Builds JSON request bodies for a notification inbox service and a dashboard banner service, and
 * sends each one through the inherited makePostRequest. The parser is supplied to the base class
 * through getApiParser. Every public method takes a requestTag that names the request. The
 * logged-in user's id comes from SharedUser, and the dashboard account numbers come from
 * ServiceAddressHelper.
 */
package com.pelnelio.scm.module.message.network

import com.pelnelio.scm.application.base_network.baseParser.ApiParser
import com.pelnelio.scm.application.base_network.repository.BaseRepository
import com.pelnelio.scm.application.helper.ServiceAddressHelper
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scmdataprovider.ResponseCallback
import org.json.JSONArray
import org.json.JSONObject

class NotificationRepository(callback: ResponseCallback) : BaseRepository(callback) {

    /**
     * Created on the first getApiParser call and reused after that.
     */
    private val notificationParser by lazy { NotificationParser() }

    override fun getApiParser(): ApiParser {
        return notificationParser
    }

    fun getDashboardNotifications(requestTag: String) {
        // Cancels any request still registered under this tag before a new one is built and sent.
        cancel(requestTag)

        val json = mutableMapOf<String, Any?>()

        var i = 0
        val serviceAccountNumbers = JSONArray()
        for (serviceAddress in ServiceAddressHelper.getServiceAddressList()) {
            // Writes to consecutive indices starting at 0, and a null account number becomes an
            // empty string. The array therefore has one entry per address: three addresses where
            // the second has no number give ["A", "", "C"].
            serviceAccountNumbers.put(i++, serviceAddress.serviceAccountNumber ?: "")
        }
        json["accountNumbers"] = serviceAccountNumbers
        json["customerNumber"] = ""
        json["custPersona"] = "MM"

        makePostRequest("https://apim.example/Service/api/1/dashboard/BannerMessagDisplayNew", requestTag, json)
    }

    fun getUnreadMessageCount(requestTag: String, categories: IntArray) {
        val headerParams = mutableMapOf<String, Any?>()
        // The user id is sent twice, as a header here and as uuId in the body below.
        headerParams["uuId"] = SharedUser.getLogInUser()?.id.clean()

        val json = mutableMapOf<String, Any?>()
        val categoryArray = JSONArray()
        val types = JSONArray()
        for (category in categories) {
            categoryArray.put(category)
        }
        json["sortColumn"] = "createddate"
        json["categoryType"] = categoryArray
        // The paging fields are fixed: the first page of ten messages, ascending by creation date.
        // Here pageIndex is sent as the string "1", while getMessagesByUserId sends an Int.
        json["messageType"] = 7
        json["pageIndex"] = "1"
        json["sortOrder"] = "asc"
        json["isPageLoad"] = 0
        json["pageSize"] = 10
        json["uuId"] = SharedUser.getLogInUser()?.id.clean()
        json["timeOffSet"] = 0

        makePostRequest("https://apim.example/notificationinboxapi/api/1/Message/List", requestTag, json, headerParams)
    }

    /**
     * Requests one ten-item page of messages filtered by the given categories and statuses, newest
     * first. The sortType argument is sent as the messageType field, and the header map is sent
     * empty.
     */
    fun getMessagesByUserId(
        requestTag: String,
        pageIndex: Int,
        categories: IntArray,
        status: IntArray,
        searchString: String = "",
        sortType: Int
    ) {
        val headerParams = mutableMapOf<String, Any?>()

        val json = mutableMapOf<String, Any?>()
        val categoryArray = JSONArray()
        val cTypes = JSONArray()
        for (category in categories) {
            categoryArray.put(category)
        }
        for (type in status) {
            cTypes.put(type)
        }
        json["sortColumn"] = "createddate"
        json["categoryType"] = categoryArray
        json["status"] = cTypes
        json["messageType"] = sortType
        json["pageIndex"] = pageIndex
        json["sortOrder"] = "desc"
        json["isPageLoad"] = 0
        json["pageSize"] = 10
        json["uuId"] = SharedUser.getLogInUser()?.id.clean()
        json["timeOffSet"] = 0

        makePostRequest(
            "https://apim.example/notificationinboxapi/api/1/Message/List",
            requestTag,
            json,
            headerParams
        )
    }

    /**
     * Each message id becomes its own object carrying the same status and user id, so an empty
     * messageIds array sends an empty messageList.
     */
    fun updateMessagesStatus(requestTag: String, messageIds: Array<String>, status: Int) {
        val headerParams = mutableMapOf<String, Any?>()

        val json = mutableMapOf<String, Any?>()
        val messageList = JSONArray()
        for (messageId in messageIds) {
            val message = JSONObject().apply {
                put("messageId", messageId)
                put("status", status)
                // toString() on a null id gives the text "null", unlike the clean() call used in
                // the list requests.
                put("uuId", SharedUser.getLogInUser()?.id.toString())
            }
            messageList.put(message)
        }
        json["messageList"] = messageList

        makePostRequest(
            "https://apim.example/notificationinboxapi/api/1/Message/Id/Update",
            requestTag,
            json,
            headerParams
        )
    }

    fun deleteNotifications(requestTag: String, messageIds: Array<String>) {
        cancel(requestTag)

        val json = mutableMapOf<String, Any?>()
        val messageIdContainer = JSONArray()
        // withIndex keeps each id at its original position in the JSON array.
        for ((counter, messageId) in messageIds.withIndex()) {
            messageIdContainer.put(counter, messageId)
        }
        json["messageId"] = messageIdContainer
        json["uuId"] = SharedUser.getLogInUser()?.id.toString()

        makePostRequest("https://apim.example/notificationinboxapi/api/1/Message/Delete", requestTag, json)
    }

    /**
     * Asks for the details of one message by id, with the user id in the body and an empty header
     * map.
     */
    fun getMessageDetails(requestTag: String, messageId: String) {
        val headerParam = mutableMapOf<String, Any?>()

        val json = mutableMapOf<String, Any?>()
        json["messageId"] = messageId
        json["uuId"] = SharedUser.getLogInUser()?.id.toString()

        makePostRequest("https://apim.example/notificationinboxapi/api/1/Message/Detail", requestTag, json, headerParam)
    }
}
