/*
 * Holds a user's two-factor phone, email, status flag and message. It is built either from a JSON
 * object by mapWithJSON or from a Parcel written by writeToParcel. The Parcel constructor reads
 * the fields in the order they are written: phone, email, status byte, message.
 */
package com.pelnelio.scm.module.two_factor_authentication.model

import android.os.Parcel
import android.os.Parcelable
import com.pelnelio.scm.application.utils.clean
import org.json.JSONObject

data class TwoFAData(
    var phone: String,
    var email: String,
    val status: Boolean,
    val message: String
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<TwoFAData> {
        override fun createFromParcel(parcel: Parcel): TwoFAData {
            return TwoFAData(parcel)
        }

        override fun newArray(size: Int): Array<TwoFAData?> {
            return arrayOfNulls(size)
        }

        fun mapWithJSON(jsonObject: JSONObject): TwoFAData {
            return TwoFAData(
                jsonObject.optString("phone").clean().replace("None", ""),
                jsonObject.optString("email").clean().lowercase(),
                jsonObject.optBoolean("status", false),
                jsonObject.optString("message").clean()
            )
        }
    }

    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte(),
        parcel.readString() ?: ""
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(phone)
        parcel.writeString(email)
        parcel.writeByte(if (status) 1 else 0)
        parcel.writeString(message)
    }
}
