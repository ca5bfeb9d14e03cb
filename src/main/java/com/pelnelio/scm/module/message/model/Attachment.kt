package com.pelnelio.scm.module.message.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.pelnelio.mediapicker.model.Media
import com.pelnelio.scm.application.utils.FileUtils
import org.json.JSONArray
import org.json.JSONObject

/**
 * A message or form attachment. attachmentType is 1 for images, 2 for videos, 3 for documents and
 * 4 when it is still to be derived from the file name (identifyAttachmentType). attachmentUri is
 * set for a picked local file, attachmentUrl holds its path or the web address; attachmentSize is
 * in bytes.
 */
class Attachment() : Parcelable {
    var attachmentUrl: String = ""
    var attachmentLabel: String = ""
    var attachmentUri: Uri? = null
    var attachmentType: Int = 4
    var attachmentSize: Long = 0
    var isSubmitted: Boolean = false
    /** The id of the message detail the attachment belongs to (compared with the message's name). */
    private var messageDetailId: String = ""

    constructor(parcel: Parcel) : this() {
        attachmentUrl = parcel.readString() ?: ""
        attachmentLabel = parcel.readString() ?: ""
        attachmentUri = parcel.readParcelable(Uri::class.java.classLoader)
        attachmentType = parcel.readInt()
        attachmentSize = parcel.readLong()
        isSubmitted = parcel.readInt() == 1
        messageDetailId = parcel.readString() ?: ""
    }

    /**
     * Images give 1 and videos 2, judged by the extension of the URL (or of the label when the
     * URL has none); anything else is a document, 3.
     */
    fun identifyAttachmentType(): Int {
        val name = if (attachmentUrl.contains(".")) attachmentUrl else attachmentLabel
        return when {
            FileUtils.isImage(name) -> 1
            FileUtils.isVideo(name) -> 2
            else -> 3
        }
    }

    fun getMessageDetailId(): String = messageDetailId

    fun getJSONString(): String {
        return JSONObject()
            .put(KEY_URL, attachmentUrl)
            .put(KEY_LABEL, attachmentLabel)
            .put(KEY_TYPE, attachmentType)
            .put(KEY_SIZE, attachmentSize)
            .put(KEY_MESSAGE_DETAIL_ID, messageDetailId)
            .toString()
    }

    override fun toString(): String {
        return getJSONString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(attachmentUrl)
        parcel.writeString(attachmentLabel)
        parcel.writeParcelable(attachmentUri, flags)
        parcel.writeInt(attachmentType)
        parcel.writeLong(attachmentSize)
        parcel.writeInt(if (isSubmitted) 1 else 0)
        parcel.writeString(messageDetailId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Attachment> {
        private const val KEY_URL = "attachmentUrl"
        private const val KEY_LABEL = "attachmentLabel"
        private const val KEY_TYPE = "attachmentType"
        private const val KEY_SIZE = "attachmentSize"
        private const val KEY_MESSAGE_DETAIL_ID = "messageDetailId"

        override fun createFromParcel(parcel: Parcel): Attachment {
            return Attachment(parcel)
        }

        override fun newArray(size: Int): Array<Attachment?> {
            return arrayOfNulls(size)
        }

        /**
         * A picked file: its name, local Uri, cached path, type (the picker uses the same codes)
         * and size.
         */
        fun mapWithMedia(media: Media): Attachment {
            val attachment = Attachment()
            attachment.attachmentLabel = media.mediaName
            attachment.attachmentUri = media.uri
            attachment.attachmentUrl = media.path
            attachment.attachmentType = if (media.mediaType in 1..3) media.mediaType else 4
            attachment.attachmentSize = media.mediaSize
            return attachment
        }

        /**
         * Entries that are not objects are skipped. A missing type is derived from the file name.
         */
        fun mapWithJSON(jsonArray: JSONArray): ArrayList<Attachment> {
            val attachments = ArrayList<Attachment>(jsonArray.length())
            for (i in 0 until jsonArray.length()) {
                val attachmentJson = jsonArray.optJSONObject(i) ?: continue
                val attachment = Attachment()
                attachment.attachmentUrl = attachmentJson.optString(KEY_URL)
                attachment.attachmentLabel = attachmentJson.optString(KEY_LABEL)
                attachment.attachmentType = attachmentJson.optInt(KEY_TYPE, 4)
                attachment.attachmentSize = attachmentJson.optLong(KEY_SIZE)
                attachment.messageDetailId = attachmentJson.optString(KEY_MESSAGE_DETAIL_ID)
                if (attachment.attachmentType == 4) {
                    attachment.attachmentType = attachment.identifyAttachmentType()
                }
                attachments.add(attachment)
            }
            return attachments
        }
    }
}
