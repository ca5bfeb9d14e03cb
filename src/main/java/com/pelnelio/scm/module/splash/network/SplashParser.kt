/*
 * Turns raw API response bodies into stored app data, chosen by request tag. parseApiResponse maps
 * each of nine tags to a private parser, and hands the parser to one of two base-class wrappers
 * together with the status code. Most parsers read JSON with org.json and build entity objects.
 * They write those objects through helper singletons, then copy a timestamp from the master table
 * into the last-updated table under a fixed master ID, and return AppData.Success or
 * AppData.Error. parseMasterData fills the master rows for IDs 10, 11, 1, 8 and 4. The other
 * parsers read those rows back, so what they record depends on what was last stored for their ID.
 */
package com.pelnelio.scm.module.splash.network

import com.pelnelio.scm.application.base_network.baseParser.ApiParser
import com.pelnelio.scm.application.data.database.entities.GetAllUrlInfo
import com.pelnelio.scm.application.data.database.entities.GetMetricSystemData
import com.pelnelio.scm.application.data.database.entities.GetReadRightRoleData
import com.pelnelio.scm.application.data.database.entities.HideShowData
import com.pelnelio.scm.application.data.database.entities.LabelData
import com.pelnelio.scm.application.data.database.entities.LastUpdatedApiData
import com.pelnelio.scm.application.data.database.entities.MaintenanceDataEntity
import com.pelnelio.scm.application.data.database.entities.MasterData
import com.pelnelio.scm.application.helper.BannerInfoHelper
import com.pelnelio.scm.application.helper.HideShowHelper
import com.pelnelio.scm.application.helper.LabelHelper
import com.pelnelio.scm.application.helper.LastUpdatedHelper
import com.pelnelio.scm.application.helper.MaintenanceHelper
import com.pelnelio.scm.application.helper.MasterHelper
import com.pelnelio.scm.application.helper.MetricSystemHelper
import com.pelnelio.scm.application.helper.OutagePolygonHelper
import com.pelnelio.scm.application.helper.ReadRightRoleHelper
import com.pelnelio.scm.application.helper.ThemeConfigurationHelper
import com.pelnelio.scm.application.helper.UtilityHelper
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.module.login.model.RefreshToken
import com.pelnelio.scmdataprovider.model.AppData
import org.json.JSONArray
import org.json.JSONObject

/**
 * Each private parser takes only the response string and returns an AppData. That matches the
 * function references passed to initSCMAppData and initBasicAppData, which also receive the status
 * code.
 */
class SplashParser : ApiParser() {
    override fun parseApiResponse(
        apiResponse: String,
        requestTag: String,
        statusCode: Int
    ): AppData<Any> {
        // Tags must match exactly. Three tags go through initSCMAppData and six through
        // initBasicAppData, so moving a tag between wrappers changes which base-class path handles
        // it.
        when (requestTag) {
            "GET_HIDE_SHOW_TAG" -> return initSCMAppData(
                apiResponse,
                statusCode,
                ::parseHideShowData
            )
            "USERLOGIN_GETID" -> return initBasicAppData(
                apiResponse,
                statusCode,
                ::parseRefreshToken
            )
            "GET_ROLE_RIGHTS" -> return initBasicAppData(
                apiResponse,
                statusCode,
                ::parseRoleRights
            )
            "GET_ALL_URL_TAG" -> return initSCMAppData(
                apiResponse,
                statusCode,
                ::parseAllUrlData
            )
            "GET_CONFIG_GET_FEATURES" -> return initBasicAppData(
                apiResponse,
                statusCode,
                ::parseFeatures
            )
            "GET_CONFIG_LAST_UPDATE" -> return initBasicAppData(
                apiResponse,
                statusCode,
                ::parseMasterData
            )
            "GET_METRIC_SYSTEM_SETTING" -> return initBasicAppData(
                apiResponse,
                statusCode,
                ::parseMetricData
            )
            "GET_MAINTENANCE_TAG" -> return initBasicAppData(
                apiResponse,
                statusCode,
                ::parseMaintenanceData
            )
            "GET_MULTILINGUAL_TAG" -> return initSCMAppData(
                apiResponse,
                statusCode,
                ::parseMultilingual
            )
        }
        // Reached only when requestTag matched none of the nine tags. The status code and body are
        // then left to the base-class error handling.
        return parseApiResponseErrorCode(statusCode, apiResponse)
    }

    /**
     * Builds five MasterData rows in the order 10, 11, 1, 8, 4, stores them all, and returns them.
     * IDs 11 and 1 always get the current time. IDs 10 and 8 use the server field whenever the key
     * exists, even with an empty value. ID 4 uses its field only when it is a non-empty string.
     * For example, {"roleLastUpdate":"","featureLastUpdate":""} gives ID 10 the cleaned empty
     * string but gives ID 4 the current time.
     */
    private fun parseMasterData(apiResponse: String): AppData<ArrayList<MasterData>> {
        return try {
            val masterDataList: ArrayList<MasterData> = ArrayList()
            // A body that is not a JSON object makes this constructor throw. The catch then
            // returns the generic error and nothing is stored.
            val data = JSONObject(apiResponse)
            if (data.has("roleLastUpdate")) {
                masterDataList.add(
                    MasterData.with(
                        "10",
                        data.optString("roleLastUpdate").clean()
                    )
                )
            } else {
                // The fallback timestamp carries milliseconds and a literal T separator. The same
                // pattern string is repeated in every fallback, so changing one without the others
                // gives mixed formats in the master table.
                masterDataList.add(
                    MasterData.with(
                        "10",
                        SCMDateUtils.getCurrentDateInGivenFormat("yyyy-MM-dd'T'HH:mm:ss.SSS")
                    )
                )
            }
            masterDataList.add(
                MasterData.with(
                    "11",
                    SCMDateUtils.getCurrentDateInGivenFormat("yyyy-MM-dd'T'HH:mm:ss.SSS")
                )
            )

            masterDataList.add(
                MasterData.with(
                    "1",
                    SCMDateUtils.getCurrentDateInGivenFormat("yyyy-MM-dd'T'HH:mm:ss.SSS")
                )
            )
            if (data.has("multilingualLastUpdate")) {
                masterDataList.add(
                    MasterData.with(
                        "8",
                        data.optString("multilingualLastUpdate").clean()
                    )
                )
            } else {
                masterDataList.add(
                    MasterData.with(
                        "8",
                        SCMDateUtils.getCurrentDateInGivenFormat("yyyy-MM-dd'T'HH:mm:ss.SSS")
                    )
                )
            }

            // optString returns an empty string for a missing key, so this single check covers
            // both an absent and an empty featureLastUpdate.
            if (data.optString("featureLastUpdate").isNonEmptyString()) {
                masterDataList.add(
                    MasterData.with(
                        "4",
                        data.optString("featureLastUpdate").clean()
                    )
                )
            } else {
                masterDataList.add(
                    MasterData.with(
                        "4",
                        SCMDateUtils.getCurrentDateInGivenFormat("yyyy-MM-dd'T'HH:mm:ss.SSS")
                    )
                )
            }

            // Storage runs before Success is built. If the insert throws, the already-built list
            // is discarded and the generic error is returned.
            MasterHelper.insertOrUpdateMasterData(masterDataList)
            AppData.Success(masterDataList)
        } catch (e: Exception) {
            AppData.Error(getGenericMessage())
        }
    }

    /**
     * Reads the objFeatureEnable array from an object body. A missing array leaves the list empty,
     * yet the empty list is still handed to the helper and returned as success. Every index is
     * mapped, with no check that the entry is an object.
     */
    private fun parseHideShowData(apiResponse: String): AppData<ArrayList<HideShowData>> {
        return try {
            val rjo = JSONObject(apiResponse)
            val jsonArray = rjo.optJSONArray("objFeatureEnable")
            val stringToArrayList: ArrayList<HideShowData> = ArrayList()
            if (jsonArray != null) {
                var i = 0
                val len = jsonArray.length()
                while (i < len) {
                    stringToArrayList.add(
                        HideShowData
                            .mapWithJson(jsonArray.optJSONObject(i))
                    )
                    i++
                }
            }
            // Records under master ID 4, the same ID parseFeatures uses, so either parser
            // refreshes the same last-updated entry.
            val lastUpdatedApiData = LastUpdatedApiData()
            lastUpdatedApiData.masterID = "4"
            lastUpdatedApiData.lastUpdated =
                MasterHelper.getLastUpdatedDateFromMasterTable(lastUpdatedApiData.masterID)
            // The last-updated row is written before the feature rows. If the feature insert
            // throws, the timestamp is already recorded even though Error is returned.
            LastUpdatedHelper.insertOrUpdateMasterData(lastUpdatedApiData)
            HideShowHelper.insetUpdateHideShowDataList(stringToArrayList)
            AppData.Success(stringToArrayList)
        } catch (e: Exception) {
            AppData.Error(getGenericMessage())
        }
    }
    /**
     * This parser has no try/catch, unlike the others. A malformed body therefore throws out of
     * the method instead of producing AppData.Error. Missing token keys become empty strings
     * through optString.
     */
    private fun parseRefreshToken(apiResponse: String): AppData<RefreshToken> {
        val parsedData = RefreshToken()
        val rjo = JSONObject(apiResponse)
        parsedData.refreshToken = rjo.optString("refreshToken")
        parsedData.accessToken = rjo.optString("accessToken")
        return AppData.Success(parsedData)
    }
    /**
     * Expects a bare JSON array of role rights. Entries that are not objects are skipped by the
     * type check, so ["x",{...}] yields one item. The results are written and then recorded under
     * master ID 10.
     */
    private fun parseRoleRights(
        apiResponse: String
    ): AppData<ArrayList<GetReadRightRoleData>> {
        return try {
            val getReadRightRoleDataList: ArrayList<GetReadRightRoleData> = ArrayList()

            val array = JSONArray(apiResponse)
            var i = 0
            val len = array.length()
            while (i < len) {
                val jsonObject = array.opt(i)
                if (jsonObject is JSONObject) {
                    val loginRightRoleData = GetReadRightRoleData
                        .mapWithJson(array.optJSONObject(i))
                    getReadRightRoleDataList.add(loginRightRoleData)
                }
                i++
            }
            // The clear and the insert both run even when the list is empty, and the clear always
            // comes first.
            ReadRightRoleHelper.clearReadRightRoleCache()
            ReadRightRoleHelper.insertOrUpdateReadRightRoleData(getReadRightRoleDataList)

            // ID 10 is the row parseMasterData fills from roleLastUpdate, so the value copied here
            // is whatever that parser last stored.
            val lastApiData = LastUpdatedApiData()
            lastApiData.masterID = ("10")
            lastApiData.lastUpdated =
                MasterHelper.getLastUpdatedDateFromMasterTable(lastApiData.masterID)
            LastUpdatedHelper.insertOrUpdateMasterData(lastApiData)
            AppData.Success(getReadRightRoleDataList)
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    /**
     * Maps the whole object at once, then writes each list only when it is non-null and non-empty.
     * An absent or empty list leaves the previously stored data for that kind untouched. The
     * result is recorded under master ID 3, which parseMasterData never writes.
     */
    private fun parseAllUrlData(
        apiResponse: String
    ): AppData<GetAllUrlInfo> {
        return try {
            val dataResult = GetAllUrlInfo.mapWithJson(JSONObject(apiResponse))

            if (dataResult.utilityDataList != null) {
                if (dataResult.utilityDataList!!.size > 0) {
                    UtilityHelper.insertOrUpdateUtilityData(dataResult.utilityDataList!!)
                }
            }
            if (dataResult.metricSystemDataList != null) {
                if (dataResult.metricSystemDataList!!.size > 0) {
                    // Metric and banner data are replaced by delete-then-insert, while utilities,
                    // role rights, outage polygons and theme settings go through insert-or-update.
                    // Because the delete sits inside the size check, an empty list never wipes
                    // stored metric data.
                    MetricSystemHelper.deleteMetricSystemData()
                    MetricSystemHelper.insertMetricSystemData(dataResult.metricSystemDataList!!)
                }
            }
            if (dataResult.readRightRoleDataList != null) {
                if (dataResult.readRightRoleDataList!!.size > 0) {
                    ReadRightRoleHelper.insertOrUpdateReadRightRoleData(dataResult.readRightRoleDataList!!)
                }
            }
            if (dataResult.bannerUrlInfoDataList != null) {
                if (dataResult.bannerUrlInfoDataList!!.size > 0) {
                    BannerInfoHelper.deleteBannerInfoDataList()
                    BannerInfoHelper.insetBannerInfoDataList(dataResult.bannerUrlInfoDataList!!)
                }
            }

            if (dataResult.outagePolygonThemeDataList != null) {
                if (dataResult.outagePolygonThemeDataList!!.size > 0) {
                    OutagePolygonHelper.insertOrUpdateOutagePolygon(dataResult.outagePolygonThemeDataList!!)
                }
            }
            if (dataResult.themeConfigurationDataList != null) {
                if (dataResult.themeConfigurationDataList!!.size > 0) {
                    ThemeConfigurationHelper.insertOrUpdateThemeConfigurationData(dataResult.themeConfigurationDataList!!)
                }
            }
            // Runs only after all six list writes succeeded. Any helper exception skips this block
            // and returns the generic error.
            val lastApiData = LastUpdatedApiData()
            lastApiData.masterID = ("3")
            lastApiData.lastUpdated =
                MasterHelper.getLastUpdatedDateFromMasterTable(lastApiData.masterID)
            LastUpdatedHelper.insertOrUpdateMasterData(lastApiData)
            AppData.Success(dataResult)
        } catch (e: Exception) {
            AppData.Error(getGenericMessage())
        }
    }

    /**
     * Returns true rather than the parsed list. Callers learn only that the maintenance table was
     * refreshed.
     */
    private fun parseMaintenanceData(
        apiResponse: String
    ) : AppData<Boolean> {
        return try {
            val jsonArray = JSONArray(apiResponse)
            val list = ArrayList<MaintenanceDataEntity>()
            var i = 0
            val len = jsonArray.length()
            while (i < len) {
                val jsonObject = jsonArray.opt(i)
                // Non-object array entries are skipped, so only JSON objects become
                // MaintenanceDataEntity rows.
                if (jsonObject is JSONObject) list.add(
                    MaintenanceDataEntity.mapWithJson(
                        jsonArray.optJSONObject(i)
                    )
                )
                i++
            }
            // The delete runs regardless of list size. A response of [] therefore leaves the
            // maintenance table empty, while the insert below is skipped for an empty list.
            MaintenanceHelper.deleteMaintenanceData()
            val lastUpdatedApiData = LastUpdatedApiData()
            lastUpdatedApiData.masterID = "1"
            lastUpdatedApiData.lastUpdated =
                MasterHelper.getLastUpdatedDateFromMasterTable(lastUpdatedApiData.masterID)
            LastUpdatedHelper.insertOrUpdateMasterData(lastUpdatedApiData)
            if (list.isNotEmpty()) MaintenanceHelper.insertMaintenanceData(list)
            AppData.Success(true)
        } catch (e: Exception) {
            AppData.Error(getGenericMessage())
        }
    }

    /**
     * Parses a bare array of feature flags into HideShowData. It clears the hide-show cache before
     * inserting and records master ID 4, sharing that ID with parseHideShowData.
     */
    private fun parseFeatures(
        apiResponse: String
    ) : AppData<Boolean> {
        return try {
            val jsonArray = JSONArray(apiResponse)
            val hideShowDataArrayList =
                ArrayList<HideShowData>()
            var i = 0
            val len = jsonArray.length()
            while (i < len) {
                val jsonObject = jsonArray.opt(i)
                if (jsonObject is JSONObject) {
                    val hideShowData =
                        HideShowData.mapWithJson(
                            jsonArray.optJSONObject(
                                i
                            )
                        )
                    hideShowDataArrayList.add(hideShowData)
                }
                i++
            }
            // The clear runs before the insert, and both run even when the array is empty or holds
            // no objects.
            HideShowHelper.clearHideShowCache()
            HideShowHelper.insetUpdateHideShowDataList(hideShowDataArrayList)
            val lastApiData = LastUpdatedApiData()
            lastApiData.masterID = ("4")
            lastApiData.lastUpdated =
                MasterHelper.getLastUpdatedDateFromMasterTable(lastApiData.masterID)
            LastUpdatedHelper.insertOrUpdateMasterData(lastApiData)
            AppData.Success(true)
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    /**
     * Inserts the parsed metric rows without deleting first, unlike parseAllUrlData, which deletes
     * before inserting. It then records master ID 11, which parseMasterData always sets to the
     * current time.
     */
    private fun parseMetricData(
        apiResponse: String
    ) : AppData<Boolean> {
        return try {
            val jsonArray = JSONArray(apiResponse)
            val metricSystemDataArrayList =
                ArrayList<GetMetricSystemData>()
            var i = 0
            val len = jsonArray.length()
            while (i < len) {
                val jsonObject = jsonArray.opt(i)
                if (jsonObject is JSONObject) {
                    val metricSystemData =
                        GetMetricSystemData
                            .mapWithJson(jsonArray.optJSONObject(i))
                    metricSystemDataArrayList.add(metricSystemData)
                }
                i++
            }
            // Called even for an empty list. Whatever the helper does with zero rows is what
            // happens on a [] response.
            MetricSystemHelper.insertMetricSystemData(metricSystemDataArrayList)
            val lastApiData = LastUpdatedApiData()
            lastApiData.masterID = ("11")
            lastApiData.lastUpdated =
                MasterHelper.getLastUpdatedDateFromMasterTable(lastApiData.masterID)
            LastUpdatedHelper.insertOrUpdateMasterData(lastApiData)
            AppData.Success(true)
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }
    /**
     * Reads label rows from the Table array of an object body. A missing Table gives an empty list
     * that is still passed to LabelHelper and returned as success.
     */
    private fun parseMultilingual(apiResponse: String): AppData<ArrayList<LabelData>> {
        return try {
            val stringToArrayList: ArrayList<LabelData> = ArrayList()
            val jsonArray = JSONObject(apiResponse).optJSONArray("Table")
            if (jsonArray != null) {
                var i = 0
                val len = jsonArray.length()
                while (i < len) {
                    // Every index is mapped, with no type check on the entry.
                    stringToArrayList.add(LabelData.mapWithJson(jsonArray.optJSONObject(i)))
                    i++
                }
            }
            // Records master ID 8, which parseMasterData fills from multilingualLastUpdate when
            // that key is present.
            val lastUpdatedApiData = LastUpdatedApiData()
            lastUpdatedApiData.masterID = "8"
            lastUpdatedApiData.lastUpdated =
                MasterHelper.getLastUpdatedDateFromMasterTable(lastUpdatedApiData.masterID)
            // The last-updated row is stored before the labels. If insertOrUpdateMLs throws, Error
            // is returned but the timestamp has already been recorded.
            LastUpdatedHelper.insertOrUpdateMasterData(lastUpdatedApiData)
            LabelHelper.insertOrUpdateMLs(stringToArrayList)
            AppData.Success(stringToArrayList)
        } catch (e: Exception) {
            AppData.Error(getGenericMessage())
        }
    }
}
