/*
 * Holds the headline figures and colour settings for a usage comparison chart, built from a JSON
 * response by mapWithJSON. The mapper reads only the first object of two JSON arrays that arrive
 * as strings. One array gives the headline figures and the other gives the colours and display
 * flags. Any field keeps its default when its array is blank or empty, or when the first entry is
 * not an object. The mapper never fills the four compareMe series lists, so a freshly mapped
 * instance reports isCompareDataEmpty() as true until a caller adds items.
 */
package com.pelnelio.scm.module.usage.model

import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.parseDouble
import org.json.JSONArray
import org.json.JSONObject

class CompareDataSet {

    var displayMonth: Int = 0

    /**
     * Sums the four series lists but not allCompareMeItems, so 3 current, 3 previous, 0 utility
     * and 2 zip items give 8 whatever allCompareMeItems holds.
     */
    fun getTotalItemSize(): Int {
        return compareMeCurrentItems.size +
                compareMePreviousItems.size +
                compareMeUtilityItems.size +
                compareMeZipItems.size
    }

    var isLastUsages: Boolean = false

    var soFar: Double = 0.0

    var peakLoad: Double = 0.0

    var loadFactor: Double = 0.0

    /**
     * Starts at 2, and mapWithJSON also passes 2 as the fallback when UpToDecimalPlaces is absent
     * or not a number.
     */
    var upToDecimalPlaces: Int = 2

    var expectedUsage: Double = 0.0

    var myBudget: Double = 0.0

    var lowColor: String = ""

    var highColor: String = ""

    var midColor: String = ""

    var waterAllocationColor: String = ""

    var solarGenerationColor: String = ""

    var comparePreviousColor: String = ""

    var compareUtilityColor: String = ""

    var compareCurrentColor: String = ""

    var compareZipColor: String = ""

    var compareMeCurrentItems: ArrayList<CompareChartData> = ArrayList()

    var compareMePreviousItems: ArrayList<CompareChartData> = ArrayList()

    var compareMeZipItems: ArrayList<CompareChartData> = ArrayList()

    var compareMeUtilityItems: ArrayList<CompareChartData> = ArrayList()

    var allCompareMeItems: ArrayList<CompareChartData> = ArrayList()

    fun isCompareDataAvailable(): Boolean {
        return !isCompareDataEmpty()
    }

    /**
     * True only when all four series lists are empty; allCompareMeItems is not checked, so a set
     * with items only there still counts as empty.
     */
    fun isCompareDataEmpty(): Boolean {
        return this.compareMeCurrentItems.isEmpty() &&
                this.compareMePreviousItems.isEmpty() &&
                this.compareMeUtilityItems.isEmpty() &&
                this.compareMeZipItems.isEmpty()
    }

    companion object {

        const val COMPARE_COLOR_MY_CURRENT = "#66CCA4"

        const val COMPARE_COLOR_PREVIOUS = "#66CCA4"

        const val COMPARE_COLOR_UTILITY = "#E5EA3F"

        const val COMPARE_COLOR_ZIP = "#145AC9"

        fun mapWithJSON(jsonObject: JSONObject): CompareDataSet {
            val model = CompareDataSet()
            // The value is a JSON array encoded as a string; non-empty text that is not a valid
            // array makes the JSONArray constructor throw JSONException, and nothing here catches
            // it.
            var response = jsonObject.optString("GetHeaderValue")
            if (isNonEmptyString(response)) {
                val arrayResult = JSONArray(response)
                if (arrayResult.length() > 0) {
                    // Only element 0 is read and later entries are ignored; if element 0 is not an
                    // object, every headline figure keeps its default.
                    val jsonObConsumption = arrayResult.optJSONObject(0)
                    if (jsonObConsumption != null) {
                        model.soFar = parseDouble(jsonObConsumption.optString("SoFar"), 0.0)
                        // PeakLoad and LoadFactor pass through clean before parsing, while SoFar,
                        // ExpectedUsage and MyBudget are parsed as they come; each figure gets 0.0
                        // as its parse default.
                        model.peakLoad = parseDouble(
                            clean(
                                jsonObConsumption.optString("PeakLoad")
                            ),
                            0.0
                        )
                        model.upToDecimalPlaces = jsonObConsumption.optInt("UpToDecimalPlaces", 2)
                        model.loadFactor =
                            parseDouble(clean(jsonObConsumption.optString("LoadFactor")), 0.0)

                        model.expectedUsage =
                            parseDouble(jsonObConsumption.optString("ExpectedUsage"), 0.0)

                        model.myBudget = parseDouble(jsonObConsumption.optString("MyBudget"), 0.0)
                    }
                }
            }
            // The colour array goes through the same steps as the header array, so if it is
            // missing the colours stay empty strings, isLastUsages stays false and displayMonth
            // stays 0.
            response = jsonObject.optString("listUsageColor")
            if (isNonEmptyString(response)) {
                val arrayResult = JSONArray(response)
                if (arrayResult.length() > 0) {
                    val jsonObColor = arrayResult.optJSONObject(0)
                    if (jsonObColor != null) {
                        model.lowColor = jsonObColor.optString("LowColor")

                        model.highColor = jsonObColor.optString("HighColor")

                        model.midColor = jsonObColor.optString("MidColor")

                        model.waterAllocationColor =
                            jsonObColor.optString("WaterAllocationColor")

                        model.solarGenerationColor =
                            jsonObColor.optString("SolarGenerationColor")

                        model.comparePreviousColor =
                            jsonObColor.optString("ComparePreviousColor")

                        model.compareUtilityColor =
                            jsonObColor.optString("CompareUtilityColor")

                        model.compareCurrentColor =
                            jsonObColor.optString("CompareCurrentColor")

                        // The key read here is CompareZipAllocationColor, which differs from the
                        // property name.
                        model.compareZipColor =
                            jsonObColor.optString("CompareZipAllocationColor")

                        model.isLastUsages = jsonObColor.optBoolean("IsLastUsages", false)

                        // optInt with no default yields 0 when DisplayMonth is absent or not
                        // numeric.
                        model.displayMonth = jsonObColor.optInt("DisplayMonth")

                    }
                }
            }
            return model
        }
    }
}
