/*
 * A Parcelable option item with an id, a title, an optional subtitle, a premise id and a raw
 * string, other. getProperty parses other as JSON into a PropertyAddress. Items are equal when
 * their optionIds match. CREATOR rebuilds an item through the Parcel constructor.
 */
package com.pelnelio.scm.application.chooser

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.pelnelio.scm.module.service.model.PropertyAddress

open class OptionItemImpl ( private val optionId: String,
                            private val title: String,
                            private val subtitle: String? = null,
                            private val premiseId: String? = null,
                            private val other: String? = null
) : OptionItem() {
    override fun getOptionId(): String = optionId

    override fun getTitle(): String = title

    override fun getSubtitle(): String? = subtitle

    /**
     * Reads must follow the order of writeToParcel. All five fields are parcelled, and a null
     * optionId or title comes back as "".
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readString(),
        parcel.readString())

    /**
     * The write order must match the read order in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(optionId)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(premiseId)
        parcel.writeString(other)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two items with the same optionId are equal even when their titles or subtitles differ.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is OptionItem)
                optionId == other.optionId
            else
                false
    }

    /**
     * Returns the raw, unparsed string held in other.
     */
    fun getPropertyDE(): Any? {
        return other
    }

    fun getProperty(): Any? {
        // The JSON is parsed on every call. The result is null when other is null.
        return other?.let { Gson().fromJson(it, PropertyAddress::class.java) }
    }

    fun getPremise(): String? {
        return premiseId
    }

    companion object CREATOR : Parcelable.Creator<OptionItemImpl> {
        override fun createFromParcel(parcel: Parcel): OptionItemImpl {
            return OptionItemImpl(parcel)
        }

        override fun newArray(size: Int): Array<OptionItemImpl?> {
            // Creates the array used for Parcelable arrays; every entry starts as null.
            return arrayOfNulls(size)
        }
    }
}
