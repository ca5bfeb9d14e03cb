/*
 * Builds a usage summary from a response in which three keys each hold a JSON array encoded as a
 * string. mapWithJSON parses each string and reads only the first object of each array into the
 * color, weather-location and usage-period fields. Every other field, including the chart items,
 * keeps its default here.
 */
package com.pelnelio.scm.module.usage.model

import com.pelnelio.scm.application.utils.isNonEmptyString
import org.json.JSONArray
import org.json.JSONObject

class UsageDataSet {

    var average: Double = 0.0
    var highest: Double = 0.0
    var averageYear: Double = 0.0
    var highestYear: Double = 0.0
    var averageThisCharges: Double = 0.0
    var highestThisCharges: Double = 0.0
    var soFar: String = ""
    var soFarThisMonth: Double = 0.0
    var soFarThisMonthCharges: Double = 0.0
    var estimatedNextBill: Double = 0.0
    var estimatedNextBillUsage: Double = 0.0
    var expectedUsage: String = ""
    var peakLoad: String = ""

    var loadFactor: String = ""
    var soFarColorCode: String = ""
    var expectedUsageColorCode: String = ""
    var peakLoadColorCode: String = ""

    var loadFactorColorCode: String = ""
    var averageColorCode: String = ""
    var highestColorCode: String = ""
    /**
     * Defaults to two decimal places; mapWithJSON never changes it.
     */
    var upToDecimalPlaces: Int = 2

    var lowColor = ""
    var highColor = ""
    var midColor = ""
    var waterAllocationColor = ""
    var solarGenerationColor = ""

    var cityName = ""
    var stateName = ""
    var countryName = ""
    var weatherFromDate: String = ""
    var weatherToDate: String = ""
    var zipCode = ""

    var usageFromDate = ""
    var usageToDate = ""

    /**
     * True when at least one chart item has a demand value that isNonEmptyString accepts; an empty
     * list gives false.
     */
    fun isDemandValuesExist(): Boolean = usageChartDataItems.run {
        return any { isNonEmptyString(it.demandValue) }
    }

    var usageChartDataItems = ArrayList<UsageChartData>()

    companion object {

        fun mapWithJSON(jsonObject: JSONObject): UsageDataSet {
            val usageDataSet = UsageDataSet()

            // The value is a string, not a nested array, so it is parsed here. A non-empty string
            // that is not valid JSON array text makes the JSONArray constructor throw
            // JSONException, and this method does not catch it.
            jsonObject.optString("listUsageColor").run {
                if (isNonEmptyString(this)) {
                    val resultSet: JSONArray = JSONArray(this)
                    if (resultSet.length() > 0) {
                        // Only the first element is read; if that element is not an object, the
                        // defaults stay in place.
                        resultSet.optJSONObject(0)?.apply {
                            usageDataSet.lowColor = optString("LowColor")
                            usageDataSet.highColor = optString("HighColor")
                            usageDataSet.midColor = optString("MidColor")
                            usageDataSet.waterAllocationColor = optString("WaterAllocationColor")
                            usageDataSet.solarGenerationColor = optString("SolarGenerationColor")
                        }
                    }
                }
            }

            jsonObject.optString("objUsageGenerationResultSetOne").run {
                if (isNonEmptyString(this)) {
                    val resultSet: JSONArray = JSONArray(this)
                    if (resultSet.length() > 0) {
                        // The weather range comes from this set's FromDate and ToDate keys, while
                        // the usage range comes from the same key names in result set three.
                        resultSet.optJSONObject(0)?.apply {
                            usageDataSet.cityName = optString("CityName")
                            usageDataSet.stateName = optString("StateName")
                            usageDataSet.countryName = optString("CountryName")
                            usageDataSet.countryName = optString("CountryName")
                            usageDataSet.weatherFromDate = optString("FromDate")
                            usageDataSet.weatherToDate = optString("ToDate")
                            usageDataSet.zipCode = optString("Zipcode")
                        }
                    }
                }
            }

            jsonObject.optString("objUsageGenerationResultSetThree").run {
                if (isNonEmptyString(this)) {
                    val resultSet: JSONArray = JSONArray(this)
                    if (resultSet.length() > 0) {
                        resultSet.optJSONObject(0)?.apply {
                            usageDataSet.usageFromDate = optString("FromDate")
                            usageDataSet.usageToDate = optString("ToDate")
                        }
                    }
                }
            }

            return usageDataSet
        }

    }

}
