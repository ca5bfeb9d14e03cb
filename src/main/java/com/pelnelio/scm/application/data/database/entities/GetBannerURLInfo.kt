/*
 * Maps one banner JSON object into a GetBannerURLInfo, taking its content, link and navigation
 * mode. Absent keys give an empty string or false.
 */
package com.pelnelio.scm.application.data.database.entities

import com.google.gson.annotations.SerializedName
import org.json.JSONObject

class GetBannerURLInfo {
    var bannerInfoId: Int = 0

    @SerializedName("NavigationMode")
    var navigationMode:Boolean = false

    @SerializedName("BannerContent")
    var bannerContent: String = ""

    @SerializedName("LinkURL")
    var linkURL: String = ""

    companion object {
        /**
         * bannerInfoId is not read here and stays 0 for every mapped banner.
         */
        fun mapWithJson(jsonObject: JSONObject): GetBannerURLInfo {
            return GetBannerURLInfo().apply {
                bannerContent = jsonObject.optString("BannerContent")
                linkURL = jsonObject.optString("LinkURL")
                navigationMode = jsonObject.optBoolean("NavigationMode")
            }
        }
    }
}
