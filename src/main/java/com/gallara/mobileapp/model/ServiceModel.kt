/*
 * Carries one service entry that Gson fills from JSON, matching each key in the SerializedName
 * annotations, and that Android can pass between components as a Parcelable. writeToParcel and
 * Creator.createFromParcel must handle the six fields in the same order, because a Parcel is read
 * back strictly in sequence. The companion exposes CREATOR under the field name Android looks up.
 */
package com.gallara.mobileapp.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ServiceModel(
        @SerializedName("isAvailable")
        val isAvailable: Boolean,
        @SerializedName("type")
        val type: String,
        @SerializedName("opCo")
        val opCo: String,
        @SerializedName("regionId")
        val regionId: Number,
        @SerializedName("navigateToHome")
        val navigateToHome: Boolean,
        @SerializedName("contactUsUrl")
        val contactUsUrl: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Booleans go in as 1 or 0 ints. createFromParcel reads any nonzero value as true.
        out.writeInt(if (isAvailable) 1 else 0)
        out.writeString(type)
        out.writeString(opCo)
        // Number has no typed Parcel writer, so it is stored as a Serializable and cast back to
        // Number when read.
        out.writeSerializable(regionId)
        out.writeInt(if (navigateToHome) 1 else 0)
        out.writeString(contactUsUrl)
    }

    class Creator : Parcelable.Creator<ServiceModel> {
        /**
         * Reads the fields in the order they were written. The non-null assertions throw if a
         * string was written as null.
         */
        override fun createFromParcel(parcel: Parcel): ServiceModel = ServiceModel(
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as Number,
                parcel.readInt() != 0,
                parcel.readString()!!)

        override fun newArray(size: Int): Array<ServiceModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServiceModel> = Creator()

        const val GAS = "Gas"
        const val TYPE_GAS = "GAS"
        const val ELECTRIC = "Electric"
        const val TYPE_ELEC = "ELEC"
    }
}
