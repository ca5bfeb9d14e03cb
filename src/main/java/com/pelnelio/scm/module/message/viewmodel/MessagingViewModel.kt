/*
 * Forwards message and notification requests to NotificationRepository, tagging each call with a
 * string API name, and exposes the results as LiveData for screens to observe. The repository is
 * handed this view model, and results come back through onAPIResponse, which uses the same names
 * to decide which LiveData to update. A request's tag must therefore match a branch in
 * onAPIResponse exactly, or its successful result is silently dropped. Failures from any request
 * all go to the shared errorObserver from BaseViewModel instead of to a per-request LiveData.
 */
package com.pelnelio.scm.module.message.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.viewmodels.BaseViewModel
import com.pelnelio.scm.module.message.model.DashboardNotifications
import com.pelnelio.scm.module.message.model.NotificationsData
import com.pelnelio.scm.module.message.network.NotificationRepository
import com.pelnelio.scmdataprovider.model.AppData

class MessagingViewModel : BaseViewModel() {
    /**
     * Built on first use, so no repository exists until a request method is called; it receives
     * this view model.
     */
    private val notificationRepo by lazy { NotificationRepository(this) }
    private val notificationMessages = MutableLiveData<NotificationsData>()
    private val notificationMessageDetail = MutableLiveData<NotificationsData>()
    private val notificationStatusUpdated = MutableLiveData<Boolean>()
    private val notificationStatusDelete = MutableLiveData<Boolean>()
    private val unreadCount = MutableLiveData<Long>()
    private val dashboardNotificationsReAuthorize = MutableLiveData<DashboardNotifications>()
    /**
     * The result is published to notificationMessages; searchString defaults to empty, and
     * pageIndex is passed through unchanged for the repository to page with.
     */
    fun getMessagesByUserId(
        userId: Int,
        categories: IntArray,
        status: IntArray,
        searchString: String = "",
        pageIndex: Int
    ) {
        notificationRepo.getMessagesByUserId(
            "GET_MESSAGE_BY_USER_ID",
            userId,
            categories,
            status,
            searchString,
            pageIndex
        )
    }

    /**
     * An empty categories array is the default; the count is published to unreadCount only when
     * the payload is a Long.
     */
    fun getUnreadMessageCount(categories: IntArray = intArrayOf()) {
        notificationRepo.getUnreadMessageCount("GET_UNREAD_MESSAGE_COUNT", categories)
    }

    fun deleteNotification(messageIds: Array<String>) {
        notificationRepo.deleteNotifications("DELETE_NOTIFICATION", messageIds)
    }

    fun updateMessagesStatus(messageIds: Array<String>, messageStatus: Int) {
        notificationRepo.updateMessagesStatus("UPDATE_MESSAGE_STATUS", messageIds, messageStatus)
    }

    /**
     * A successful result is written both to the app-wide SharedUser.dashboardNotifications and to
     * this view model's reauthorize LiveData.
     */
    fun getDashboardNotifications() {
        notificationRepo.getDashboardNotifications("GET_DASHBOARD_NOTIFICATION")
    }

    fun getMessageDetail(messageIds: String) {
        notificationRepo.getMessageDetails("GET_MESSAGE_DETAIL", messageIds)
    }

    fun getNotificationMessageAsLiveData(): LiveData<NotificationsData> =
        notificationMessages

    /**
     * Unlike the other getters, this returns the mutable type, so callers can also set its value.
     */
    fun getReauthorizeStatus(): MutableLiveData<DashboardNotifications> =
        dashboardNotificationsReAuthorize

    fun getNotificationMessageDetailAsLiveData(): LiveData<NotificationsData> =
        notificationMessageDetail


    fun getNotificationStatusDeletedAsLiveData(): LiveData<Boolean> =
        notificationStatusDelete

    fun getNotificationStatusUpdatedAsLiveData(): LiveData<Boolean> =
        notificationStatusUpdated

    fun getUnreadMessageCountAsLiveData(): LiveData<Long> = unreadCount

    /**
     * Sets LiveData through value, so it must run on the main thread.
     */
    override fun onAPIResponse(apiName: String?, data: AppData<*>?) {
        // Only Success and Error are handled; any other AppData state is ignored.
        when (data) {
            is AppData.Success<*> -> {
                // Each branch checks the payload's runtime type, so a payload of the wrong type
                // leaves its LiveData untouched and observers are not notified. An unknown apiName
                // is ignored as well.
                when (apiName) {
                    "GET_MESSAGE_BY_USER_ID" -> {
                        if (data.data is NotificationsData)
                            notificationMessages.value = data.data
                    }
                    "UPDATE_MESSAGE_STATUS" -> {
                        if (data.data is Boolean)
                            notificationStatusUpdated.value = data.data
                    }
                    "GET_DASHBOARD_NOTIFICATION" -> {
                        if (data.data is DashboardNotifications) {
                            // The shared value is set first, so SharedUser observers and this
                            // screen's observers both see the same object.
                            SharedUser.dashboardNotifications.value = data.data
                            dashboardNotificationsReAuthorize.value = data.data
                        }
                    }
                    "GET_MESSAGE_DETAIL" -> {
                        if (data.data is NotificationsData)
                            notificationMessageDetail.value = data.data
                    }
                    "DELETE_NOTIFICATION" -> {
                        if (data.data is Boolean)
                            notificationStatusDelete.value = data.data
                    }
                    "GET_UNREAD_MESSAGE_COUNT" -> {
                        if (data.data is Long)
                            unreadCount.value = data.data
                    }
                }
            }
            is AppData.Error -> {
                // All failures funnel into the single errorObserver; the apiName lets observers
                // tell which request failed, and the URL and method are copied on for reporting.
                errorObserver.value = ErrorObserver(apiName, data.errMessage, data.errorCode)
                    .apply {
                        apiUrl = data.apiUrl
                        apiMethod = data.apiMethod
                    }
            }
            else -> {}
        }
    }
}
