/*
 * Carries the phone, email, status flag and message of a two-step verification response, and can
 * be passed in a Parcel. The two JSON mappers read the same keys and differ only in how they read
 * Status.
 */
package com.pelnelio.scm.module.common.model.mfa

import android.os.Parcel
import android.os.Parcelable
import com.pelnelio.scm.application.utils.clean
import org.json.JSONObject

class TwoFAData(
    var phone: String,
    var email: String,
    val status: Boolean,
    val message: String
) : Parcelable {
    /**
     * Fields are read in the order writeToParcel writes them, with null strings turned into empty
     * strings and any nonzero status byte meaning true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte(),
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(phone)
        parcel.writeString(email)
        parcel.writeByte(if (status) 1 else 0)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TwoFAData> {
        override fun createFromParcel(parcel: Parcel): TwoFAData {
            return TwoFAData(parcel)
        }

        override fun newArray(size: Int): Array<TwoFAData?> {
            return arrayOfNulls(size)
        }

        fun mapWithJSON(jsonObject: JSONObject): TwoFAData {
            return TwoFAData(
                phone = jsonObject.optString("MaskedPhone").clean(),
                email = jsonObject.optString("MaskedEmail").clean(),
                status = jsonObject.optBoolean("Status", false),
                message = jsonObject.optString("Message").clean(),
            )
        }
        /**
         * Here Status is read as a number: only 1 gives true, so 0, 2 or a missing key give false,
         * whereas mapWithJSON reads a JSON boolean instead.
         */
        fun mapWithOtherJSON(jsonObject: JSONObject): TwoFAData {
            return TwoFAData(
                phone = jsonObject.optString("MaskedPhone").clean(),
                email = jsonObject.optString("MaskedEmail").clean(),
                status = jsonObject.optInt("Status", 0) == 1,
                message = jsonObject.optString("Message").clean(),
            )
        }

    }
}
