/*
 * Parcelable role entry with an id, a label and an optional description. The Parcel constructor
 * reads the fields in the order writeToParcel writes them, and CREATOR rebuilds instances from a
 * Parcel.
 */
package com.pelnelio.scm.module.guest_user.model

import android.os.Parcel
import android.os.Parcelable

data class UserRole(val roleId : Int, val roleLabel : String, val roleDesc : String = "") : Parcelable {
    /**
     * A null string read from the Parcel becomes an empty string.
     */
    constructor(parcel : Parcel) : this(parcel.readInt(),parcel.readString()?: "",parcel.readString()?: "") {
    }

    override fun writeToParcel(parcel : Parcel,flags : Int) {
        parcel.writeInt(roleId)
        parcel.writeString(roleLabel)
        parcel.writeString(roleDesc)
    }
    override fun describeContents() : Int {
        return 0
    }
    companion object CREATOR  : Parcelable.Creator<UserRole> {
        override fun createFromParcel(parcel : Parcel) : UserRole {
            return UserRole(parcel)
        }

        override fun newArray(size : Int) : Array<UserRole?> {
            return arrayOfNulls(size)
        }

    }

}
