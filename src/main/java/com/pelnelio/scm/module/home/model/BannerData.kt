/*
 * Holds one banner's fields. They are filled either from a JSON object by mapWithJson or from a
 * Parcel by the Parcel constructor, and writeToParcel writes them back out. The Parcel constructor
 * must read fields in exactly the order writeToParcel writes them, including subModuleId between
 * bannerMessage and bannerType. The CREATOR companion is what lets Android rebuild instances from
 * that stream.
 */
package com.pelnelio.scm.module.home.model

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

class BannerData : Parcelable {

    constructor() {}
    constructor(`in`: Parcel) {
        // readValue pairs with writeValue, which stores a type tag, so a null bannerId survives
        // the round trip; the safe cast yields null if the stored value is not an Int.
        this.bannerId = `in`.readValue(Int::class.java.classLoader) as? Int
        this.bannerName = `in`.readString()
        this.bannerTitle = `in`.readString()
        this.bannerLink = `in`.readString()
        this.bannerLinkName = `in`.readString()
        this.bannerMessage = `in`.readString()
        // subModuleId is non-null, so it uses plain readInt here and writeInt in writeToParcel,
        // and its position in both sequences must match.
        this.subModuleId = `in`.readInt()
        this.bannerType = `in`.readString()
        this.videoUrl = `in`.readString()
        this.toolTip = `in`.readString()
        this.attachmentName = `in`.readString()
        this.clickCount = `in`.readValue(Int::class.java.classLoader) as? Int
    }

    var bannerId: Int? = 0
    var bannerName: String? = ""
    var bannerTitle: String? = ""
    var bannerLink: String? = ""
    var bannerLinkName: String? = ""
    var bannerMessage: String? = ""
    var bannerType: String? = ""
    var videoUrl: String? = ""
    var toolTip: String? = ""
    var attachmentName: String? = ""
    var clickCount: Int? = 0
    var subModuleId: Int = 0

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(this.bannerId)
        dest.writeString(this.bannerName)
        dest.writeString(this.bannerTitle)
        dest.writeString(this.bannerLink)
        dest.writeString(this.bannerLinkName)
        dest.writeString(this.bannerMessage)
        dest.writeInt(this.subModuleId)
        dest.writeString(this.bannerType)
        dest.writeString(this.videoUrl)
        dest.writeString(this.toolTip)
        dest.writeString(this.attachmentName)
        dest.writeValue(this.clickCount)
    }

    companion object CREATOR : Parcelable.Creator<BannerData> {
        override fun createFromParcel(parcel: Parcel): BannerData {
            return BannerData(parcel)
        }

        override fun newArray(size: Int): Array<BannerData?> {
            return arrayOfNulls(size)
        }

        fun mapWithJson(jsonObject: JSONObject?): BannerData {
            val data = BannerData()
            // With a null jsonObject every nullable field becomes null rather than keeping its
            // default. With a present object, optInt gives 0 and optString gives "" for a missing
            // key.
            data.bannerId = jsonObject?.optInt("bannerId")
            data.bannerName = jsonObject?.optString("bannerName")
            data.bannerTitle = jsonObject?.optString("bannerTitle")
            data.bannerLink = jsonObject?.optString("bannerLink")
            // JSON keys are case-sensitive and mixed in style here ("BannerLinkName", "ToolTip",
            // "ClickCount", "video_url", "attachment1_name"), so each must match the payload
            // exactly.
            data.bannerLinkName = jsonObject?.optString("BannerLinkName")
            data.bannerMessage = jsonObject?.optString("bannerMessage")
            // The key is "subModule", not "subModuleId". The elvis fallback keeps this non-null
            // property at 0 when jsonObject is null.
            data.subModuleId = jsonObject?.optInt("subModule") ?: 0
            data.bannerType = jsonObject?.optString("bannerType")
            data.videoUrl = jsonObject?.optString("video_url")
            data.toolTip = jsonObject?.optString("ToolTip")
            data.attachmentName = jsonObject?.optString("attachment1_name")
            data.clickCount = jsonObject?.optInt("ClickCount")
            return data
        }
    }
}
