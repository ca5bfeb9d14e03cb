/*
 * Pairs an authentication mode code with its data string so the pair can travel in an Android
 * Parcel. writeToParcel and the Parcel constructor must keep the same field order: the int first,
 * then the string.
 */
package com.pelnelio.scm.module.two_factor_authentication.model

import android.os.Parcel
import android.os.Parcelable

data class AuthModeData(val mode: Int, val data: String) : Parcelable {

    companion object CREATOR : Parcelable.Creator<AuthModeData> {
        const val MODE_PHONE = 1
        const val MODE_EMAIL = 2

        override fun createFromParcel(parcel: Parcel): AuthModeData {
            return AuthModeData(parcel)
        }

        override fun newArray(size: Int): Array<AuthModeData?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: ""
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(mode)
        parcel.writeString(data)
    }
}
