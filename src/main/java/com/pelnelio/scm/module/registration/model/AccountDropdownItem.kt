/*
 * Holds one account option for a chooser and writes itself to a Parcel so it can travel in a
 * Bundle; bpNumber also serves as the option id.
 */
package com.pelnelio.scm.module.registration.model

import android.os.Parcel
import android.os.Parcelable
import com.pelnelio.scm.application.chooser.OptionItem

/**
 * One account of the user's account drop-down: its business partner number and the text shown.
 * field6 marks the account currently chosen.
 */
class AccountDropdownItem(
    var bpNumber: String?,
    private val title: String,
    private val subtitle: String? = null,
    var field6: Boolean = false
) : OptionItem() {

    /**
     * Fields are read back in the order writeToParcel writes them, and a null title becomes an
     * empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readByte() != 0.toByte()
    )

    override fun getTitle(): String = title

    /**
     * An account without a bpNumber has an empty option id.
     */
    override fun getOptionId(): String = bpNumber ?: ""

    override fun getSubtitle(): String? = subtitle

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bpNumber)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        // The flag is written as one byte, 1 or 0.
        parcel.writeByte(if (field6) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<AccountDropdownItem> {
        override fun createFromParcel(parcel: Parcel): AccountDropdownItem = AccountDropdownItem(parcel)

        override fun newArray(size: Int): Array<AccountDropdownItem?> = arrayOfNulls(size)
    }
}
