/*
 * Holds one notification message from the server, with companion mappers that read JSON objects or
 * arrays into NotificationMessage instances. The mappers turn the toStatus code into the read,
 * starred and trashed flags. Attachments come either from the object's own attachment array or
 * from a separate list matched by message id. getJSONString goes the other way: it returns the
 * parsed JSON untouched when the message came from mapWithJSON, and otherwise builds a new object
 * from the fields. The date helpers reformat messageDate for display.
 */
package com.pelnelio.scm.module.message.model

import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.clean
import org.json.JSONArray
import org.json.JSONObject

class NotificationMessage {
    var messageId = ""
    var name: String = ""
    var messageSubject: String = ""
    var emailAddress: String = ""
    var messageDate = ""
    var messageDetail = ""
    var from = ""
    var to = ""
    /**
     * isTrashed, isStarred and isRead are derived from toStatus during parsing; setting them later
     * does not change toStatus.
     */
    var isTrashed = false
    var isStarred = false
    var isRead = false
    var isReply = false
    var selected = false
    var messageAttachment = 0
    var status = 0
    var userId = 0L
    var accountId = 0L
    var reply = 0L
    /**
     * toStatus packs three flags as bits: 1 for read, 2 for saved and 4 for deleted, matching the
     * STATUS_ codes 0 to 7 below.
     */
    var toStatus = 0
    var placeholderName = ""
    /**
     * Stays -1 when the JSON has no PlaceHolderId, because mapWithJSON passes -1 as the default.
     */
    var placeholderId = -1
    var utilityAccountNumber: String = ""
    var attachments: ArrayList<Attachment> = ArrayList()
    /**
     * Set only by mapWithJSON, to the object it parsed; while it is non-null, getJSONString
     * returns it as is.
     */
    private var jsonObject: JSONObject? = null
    var channelType = 0
    var messageCategoryId = -1
    var messageCategoryLabel = ""

    fun getJSONString(): String {
        // A message parsed from JSON serialises back to that same JSON, so field changes made
        // after parsing do not appear in the output.
        jsonObject?.let {
            return it.toString()
        }
        return JSONObject().let {
            it.put("messageId", messageId)
            it.put("toStatus", toStatus)
            it.put("userId", userId)
            it.put("accountId", accountId)
            it.put("name", name)
            it.put("reply", reply)
            // Booleans are written as 1 or 0 under the server's capitalised keys, and isStarred
            // goes out as IsSaved.
            it.put("IsRead", if (isRead) 1 else 0)
            it.put("IsSaved", if (isStarred) 1 else 0)
            it.put("IsTrashed", if (isTrashed) 1 else 0)
            // This second put on reply replaces the reply id written above, so the output holds
            // only the isReply flag as 1 or 0.
            it.put("reply", if (isReply) 1 else 0)
            it.put("subject", messageSubject)
            it.put("emailAddress", emailAddress)
            it.put("messageBody", messageDetail)
            it.put("createdDate", messageDate)
            it.put("messageFrom", from)
            it.put("messageTo", to)
            it.put("UtilityAccountNumber", utilityAccountNumber)
            it.put("PlaceHolderName", placeholderName)
            it.put(KEY_PLACEHOLDER_ID, placeholderId)
            it.put("channelType", channelType)
            it.put("messageAttachment", messageAttachment)
            it.put("status", status)

            // Each attachment is serialised through its own getJSONString and reparsed, so it
            // nests as an object rather than a string; the key is left out when the list is empty.
            if (attachments.isNotEmpty()) {
                val jsonAttachments = JSONArray()
                attachments.forEach {
                    jsonAttachments.put(JSONObject(it.getJSONString()))
                }
                it.put("attachment", jsonAttachments)
            }
            return@let it
        }.toString()
    }

    companion object {
        /**
         * Codes 0 to 7 combine read (1), saved (2) and deleted (4); the later names reuse some of
         * the same values.
         */
        const val STATUS_UNREAD = 0
        const val STATUS_READ = 1
        const val STATUS_UNREAD_SAVED = 2
        const val STATUS_READ_SAVED = 3
        const val STATUS_DEL_UNREAD_UNSAVED = 4
        const val STATUS_DEL_READ_UNSAVED = 5
        const val STATUS_DEL_UNREAD_SAVED = 6
        const val STATUS_DEL_READ_SAVED = 7
        const val STATUS_UNREAD_UNSAVED = 0
        const val STATUS_READ_UNSAVED = 1
        const val STATUS_SAVED = 3
        const val STATUS_DELETE = 5
        const val STATUS_SENT = 5
        const val STATUS_SOFT_DELETE = 4
        private const val KEY_MESSAGE_ID = "messageId"
        private const val KEY_TO_STATUS = "toStatus"
        private const val KEY_USER_ID = "userId"
        private const val KEY_ACCOUNT_ID = "accountId"
        private const val KEY_NAME = "name"
        private const val KEY_IS_READ = "IsRead"
        private const val KEY_IS_STARRED = "IsSaved"
        private const val KEY_IS_TRASHED = "IsTrashed"
        private const val KEY_IS_REPLY = "reply"
        private const val KEY_SUBJECT = "subject"
        private const val KEY_DATE = "createdDate"
        private const val KEY_DETAIL = "messageBody"
        private const val KEY_FROM = "messageFrom"
        private const val KEY_TO = "messageTo"
        private const val KEY_PLACEHOLDER_ID = "PlaceHolderId"
        private const val KEY_PLACEHOLDER_NAME = "PlaceHolderName"
        private const val KEY_EMAIL_ADDRESS = "emailAddress"
        private const val KEY_CHANNEL_TYPE = "channelType"
        private const val KEY_REPLY = "reply"
        private const val KEY_UAN = "UtilityAccountNumber"
        private const val KEY_ATTACHMENT = "attachment"
        private const val KEY_STATUS = "status"
        private const val KEY_MESSAGE_ATTACHMENT = "messageAttachment"
        private const val KEY_MESSAGE_CATEGORY_ID = "messageCategory"

        /**
         * Builds one message per array position, keeping the array's order.
         */
        fun mapWithJSON(jsonArray: JSONArray): ArrayList<NotificationMessage> {
            val notifications = ArrayList<NotificationMessage>()
            jsonArray.let {
                for (i in 0 until it.length()) {
                    val jsonObject = it.optJSONObject(i)
                    notifications.add(mapWithJSON(jsonObject))
                }
            }
            return notifications
        }

        fun mapWithJSON(jsonObject: JSONObject): NotificationMessage {
            val notification = NotificationMessage()
            jsonObject.let {
                notification.messageId = it.optString(KEY_MESSAGE_ID)
                notification.userId = it.optLong(KEY_USER_ID)
                notification.accountId = it.optLong(KEY_ACCOUNT_ID)
                notification.name = clean(it.optString(KEY_NAME))
                notification.messageSubject = it.optString(KEY_SUBJECT)
                // The reply key is read twice: here as a long id, and below as the isReply flag,
                // which is true only when the value equals 1.
                notification.reply = it.optLong(KEY_REPLY)
                notification.messageDetail = it.optString(KEY_DETAIL)
                notification.messageDate = it.optString(KEY_DATE)
                notification.from = it.optString(KEY_FROM)
                notification.to = it.optString(KEY_TO)
                notification.emailAddress = it.optString(KEY_EMAIL_ADDRESS)
                notification.channelType = it.optInt(KEY_CHANNEL_TYPE)
                notification.messageAttachment = it.optInt(KEY_MESSAGE_ATTACHMENT)
                notification.status = it.optInt(KEY_STATUS)
                notification.messageCategoryId = it.optInt(KEY_MESSAGE_CATEGORY_ID)
                notification.messageCategoryLabel = MessageUtils.getMessageCategoryLabelById(notification.messageCategoryId)
                notification.toStatus = it.optInt(KEY_TO_STATUS)

                // setting read, saved and deleted from this value
                notification.isRead = notification.toStatus == STATUS_READ || notification.toStatus == STATUS_READ_SAVED || notification.toStatus == STATUS_DEL_READ_UNSAVED || notification.toStatus == STATUS_DEL_READ_SAVED
                // Only 2 and 3 count as starred, so a saved message that is also deleted (6 or 7)
                // is not marked starred.
                notification.isStarred = notification.toStatus == STATUS_UNREAD_SAVED || notification.toStatus == STATUS_READ_SAVED
                notification.utilityAccountNumber = it.optString(KEY_UAN)
                notification.placeholderName = it.optString(KEY_PLACEHOLDER_NAME)
                notification.placeholderId = it.optInt(KEY_PLACEHOLDER_ID, -1)
                // Trashed for every code with the deleted bit: 4 (STATUS_SOFT_DELETE), 5 (STATUS_DELETE), 6 and 7.
                notification.isTrashed = notification.toStatus == STATUS_DELETE || notification.toStatus == STATUS_SOFT_DELETE || notification.toStatus == STATUS_DEL_UNREAD_SAVED || notification.toStatus == STATUS_DEL_READ_SAVED
                notification.isReply = it.optInt(KEY_REPLY, 0) == 1
                // Kept so that getJSONString can return the server payload unchanged.
                notification.jsonObject = jsonObject

                // Attachments embedded in the object replace the empty default list;
                // mapWithJSONAndAttachments may append more afterwards.
                it.optJSONArray(KEY_ATTACHMENT)?.let {
                    notification.attachments = Attachment.mapWithJSON(it)
                }
            }

            return notification
        }

        /**
         * @param attachments ArrayList<Attachment>
         * attachments that will be needed to binded with messages
         * if they have same details id with their corresponding messages
         */
        fun mapWithJSONAndAttachments(jsonArray: JSONArray, attachments: ArrayList<Attachment>): ArrayList<NotificationMessage> {
            val notificationList = ArrayList<NotificationMessage>()
            jsonArray.let {
                for (i in 0 until it.length()) {
                    val jsonObject = it.optJSONObject(i)
                    val notification = mapWithJSON(jsonObject)

                    // checking for each and every message
                    // if it has any attachment(s) or not
                    if (attachments.isNotEmpty()) {
                        for (attachment in attachments) {
                            // Every message is checked against every attachment, so the work grows
                            // with messages times attachments. An attachment whose id matches
                            // several messages is added to each of them, after any attachments
                            // parsed from the message's own JSON.
                            if (attachment.getMessageDetailId() == notification.messageId) {
                                notification.attachments.add(attachment)
                            }
                        }
                    }

                    notificationList.add(notification)
                }
            }
            return notificationList
        }
    }

    /**
     * Parses messageDate with the millisecond timestamp pattern and keeps only month, day and
     * two-digit year.
     */
    fun getDisplayableDate(): String {
        return SCMDateUtils.convertStringToGivenDateFormat(messageDate, "yyyy-MM-dd'T'HH:mm:ss.SSS", "MM/dd/yy", true).uppercase()
    }

    fun getDisplayableDateTime(): String {
        // Same parse, with a 12-hour time appended; uppercase puts the am/pm marker in capitals.
        return SCMDateUtils.convertStringToGivenDateFormat(messageDate, "yyyy-MM-dd'T'HH:mm:ss.SSS", "MM/dd/yy hh:mm a", true).uppercase()
    }
}
