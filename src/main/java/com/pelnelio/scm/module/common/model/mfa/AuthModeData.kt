/*
 * Holds an authentication mode code and its data string so they can travel in a Parcel. The Parcel
 * constructor reads the int and then the string in the same order that writeToParcel writes them,
 * so the two must change together.
 */
package com.pelnelio.scm.module.common.model.mfa

import android.os.Parcel
import android.os.Parcelable

class AuthModeData : Parcelable {
    val mode: Int
    val data: String

    constructor(mode: Int, data: String) {
        this.mode = mode
        this.data = data
    }

    constructor(parcel: Parcel) {
        mode = parcel.readInt()
        // A null string from the parcel becomes an empty string, so data is never null.
        data = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeInt(mode)
        parcel.writeString(data)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AuthModeData> {
        const val MODE_PHONE = 1
        const val MODE_EMAIL = 2

        override fun createFromParcel(parcel: Parcel): AuthModeData {
            return AuthModeData(parcel)
        }

        override fun newArray(i: Int): Array<AuthModeData?> {
            return arrayOfNulls(i)
        }
    }
}
