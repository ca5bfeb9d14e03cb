/*
 * A list of notification messages together with their total and unread counts.
 */
package com.pelnelio.scm.module.message.model

data class NotificationsData(
    val notifications: List<NotificationMessage>,
    val totalCount: Long,
    val totalUnreadCount: Long
)
