/*
 * Lets a Reason be passed through an Android Parcel. writeToParcel and Creator.createFromParcel
 * must keep the same field order: code, default, title, contactName.
 */
package com.belroria.dominion.outage.data.entity

import android.os.Parcel
import android.os.Parcelable

data class Reason(
    val code: String,
    val default: Boolean,
    val title: String,
    val contactName: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, i: Int) = with(out) {
        writeString(code)
        // Parcel is given the Boolean as an Int, 1 or 0, and any nonzero value reads back as true.
        writeInt(if (default) 1 else 0)
        writeString(title)
        writeString(contactName)
    }

    class Creator : Parcelable.Creator<Reason> {
        override fun createFromParcel(parcel: Parcel): Reason =
            Reason(parcel.readString()!!, parcel.readInt() != 0, parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<Reason?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Reason> = Creator()
    }
}
