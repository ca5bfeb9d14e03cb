/*
 * Turns raw API response strings into typed usage models wrapped in AppData results.
 * parseApiResponse is the entry point: it picks a parse method by request tag and hands it, with
 * the raw response and code, to an ApiParser helper. Each parse method reads JSON with the lenient
 * opt* getters, builds model objects through their mapWithJSON/mapWithJson factories and returns
 * AppData.Success. If parsing throws, it prints the trace and returns AppData.Error with the base
 * class's generic message. No state is shared between calls, so the methods can be called in any
 * order.
 */
package com.pelnelio.scm.module.usage.network

import com.pelnelio.scm.application.base_network.baseParser.ApiParser
import com.pelnelio.scm.module.home.model.ProjectedUsageAll
import com.pelnelio.scm.module.usage.model.CompareDataSet
import com.pelnelio.scm.module.usage.model.CompareGraphDataSet
import com.pelnelio.scm.module.usage.model.DemandResponseDataSet
import com.pelnelio.scm.module.usage.model.GreenButtonData
import com.pelnelio.scm.module.usage.model.HighUsageData
import com.pelnelio.scm.module.usage.model.OptInCampaignData
import com.pelnelio.scm.module.usage.model.ProjectedUsageData
import com.pelnelio.scm.module.usage.model.UsageDataSet
import com.pelnelio.scm.module.usage.model.UsageGraphData
import com.pelnelio.scm.module.usage.model.UsageMeterData
import com.pelnelio.scm.module.usage.model.UsageRatesData
import com.pelnelio.scm.module.usage.model.WeatherData
import com.pelnelio.scm.module.usage.model.rate_analysis.RateAnalysisCompAndElgData
import com.pelnelio.scm.module.usage.model.rate_analysis.RateSimulatorData
import com.pelnelio.scmdataprovider.model.AppData
import com.pelnelio.scmdataprovider.parser.IParser
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * UsageParser is a utility class that extends ApiParser for parsing usage data.
 * It contains methods for processing various types of usage data, including electric, gas, water, and generation usage.
 */

class UsageParser : ApiParser() {

    /**
     * Reads the nested "projectedGas" object. A missing or non-object value becomes an empty
     * JSONObject, so the mapper still runs and the result is Success. For example, {"other":1}
     * reaches the mapper as {}. Only a malformed root or a throw from the mapper gives the generic
     * error.
     */
    fun parseProjectedGasData(apiResponse: String): AppData<ProjectedUsageData> {
        try {
            val jsonObject = JSONObject(apiResponse)
            val eleObj = jsonObject.optJSONObject("projectedGas") ?: JSONObject()
            return AppData.Success(ProjectedUsageData.mapWithJSON(eleObj))
        } catch (je: JSONException) {
            // Both catch branches only log and fall through. Control then reaches the shared error
            // return below, so no exception escapes to the caller.
            je.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached only after an exception. The message comes from ApiParser, not from the response
        // body.
        return AppData.Error(getGenericMessage())
    }

    /**
     * Unlike the gas and water variants, this maps the whole root object rather than a nested key.
     * Its tag is routed through initBasicAppData instead of initUsageGraphData.
     */
    fun parseProjectedElectricData(apiResponse: String): AppData<ProjectedUsageData> {
        try {
            val jsonObject = JSONObject(apiResponse)
            return AppData.Success(ProjectedUsageData.mapWithJSON(jsonObject))
        } catch (je: JSONException) {
            je.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return AppData.Error(getGenericMessage())
    }

    /**
     * Same flow as the gas variant but keyed on "projectedWater". A missing key still yields
     * Success built from an empty object.
     */
    fun parseProjectedWaterData(apiResponse: String): AppData<ProjectedUsageData> {
        try {
            val jsonObject = JSONObject(apiResponse)
            val eleObj = jsonObject.optJSONObject("projectedWater") ?: JSONObject()
            return AppData.Success(ProjectedUsageData.mapWithJSON(eleObj))
        } catch (je: JSONException) {
            je.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return AppData.Error(getGenericMessage())
    }

    /**
     * Builds the home module's combined projection from "projectedUsageForAll", falling back to an
     * empty object when that key is absent.
     */
    fun parseProjectedUsageAll(apiResponse: String): AppData<ProjectedUsageAll> {
        try {
            val jsonObject = JSONObject(apiResponse)
            val eleObj = jsonObject.optJSONObject("projectedUsageForAll") ?: JSONObject()
            return AppData.Success(ProjectedUsageAll.mapWithJSON(eleObj))
        } catch (je: JSONException) {
            je.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return AppData.Error(getGenericMessage())
    }

    /**
     * Uses only the first element of "_BillingGetMyBudgetBillStatus" and returns its "Status"
     * string. An empty array gives Success(""). If the array key is missing, length() is called on
     * null and the generic Exception branch returns the error result. A non-object first element
     * ends the same way.
     */
    fun parseMeterTypeData(apiResponse: String): AppData<String> {
        try {
            val jsonObject = JSONObject(apiResponse)
            val jsArray = jsonObject.optJSONArray("_BillingGetMyBudgetBillStatus")
            // Stays "" when the array has no elements, so callers can see an empty success value.
            var meterType = ""
            if (jsArray.length() > 0) {
                val eleObj = jsArray.optJSONObject(0)
                meterType = eleObj.optString("Status")
            }
            return AppData.Success(meterType)
        } catch (je: JSONException) {
            je.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return AppData.Error(getGenericMessage())
    }


    /**
     * The outcome depends on "resultCode". Zero returns Success carrying "returnMessage". Any
     * other value returns Error with the server's own message rather than the generic one, so
     * {"resultCode":2,"returnMessage":"X"} becomes Error("X"). optInt yields 0 when the code is
     * absent or not numeric, so such a body also takes the success branch.
     */
    fun parseEnrollPlanData(apiResponse: String): AppData<String> {
        try {
            val jsonObject = JSONObject(apiResponse)
            if (jsonObject.optInt("resultCode") == 0) {
                return AppData.Success(jsonObject.optString("returnMessage"))
            } else {
                return AppData.Error(jsonObject.optString("returnMessage"))
            }
        } catch (je: JSONException) {
            je.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return AppData.Error(getGenericMessage())
    }


    /**
     * Passes the whole root object to the rate comparison/eligibility factory. Any throw during
     * mapping turns into the generic error.
     */
    fun parseRateCompAndElgData(apiResponse: String): AppData<RateAnalysisCompAndElgData> {
        try {
            val jsonObject = JSONObject(apiResponse)
            return AppData.Success(RateAnalysisCompAndElgData.mapWithJson(jsonObject))
        } catch (je: JSONException) {
            je.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return AppData.Error(getGenericMessage())
    }

    /**
     * Same root-object mapping, for the rate simulator model.
     */
    fun parseRateSimulatorData(apiResponse: String): AppData<RateSimulatorData> {
        try {
            val jsonObject = JSONObject(apiResponse)
            return AppData.Success(RateSimulatorData.mapWithJson(jsonObject))
        } catch (je: JSONException) {
            je.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return AppData.Error(getGenericMessage())
    }


    /**
     * The response must be a top-level JSON array. An object body makes the JSONArray constructor
     * throw, which leads to the generic error. Non-object entries are replaced by an empty
     * JSONObject, so the list size always equals the array length. For example, [{...}, 5] yields
     * two campaigns.
     */
    fun parseOptInCampaignData(apiResponse: String): AppData<ArrayList<OptInCampaignData>> {
        // Created before the try, but returned only on the success path. A failure part-way
        // discards the partial list.
        val campaignDataList = ArrayList<OptInCampaignData>()

        try {
            val jsonArray = JSONArray(apiResponse)
            val jsLen = jsonArray.length()
            for (i in 0 until jsLen) {
                val eleObj: JSONObject = jsonArray.optJSONObject(i) ?: JSONObject()
                campaignDataList.add(OptInCampaignData.mapWithJson(eleObj))
            }

            return AppData.Success(campaignDataList)
        } catch (je: JSONException) {
            je.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return AppData.Error(getGenericMessage())
    }


    /**
     * Maps the entire root object into the demand response data set.
     */
    fun parseDemandResponseData(apiResponse: String): AppData<DemandResponseDataSet> {
        try {
            val jsonObject = JSONObject(apiResponse)
            return AppData.Success(DemandResponseDataSet.mapWithJSON(jsonObject))
        } catch (je: JSONException) {
            je.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return AppData.Error(getGenericMessage())
    }

    /**
     * optString returns "" when "Message" is absent. A well-formed body without that key is
     * therefore still Success("").
     */
    fun parseSetHighUsageResponseData(apiResponse: String): AppData<String> {
        try {
            val jsonObject = JSONObject(apiResponse)
            return AppData.Success(jsonObject.optString("Message"))
        } catch (je: JSONException) {
            je.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return AppData.Error(getGenericMessage())
    }

    /**
     * Whole-root mapping used by the GET_USAGE tag.
     */
    fun parseUsageResponseData(apiResponse: String): AppData<UsageDataSet> {
        try {
            val jsonObject = JSONObject(apiResponse)
            return AppData.Success(UsageDataSet.mapWithJSON(jsonObject))
        } catch (je: JSONException) {
            je.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return AppData.Error(getGenericMessage())
    }

    /**
     * Returns the "fileContents" string exactly as received, without decoding it. Both download
     * tags route here, and a missing key gives Success("").
     */
    fun parseGreenDataExcel(apiResponse: String): AppData<String> {
        try {
            val jsonObject = JSONObject(apiResponse)
            return AppData.Success(jsonObject.optString("fileContents"))
        } catch (je: JSONException) {
            je.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return AppData.Error(getGenericMessage())
    }

    /**
     * Whole-root comparison data set. The per-utility variants below read nested keys instead.
     */
    fun parseCompareResponseData(apiResponse: String): AppData<CompareDataSet> {
        try {
            val jsonObject = JSONObject(apiResponse)
            return AppData.Success(CompareDataSet.mapWithJSON(jsonObject))
        } catch (je: JSONException) {
            je.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return AppData.Error(getGenericMessage())
    }

    /**
     * Reads "compareElectricMe", substituting an empty object when it is missing. The gas and
     * water versions differ only in the key: "compareGasMe" and "compareWaterMe".
     */
    fun parseCompareElectricResponseData(apiResponse: String): AppData<CompareGraphDataSet> {
        try {
            val jsonObject = JSONObject(apiResponse)
            val eleObj = jsonObject.optJSONObject("compareElectricMe") ?: JSONObject()
            return AppData.Success(CompareGraphDataSet.mapWithJSON(eleObj))
        } catch (je: JSONException) {
            je.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return AppData.Error(getGenericMessage())
    }

    fun parseCompareGasResponseData(apiResponse: String): AppData<CompareGraphDataSet> {
        try {
            val jsonObject = JSONObject(apiResponse)
            val eleObj = jsonObject.optJSONObject("compareGasMe") ?: JSONObject()
            return AppData.Success(CompareGraphDataSet.mapWithJSON(eleObj))
        } catch (je: JSONException) {
            je.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return AppData.Error(getGenericMessage())
    }

    fun parseCompareWaterResponseData(apiResponse: String): AppData<CompareGraphDataSet> {
        try {
            val jsonObject = JSONObject(apiResponse)
            val eleObj = jsonObject.optJSONObject("compareWaterMe") ?: JSONObject()
            return AppData.Success(CompareGraphDataSet.mapWithJSON(eleObj))
        } catch (je: JSONException) {
            je.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return AppData.Error(getGenericMessage())
    }

    /**
     * Maps the root object directly. All six utility and zip neighbour tags share this method, so
     * their responses are parsed identically.
     */
    fun parseCompareNeighbourResponseData(apiResponse: String): AppData<CompareGraphDataSet> {
        try {
            val jsonObject = JSONObject(apiResponse)
            return AppData.Success(CompareGraphDataSet.mapWithJSON(jsonObject))
        } catch (je: JSONException) {
            je.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return AppData.Error(getGenericMessage())
    }

    /**
     * Whole-root mapping for the high usage model returned by GET_HIGH_USAGE_DATA.
     */
    fun parseHighUsageResponseData(apiResponse: String): AppData<HighUsageData> {
        try {
            val jsonObject = JSONObject(apiResponse)
            return AppData.Success(HighUsageData.mapWithJSON(jsonObject))
        } catch (je: JSONException) {
            je.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return AppData.Error(getGenericMessage())
    }

    /**
     * Reads the "electricUsages" array. A missing array gives an empty list wrapped in Success,
     * not an error. This parser is shared by the three monthly electric tags and
     * GET_DEMAND_ELECTRIC.
     */
    fun parseElectricGraphData(apiResponse: String): AppData<ArrayList<UsageGraphData>> {
        try {
            val jsonObject = JSONObject(apiResponse)
            val jsonArray = jsonObject.optJSONArray("electricUsages") ?: JSONArray()
            val graphDataList = ArrayList<UsageGraphData>()

            val jsLen = jsonArray.length()
            for (i in 0 until jsLen) {
                // optJSONObject returns null for non-object entries, and that null goes straight
                // to the mapper. parseOptInCampaignData, by contrast, substitutes an empty object.
                val eleObj = jsonArray.optJSONObject(i)
                graphDataList.add(UsageGraphData.mapWithJSON(eleObj))
            }

            // Orders points by readDate ascending, so entries received as dates [c, a, b] become
            // [a, b, c]. The sort is stable, so equal dates keep their response order. The gas,
            // water and generation parsers do not sort.
            graphDataList.sortWith(Comparator { o1, o2 ->
                o1.readDate.compareTo(o2.readDate)
            })

            return AppData.Success(graphDataList)
        } catch (je: JSONException) {
            je.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return AppData.Error(getGenericMessage())
    }

    /**
     * Same key and ordering as parseElectricGraphData, but each entry goes through
     * mapWithJsonDailyHourly. Only GET_ELECTRIC uses this method.
     */
    fun parseDailyHourlyElectricGraphData(apiResponse: String): AppData<ArrayList<UsageGraphData>> {
        try {
            val jsonObject = JSONObject(apiResponse)
            val jsonArray = jsonObject.optJSONArray("electricUsages") ?: JSONArray()
            val graphDataList = ArrayList<UsageGraphData>()

            val jsLen = jsonArray.length()
            for (i in 0 until jsLen) {
                val eleObj = jsonArray.optJSONObject(i)
                graphDataList.add(UsageGraphData.mapWithJsonDailyHourly(eleObj))
            }

            graphDataList.sortWith(Comparator { o1, o2 ->
                o1.readDate.compareTo(o2.readDate)
            })

            return AppData.Success(graphDataList)
        } catch (je: JSONException) {
            je.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return AppData.Error(getGenericMessage())
    }

    /**
     * Reads "gasUsages" and keeps the server's element order, with no sorting.
     */
    fun parseGasGraphData(apiResponse: String): AppData<ArrayList<UsageGraphData>> {
        try {
            val jsonObject = JSONObject(apiResponse)
            val jsonArray = jsonObject.optJSONArray("gasUsages") ?: JSONArray()
            val graphDataList = ArrayList<UsageGraphData>()

            val jsLen = jsonArray.length()
            for (i in 0 until jsLen) {
                val eleObj = jsonArray.optJSONObject(i)
                graphDataList.add(UsageGraphData.mapWithJSON(eleObj))
            }

            return AppData.Success(graphDataList)
        } catch (je: JSONException) {
            je.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return AppData.Error(getGenericMessage())
    }

    /**
     * Reads "waterUsages" in server order. GET_DEMAND_WATER also uses this method.
     */
    fun parseWaterGraphData(apiResponse: String): AppData<ArrayList<UsageGraphData>> {
        try {
            val jsonObject = JSONObject(apiResponse)
            val jsonArray = jsonObject.optJSONArray("waterUsages") ?: JSONArray()
            val graphDataList = ArrayList<UsageGraphData>()

            val jsLen = jsonArray.length()
            for (i in 0 until jsLen) {
                val eleObj = jsonArray.optJSONObject(i)
                graphDataList.add(UsageGraphData.mapWithJSON(eleObj))
            }

            return AppData.Success(graphDataList)
        } catch (je: JSONException) {
            je.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return AppData.Error(getGenericMessage())
    }

    /**
     * Reads "generationUsages" in server order. GET_NET_USAGE is routed here too, so net usage
     * responses must use that same key.
     */
    fun parseGenerationGraphData(apiResponse: String): AppData<ArrayList<UsageGraphData>> {
        try {
            val jsonObject = JSONObject(apiResponse)
            val jsonArray = jsonObject.optJSONArray("generationUsages") ?: JSONArray()
            val graphDataList = ArrayList<UsageGraphData>()

            val jsLen = jsonArray.length()
            for (i in 0 until jsLen) {
                val eleObj = jsonArray.optJSONObject(i)
                graphDataList.add(UsageGraphData.mapWithJSON(eleObj))
            }

            return AppData.Success(graphDataList)
        } catch (je: JSONException) {
            je.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return AppData.Error(getGenericMessage())
    }

    /**
     * Expects a top-level array of weather entries, mapped through mapWithJson. The DE variant
     * below expects a root object instead.
     */
    private fun parseWeatherResponseData(apiResponse: String): AppData<ArrayList<WeatherData>> {
        val weatherDataList = ArrayList<WeatherData>()

        try {
            val jsonArray = JSONArray(apiResponse)
            val jsLen = jsonArray.length()
            for (i in 0 until jsLen) {
                val eleObj = jsonArray.optJSONObject(i)
                weatherDataList.add(WeatherData.mapWithJson(eleObj))
            }

            return AppData.Success(weatherDataList)
        } catch (je: JSONException) {
            je.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return AppData.Error(getGenericMessage())
    }


    /**
     * Private, but reachable through the function reference passed for GET_GREEN_BUTTON_DATA_TAG.
     * It maps the whole root object.
     */
    private fun parseGreenButtonData(apiResponse: String): AppData<GreenButtonData> {

        try {
            val jsonObject = JSONObject(apiResponse)
            return AppData.Success(GreenButtonData.mapWithJSON(jsonObject))
        } catch (je: JSONException) {
            je.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return AppData.Error(getGenericMessage())
    }

    /**
     * Hands the root object to mapWithJsonDE, which itself returns the weather list. This is the
     * variant wired to GET_WEATHER_DATA.
     */
    fun parseWeatherResponseDataDE(apiResponse: String): AppData<ArrayList<WeatherData>> {
        val weatherDataList = ArrayList<WeatherData>()

        try {
            val jsonObject = JSONObject(apiResponse)
            return AppData.Success(WeatherData.mapWithJsonDE(jsonObject))
        } catch (je: JSONException) {
            je.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return AppData.Error(getGenericMessage())
    }

    /**
     * Reads the "GetCurrentRate" array, though the local is named jsonObject. A missing array
     * yields an empty list wrapped in Success.
     */
    fun parseUsageRatesData(apiResponse: String): AppData<ArrayList<UsageRatesData>> {
        val usageRatesDataList = ArrayList<UsageRatesData>()
        try {
            val jsonObject = JSONObject(apiResponse).optJSONArray("GetCurrentRate") ?: JSONArray()
            val jsLen = jsonObject.length()
            for (i in 0 until jsLen) {
                val eleObj = jsonObject.optJSONObject(i)
                usageRatesDataList.add(UsageRatesData.mapWithJson(eleObj))
            }
            return AppData.Success(usageRatesDataList)
        } catch (exception: JSONException) {
            exception.printStackTrace()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        return AppData.Error(getGenericMessage())
    }

    /**
     * Top-level array of meters, each mapped through the mapWithJson function reached via
     * UsageMeterData.CREATOR.
     */
    fun parseUsageMeterResponseData(apiResponse: String): AppData<ArrayList<UsageMeterData>> {
        val usageMeterDataList = ArrayList<UsageMeterData>()

        try {
            val jsonArray = JSONArray(apiResponse)
            val jsLen = jsonArray.length()
            for (i in 0 until jsLen) {
                val eleObj = jsonArray.optJSONObject(i)
                usageMeterDataList.add(UsageMeterData.CREATOR.mapWithJson(eleObj))
            }

            return AppData.Success(usageMeterDataList)
        } catch (je: JSONException) {
            je.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return AppData.Error(getGenericMessage())
    }

    /**
     * Routes by exact tag string, and the match is case-sensitive. Each branch passes the raw
     * response, the code and a reference to one parse method into an ApiParser helper, and that
     * helper decides how the result is produced. Tags with no branch fall through to
     * parseApiResponseErrorCode.
     */
    override fun parseApiResponse(apiResponse: String, requestTag: String, code: Int): AppData<Any> {

        when (requestTag) {
            "GET_USAGE" -> {
                return initBasicAppData(apiResponse, code, this::parseUsageResponseData)
            }
            "GET_METER_TYPE" -> {
                return initBasicAppData(apiResponse, code, this::parseMeterTypeData)
            }
            "GET_ELECTRIC" -> {
                // The only tag that uses initNewUsageGraphData, paired with the daily/hourly
                // electric mapper.
                return initNewUsageGraphData(
                    apiResponse,
                    code,
                    this::parseDailyHourlyElectricGraphData
                )
            }
            "GET_MONTHLY_ELECTRIC",
            "GET_MONTHLY_ELECTRIC_MISC",
            "GET_MONTHLY_ELECTRIC_ALT" -> {
                // Three monthly electric tags share the sorted electric parser, so their results
                // come back ordered by readDate.
                return initUsageGraphData(apiResponse, code, this::parseElectricGraphData)
            }
            "GET_GAS" -> {
                return initUsageGraphData(apiResponse, code, this::parseGasGraphData)
            }
            "GET_WATER" -> {
                return initUsageGraphData(apiResponse, code, this::parseWaterGraphData)
            }
            "GET_GENERATION" -> {
                return initUsageGraphData(apiResponse, code, this::parseGenerationGraphData)
            }
            "GET_NET_USAGE" -> {
                // Net usage is parsed with the generation parser and read from "generationUsages".
                return initUsageGraphData(apiResponse, code, this::parseGenerationGraphData)
            }
            "GET_COMPARE" -> {
                return initBasicAppData(apiResponse, code, this::parseCompareResponseData)
            }
            "GET_COMPARE_ELECTRIC" -> {
                return initUsageGraphData(
                    apiResponse,
                    code,
                    this::parseCompareElectricResponseData
                )
            }
            "GET_COMPARE_GAS" -> {
                return initUsageGraphData(apiResponse, code, this::parseCompareGasResponseData)
            }
            "GET_COMPARE_WATER" -> {
                return initUsageGraphData(
                    apiResponse,
                    code,
                    this::parseCompareWaterResponseData
                )
            }
            "GET_COMPARE_UTILITY_GAS_NEIGHBOUR" -> {
                // This tag and the five neighbour tags after it all call the same root-object
                // parser. Only the request tag differs between them.
                return initUsageGraphData(
                    apiResponse,
                    code,
                    this::parseCompareNeighbourResponseData
                )
            }
            "GET_COMPARE_UTILITY_ELECTRIC_NEIGHBOUR" -> {
                return initUsageGraphData(
                    apiResponse,
                    code,
                    this::parseCompareNeighbourResponseData
                )
            }
            "GET_COMPARE_UTILITY_WATER_NEIGHBOUR" -> {
                return initUsageGraphData(
                    apiResponse,
                    code,
                    this::parseCompareNeighbourResponseData
                )
            }
            "GET_COMPARE_ZIP_GAS_NEIGHBOUR" -> {
                return initUsageGraphData(
                    apiResponse,
                    code,
                    this::parseCompareNeighbourResponseData
                )
            }
            "GET_COMPARE_ZIP_ELECTRIC_NEIGHBOUR" -> {
                return initUsageGraphData(
                    apiResponse,
                    code,
                    this::parseCompareNeighbourResponseData
                )
            }
            "GET_COMPARE_ZIP_WATER_NEIGHBOUR" -> {
                return initUsageGraphData(
                    apiResponse,
                    code,
                    this::parseCompareNeighbourResponseData
                )
            }
            "GET_WEATHER_DATA" -> {
                // Weather goes through the DE variant, which expects an object root, not the
                // private array-based parser.
                return initBasicAppData(apiResponse, code, this::parseWeatherResponseDataDE)
            }
            "GET_HIGH_USAGE_DATA" -> {
                return initBasicAppData(apiResponse, code, this::parseHighUsageResponseData)
            }
            "SET_HIGH_USAGE_DATA" -> {
                return initBasicAppData(apiResponse, code, this::parseSetHighUsageResponseData)
            }
            "GET_PROJECTED_ELECTRIC" -> {
                return initBasicAppData(apiResponse, code, this::parseProjectedElectricData)
            }
            "GET_PROJECTED_GAS" -> {
                // Projected gas, water and all-usage use initUsageGraphData, while projected
                // electric above uses initBasicAppData.
                return initUsageGraphData(apiResponse, code, this::parseProjectedGasData)
            }
            "GET_PROJECTED_WATER" -> {
                return initUsageGraphData(apiResponse, code, this::parseProjectedWaterData)
            }
            "PROJECTED_USAGE_ALL" -> {
                return initUsageGraphData(apiResponse, code, this::parseProjectedUsageAll)
            }
            "GET_USAGE_RATES" -> {
                return initBasicAppData(apiResponse, code, this::parseUsageRatesData)
            }
            "GET_USAGE_METER" -> {
                return initBasicAppData(apiResponse, code, this::parseUsageMeterResponseData)
            }
            "DOWNLOAD_GREEN_DATA" -> {
                // Green data and usage downloads both return the raw "fileContents" string.
                return initBasicAppData(apiResponse, code, this::parseGreenDataExcel)
            }

            "DOWNLOAD_USAGE_DATA" -> {
                return initBasicAppData(apiResponse, code, this::parseGreenDataExcel)
            }
            "GET_GREEN_BUTTON_DATA_TAG" -> {
                return initBasicAppData(apiResponse, code, this::parseGreenButtonData)
            }
            "GET_DEMAND_ELECTRIC" -> {
                // Demand electric reuses the monthly electric parser, including its readDate sort.
                return initUsageGraphData(apiResponse, code, this::parseElectricGraphData)
            }
            "GET_DEMAND_WATER" -> {
                return initUsageGraphData(apiResponse, code, this::parseWaterGraphData)
            }
            "GET_DEMAND_RESPONSE" -> {
                return initBasicAppData(apiResponse, code, this::parseDemandResponseData)
            }
            "ENROLL_RATE_PLAN" -> {
                // A nonzero resultCode surfaces the server's returnMessage as the error text.
                return initBasicAppData(apiResponse, code, this::parseEnrollPlanData)
            }

            "GET_RATE_SIMULATOR_DATA" -> {
                return initBasicAppData(apiResponse, code, this::parseRateSimulatorData)
            }
            "GET_RATE_COMP_AND_ELIGIBILITY" -> {
                return initBasicAppData(apiResponse, code, this::parseRateCompAndElgData)
            }
            "GET_OPT_IN_CAMPAIGN" -> {
                // Requires an array root, because parseOptInCampaignData builds a JSONArray
                // directly from the body.
                return initBasicAppData(apiResponse, code, this::parseOptInCampaignData)
            }

        }
        // Reached only for tags with no branch above. The code and body go to the base class's
        // error handling.
        return parseApiResponseErrorCode(code, apiResponse)
    }

}
