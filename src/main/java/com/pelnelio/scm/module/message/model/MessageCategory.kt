/*
 * Describes one message category that the user can select, and lets it be passed between
 * components through Parcelable.
 */
package com.pelnelio.scm.module.message.model

import android.os.Parcel
import android.os.Parcelable

data class MessageCategory(
    val categoryId: Int,
    val label: String,
    var selected: Boolean = false
) : Parcelable {
    /**
     * Reads the fields in the exact order writeToParcel writes them, int then string then byte; a
     * null label becomes an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(categoryId)
        parcel.writeString(label)
        // selected is stored as byte 1 or 0, and the constructor reads any non-zero byte back as
        // true.
        parcel.writeByte(if (selected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MessageCategory> {
        /**
         * Id of the catch-all category that MessageFilter puts first.
         */
        const val CATEGORY_ALL = 0

        override fun createFromParcel(parcel: Parcel): MessageCategory {
            return MessageCategory(parcel)
        }

        override fun newArray(size: Int): Array<MessageCategory?> {
            return arrayOfNulls(size)
        }
    }
}
