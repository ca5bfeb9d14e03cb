package com.pelnelio.scm.module.message.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One account's entry of a CSP banner: its message, the banner's CTA code, the CTA label
 * (messageVar5), the account number (messageVar1) and messageVar2.
 */
data class BannerCTAModel(
    val bannerMessage: String,
    val bannerCTA: String,
    val messageVar5: String,
    val accountNumber: String,
    val messageVar2: String
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bannerMessage)
        parcel.writeString(bannerCTA)
        parcel.writeString(messageVar5)
        parcel.writeString(accountNumber)
        parcel.writeString(messageVar2)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BannerCTAModel> {
        override fun createFromParcel(parcel: Parcel): BannerCTAModel {
            return BannerCTAModel(parcel)
        }

        override fun newArray(size: Int): Array<BannerCTAModel?> {
            return arrayOfNulls(size)
        }
    }
}
