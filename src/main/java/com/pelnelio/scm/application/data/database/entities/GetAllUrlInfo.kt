/*
 * Builds one GetAllUrlInfo from a JSON response by reading six named arrays and handing each
 * element to the matching entity's mapWithJson. Each list is created before its array is read, so
 * a missing or non-array key leaves an empty list rather than null. The lists keep the order of
 * their input arrays. While the theme entries are mapped, the button and theme colour values are
 * also written to preferences, so calling the parser changes stored settings as a side effect.
 */
package com.pelnelio.scm.application.data.database.entities

import com.pelnelio.scm.application.data.PreferenceHelper
import com.pelnelio.scm.application.helper.ThemeConfigurationHelper
import org.json.JSONObject
import java.util.ArrayList

/**
 * Holds the parsed lists. Each starts as null, and mapWithJson assigns all six, leaving none null
 * on the object it returns.
 */
class GetAllUrlInfo {
    var utilityDataList: ArrayList<GetUtilityData>? = null
    var metricSystemDataList: ArrayList<GetMetricSystemData>? = null
    var readRightRoleDataList: ArrayList<GetReadRightRoleData>? = null
    var themeConfigurationDataList: ArrayList<GetThemeConfiguration>? = null
    var bannerUrlInfoDataList: ArrayList<GetBannerURLInfo>? = null
    var outagePolygonThemeDataList: ArrayList<OutagePolygonTheme>? = null

    companion object {
        fun mapWithJson(jsonObject: JSONObject): GetAllUrlInfo {
            val allUrlInfo = GetAllUrlInfo()
            // optJSONArray gives null when the key is absent or not an array. The let block then
            // skips the loop, and the empty list is still stored.
            val getUtilityArray =
                jsonObject.optJSONArray("GetUtilityData")
            val getUtilityDataList: ArrayList<GetUtilityData> = ArrayList()
            getUtilityArray?.let {
                for (i in 0 until it.length()) {
                    getUtilityDataList.add(GetUtilityData.mapWithJson(it.optJSONObject(i)))
                }
            }
            allUrlInfo.utilityDataList = getUtilityDataList

            val getMetricArray =
                jsonObject.optJSONArray("GetMetricSystemData")
            val getMetricSystemDataList: ArrayList<GetMetricSystemData> = ArrayList()
            getMetricArray?.let {
                for (i in 0 until it.length()) {
                    getMetricSystemDataList.add(GetMetricSystemData.mapWithJson(it.optJSONObject(i)))
                }
            }
            allUrlInfo.metricSystemDataList = getMetricSystemDataList

            val getReadRightArray =
                jsonObject.optJSONArray("GetReadRightRoleData")
            val getReadRightRoleDataList: ArrayList<GetReadRightRoleData> = ArrayList()
            getReadRightArray?.let {
                for (i in 0 until it.length()) {
                    getReadRightRoleDataList.add(GetReadRightRoleData.mapWithJson(it.optJSONObject(i)))
                }
            }
            allUrlInfo.readRightRoleDataList = getReadRightRoleDataList


            val getThemeConfiguration =
                jsonObject.optJSONArray("GetThemeConfiguration")
            val getThemeConfigurationDataList: ArrayList<GetThemeConfiguration> =
                java.util.ArrayList<GetThemeConfiguration>()
            if (getThemeConfiguration != null) {
                for (i in 0 until getThemeConfiguration.length()) {
                    val themeConfiguration = GetThemeConfiguration.mapWithJson(getThemeConfiguration.optJSONObject(i))
                    // Each matching entry overwrites the stored preference, so if two entries
                    // carry the button colour ID, the later one's value is what remains. Every
                    // entry is still added to the list whatever its ID.
                    if (themeConfiguration.configID == ThemeConfigurationHelper.BUTTON_COLOR_ID) {
                        PreferenceHelper.setPreference("com.pelnelio.scm.button_color", themeConfiguration.configValue)
                    }
                    if (themeConfiguration.configID == ThemeConfigurationHelper.THEME_COLOR_ID) {
                        PreferenceHelper.setPreference("com.pelnelio.scm.theme_color", themeConfiguration.configValue)
                    }
                    getThemeConfigurationDataList.add(themeConfiguration)
                }
            }
            allUrlInfo.themeConfigurationDataList = getThemeConfigurationDataList
            val getBannerUrlInfo =
                jsonObject.optJSONArray("GetBannerURLInfo")
            val bannerUrlInfoDataList = ArrayList<GetBannerURLInfo>()
            if (getBannerUrlInfo != null) {
                for (i in 0 until getBannerUrlInfo.length()) {
                    bannerUrlInfoDataList.add(GetBannerURLInfo.mapWithJson(getBannerUrlInfo.optJSONObject(i)))
                }
            }
            allUrlInfo.bannerUrlInfoDataList = bannerUrlInfoDataList
            val themeList =
                jsonObject.optJSONArray("OuatgePolygonTheme")
            val outagePolygonThemeDataList = ArrayList<OutagePolygonTheme>()
            if (themeList != null) {
                for (i in 0 until themeList.length()) {
                    outagePolygonThemeDataList.add(OutagePolygonTheme.mapWithJson(themeList.optJSONObject(i)))
                }
            }
            allUrlInfo.outagePolygonThemeDataList = outagePolygonThemeDataList

            // A new object is built on every call. Only the preference writes outlive it; the
            // lists exist only in the returned instance.
            return allUrlInfo
        }
    }
}
