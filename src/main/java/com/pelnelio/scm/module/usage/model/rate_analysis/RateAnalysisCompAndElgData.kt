/*
 * Turns a rate-analysis JSON response into plain Kotlin objects. The top level holds the current
 * category, flags and message, plus four lists, each read from a child object's "results" array.
 * The top-level mapWithJson hands each list to the nested type's mapWithJsonArray, which loops
 * over the array and calls that type's mapWithJson for each entry. HighLevel and RateCompare
 * descend the same way into their own nested arrays. AlPrice keeps only entries for one rate
 * category and sorts price tiers into fixed fields by week indicator, season and tier name.
 * Objects are built fresh on each call and share no state.
 */
package com.pelnelio.scm.module.usage.model.rate_analysis

import com.pelnelio.scm.application.base_network.models.IBaseModel
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.parseDouble
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds one parsed response. Fields default to empty strings, false and null lists, and only
 * mapWithJson fills them, so an instance made with the constructor alone stays in that default
 * state.
 */
class RateAnalysisCompAndElgData : IBaseModel {
    var currentRateCategory: String = ""
    var compareFlag: String = ""
    /**
     * Derived from the same "compareFlag" text as compareFlag, and true only for "X" or "x". So
     * "Y", "" or a missing key all give false, while compareFlag keeps the raw text.
     */
    var compareFlagBoolean: Boolean = false
    var eligibility: String = ""
    var resultCode: String = ""
    /**
     * Set from "histCompFlag" in mapWithJson, not from a key of the same name.
     */
    var isHistoricalShow: Boolean = false
    var returnMessage: String = ""

    /**
     * These are null only before mapping: mapWithJson assigns a list to all four, and the list is
     * empty when the source array is absent.
     */
    var repRateCategoryList: ArrayList<RepRateCategory>? = null
    var highLevelList: ArrayList<HighLevel>? = null
    var rateCompareList: ArrayList<RateCompare>? = null
    var alPriceList: ArrayList<AlPrice>? = null

    companion object {
        /**
         * Reads keys with optString, so a missing key leaves an empty string instead of throwing.
         * Each list comes from jsonObject[name]["results"]. If either the named object or its
         * "results" array is missing, an empty JSONArray is passed and the list ends up empty
         * rather than null.
         */
        fun mapWithJson(jsonObject: JSONObject): RateAnalysisCompAndElgData {
            val rateAnalysisCompAndElgData = RateAnalysisCompAndElgData()
            rateAnalysisCompAndElgData.currentRateCategory =
                jsonObject.optString("currentRateCategory")

            rateAnalysisCompAndElgData.compareFlag = jsonObject.optString("compareFlag")
            rateAnalysisCompAndElgData.compareFlagBoolean =
                jsonObject.optString("compareFlag").equals("X", true)
            rateAnalysisCompAndElgData.eligibility = jsonObject.optString("eligibility")
            rateAnalysisCompAndElgData.resultCode = jsonObject.optString("resultCode")
            rateAnalysisCompAndElgData.returnMessage = jsonObject.optString("returnMessage")

            // Entries of this "results" array must be JSON objects.
            // RepRateCategory.mapWithJsonArray stores each optJSONObject result in a non-null
            // variable, and that assignment throws on a null.
            rateAnalysisCompAndElgData.repRateCategoryList =
                RepRateCategory.mapWithJsonArray(
                    jsonObject.optJSONObject("repRateCategory")?.optJSONArray(
                        "results"
                    ) ?: JSONArray()
                )

            rateAnalysisCompAndElgData.highLevelList =
                HighLevel.mapWithJsonArray(
                    jsonObject.optJSONObject("highLevel")?.optJSONArray(
                        "results"
                    ) ?: JSONArray()
                )

            // This list is filtered: only entries whose rateCategory is VR-1G survive. For
            // example, an array of three prices with one VR-1G entry gives a one-item list.
            rateAnalysisCompAndElgData.alPriceList =
                AlPrice.mapWithJsonArray(
                    jsonObject.optJSONObject("alPrice")?.optJSONArray(
                        "results"
                    ) ?: JSONArray()
                )

            rateAnalysisCompAndElgData.rateCompareList =
                RateCompare.mapWithJsonArray(
                    jsonObject.optJSONObject("rateCompare")?.optJSONArray(
                        "results"
                    ) ?: JSONArray()
                )
            // Lowercasing before comparing with "x" makes this match case-insensitive, the same
            // rule that equals("X", true) applies to compareFlag. For example, "X" becomes "x" and
            // sets isHistoricalShow to true, while "XX" or "" give false.
            val key = jsonObject.optString("histCompFlag").lowercase()
            rateAnalysisCompAndElgData.isHistoricalShow = key == "x"

            return rateAnalysisCompAndElgData
        }
    }

    /**
     * One rate category reported for the account together with its eligibility text, both kept as
     * raw strings.
     */
    class RepRateCategory {
        var rateCategory: String = ""
        var eligibility: String = ""

        companion object {
            fun mapWithJson(jsonObject: JSONObject): RepRateCategory {
                val repRateCategory = RepRateCategory()
                repRateCategory.rateCategory = jsonObject.optString("rateCategory")
                repRateCategory.eligibility = jsonObject.optString("eligibility")
                return repRateCategory
            }

            /**
             * Builds the list in array order. For an entry that is not a JSON object,
             * optJSONObject returns null, and assigning that to the non-null json variable throws,
             * so the whole mapping fails instead of skipping the entry.
             */
            fun mapWithJsonArray(jsonArray: JSONArray): ArrayList<RepRateCategory> {
                val list = ArrayList<RepRateCategory>()
                for (index in 0 until jsonArray.length()) {
                    val json: JSONObject = jsonArray.optJSONObject(index)
                    list.add(RepRateCategory.mapWithJson(json))
                }
                return list
            }

            /**
             * Category codes compared against the server's rateCategory text. getDescription
             * matches them exactly and case-sensitively through when, while
             * AlPrice.mapWithJsonArray compares CATEGORY_VR_1G ignoring case. They are plain vals,
             * not const, so each read goes through the companion's getter.
             */
            val CATEGORY_VR_1 = "VR-1"
            val CATEGORY_VR_1G = "VR-1G"
            val CATEGORY_VR_1S = "VR-1S"
            val CATEGORY_VR_1T = "VR-1T"
            val CATEGORY_VR_DPR = "VR-DPR"
            val CATEGORY_VR_1EV = "VR-1EV"
            val CATEGORY_VNR_1 = "NR-1"
            val CATEGORY_NR_1T = "NR-1T"
            val CATEGORY_NR_1P = "NR-1P"
            val CATEGORY_VN_GS1 = "VN-GS1"
            val CATEGORY_VN_GS2 = "VN-GS2"
            val CATEGORY_VN_GS2T = "VN-GS2T"
            val CATEGORY_VE_100 = "VE-100"
            val CATEGORY_VE_120 = "VE-120"
            val CATEGORY_VE_130 = "VE-130"
            val CATEGORY_NN_5 = "NN-5"
            val CATEGORY_NN_5P = "NN-5P"
            val CATEGORY_NN_30 = "NN-30"
            val CATEGORY_NN_42 = "NN-42"
            val CATEGORY_VC_5VA = "VC-5VA"
            val CATEGORY_VC_6VA = "VC-6VA"
        }
    }


    /**
     * One row of the high-level rate comparison: the category, a yearly cost estimate, a
     * difference and enrollment reasons.
     */
    class HighLevel {
        var rateCategory: String = ""
        var estimatedcostperyear = 0.0
        var estimatedcostperyearIsNotAvaiolable = true
        var rateCategoryDesc: String = ""
        var rateChangeAuto: String = ""
        var difference = 0.0
        /**
         * Tracks the sign from both the parsed number and the raw text of "difference";
         * mapWithJson sets it on every mapped row.
         */
        var differenceIsNegative = false
        var rateCategoryText: String = ""
        var rateTOU: String = ""
        var enrollReasonList: ArrayList<EnrollReason>? = null
        /**
         * mapWithJson never sets this, so it stays false unless a caller assigns it after mapping.
         */
        var isCurrent: Boolean = false

        companion object {
            /**
             * Returns fixed text for a category code, or an empty string for any code not listed.
             * That includes the VR-1, VR-1G, VR-1S and VR-1T constants and any code that differs
             * in case or padding. The match is by String equality, so " NR-1" with a leading space
             * returns "". The method does not read or write rateCategoryDesc, which mapWithJson
             * takes from the JSON.
             */
            fun getDescription(
                category: String
            ): String {
                return when (category) {
                    RepRateCategory.CATEGORY_VR_DPR -> "DP-R is a residential rate schedule with variable pricing. This experimental rate schedule was closed in 2017 and is not open to new customers."
                    RepRateCategory.CATEGORY_VR_1EV -> "1EV is a residential rate schedule for customers that own or lease a licensed electric motor vehicle, subject to state inspection, which requires periodic battery charging. This experimental rate schedule was closed in 2018 and is not open to new customers."
                    RepRateCategory.CATEGORY_VNR_1 -> "Schedule 1 is the standard rate schedule for typical residential electricity service."
                    RepRateCategory.CATEGORY_NR_1T -> "The Time-of-Use rate schedule, also known as Schedule 1T, provides seasonal kilowatt-hour (kWh) charges for certain on-peak weekday hours, and a lower kWh charge for off-peak periods (late nights, weekends, and certain holidays)."
                    RepRateCategory.CATEGORY_NR_1P -> "The energy Time-of-Use rate schedule, also known as Schedule 1P, provides kilowatt-hour (kWh) charges for certain on-peak weekday hours and a lower kWh charge for off-peak periods (late nights, weekends, and certain holidays). Schedule 1P also includes seasonal on-peak kilowatt (kW) demand charges that are applied to the customer’s highest average kW of demand measured in any 30-minute interval during the on-peak hours of the current billing month."
                    RepRateCategory.CATEGORY_VN_GS1 -> "GS-1 is a standard commercial rate schedule for commercial customers having less than three peak measured demands of 30 kW or more within the current and previous 11 billing months."
                    RepRateCategory.CATEGORY_VN_GS2 -> "GS-2 is a standard commercial rate schedule for commercial customers having three peak measured demands of 30 kW or more and not more than two peak measured demands of 500 kW or more within the current and previous 11 billing months."
                    RepRateCategory.CATEGORY_VN_GS2T -> "GS-2T is a time-of-use rate schedule for commercial customers having three peak measured demands of 30 kW or more and not more than two peak measured demands of 500 kW or more within the current and previous 11 billing months."
                    RepRateCategory.CATEGORY_VE_100 -> "Virginia Schedule 100 is applicable to distribution, transmission and generation services to County or Municipal Customers for miscellaneous light and power service. "
                    RepRateCategory.CATEGORY_VE_120 -> "Virginia Schedule 120 is applicable for County or Municipal Customers requiring distribution, transmission, and generation services for water pumping, sewage pumping, or sewage disposal service."
                    RepRateCategory.CATEGORY_VE_130 -> "Virginia Schedule 130 is applicable for 50 kW or more of distribution, transmission, and generation services to County or Municipal Customers for miscellaneous light and power."
                    RepRateCategory.CATEGORY_NN_5 -> "Schedule 5 is a standard rate schedule for nonresidential Customers."
                    RepRateCategory.CATEGORY_NN_5P -> "Schedule 5P is a tTime-of-uUse rate schedule for nonresidential Customers requiring less than 500 kW of demand."
                    RepRateCategory.CATEGORY_NN_30 -> "North Carolina Schedule 30 is applicable for miscellaneous light and power service to any County, Municipal, or Housing Authority Customer. It is not applicable for breakdown, relay, or parallel operation service."
                    RepRateCategory.CATEGORY_NN_42 -> "North Carolina Schedule 42 is applicable for service to any all-electric public school or other all-electric public building owned or leased by a County, Municipality or Housing Authority provided certain requirements are met."
                    RepRateCategory.CATEGORY_VC_5VA -> "Virginia Schedule 5VA is applicable to Commonwealth of Virginia accounts requiring miscellaneous light and power service. A demand meter will be installed at any location where the Customer uses 3,000 kWh or more in any billing month."
                    RepRateCategory.CATEGORY_VC_6VA -> "Virginia Schedule 6VA is applicable to Commonwealth of Virginia accounts electing to receive 50 kW or more of distribution, transmission, and generation services for miscellaneous light and power."
                    else -> ""
                }
            }

            /**
             * Copies text fields as they are and parses the two numeric fields through
             * parseDouble. Each call builds a new HighLevel with its own enrollReasonList.
             */
            fun mapWithJson(jsonObject: JSONObject): HighLevel {
                val highLevel = HighLevel()
                highLevel.rateCategory = jsonObject.optString("rateCategory")
                // The raw text is kept in costText so it can be parsed twice: once with the
                // default fallback for the value, and once with a NaN fallback to tell whether a
                // number was present.
                val costText = jsonObject.optString("estimatedcostperyear")
                highLevel.estimatedcostperyear =
                    costText.parseDouble()
                // Set when "estimatedcostperyear" is missing, blank or does not give a number, and
                // cleared otherwise. The default of true remains on instances not built through
                // mapWithJson.
                highLevel.estimatedcostperyearIsNotAvaiolable = costText.parseDouble(Double.NaN).isNaN()
                highLevel.rateCategoryDesc = jsonObject.optString("rateCategoryDesc")
                highLevel.rateChangeAuto = jsonObject.optString("rateChangeAuto")
                // difference uses parseDouble's default fallback only, so unlike the cost estimate
                // no field tells a missing difference apart from a parsed one.
                highLevel.difference = jsonObject.optString("difference").parseDouble()
                // A value counts as negative if it parses below zero or if its text starts with a
                // minus sign. So a text such as "-0.00" is flagged by its sign even when its
                // parsed value is not below zero, and "-abc" is flagged whatever parseDouble
                // returns for it.
                if (highLevel.difference < 0 || jsonObject.optString("difference")
                        .startsWith("-")
                ) {
                    highLevel.differenceIsNegative = true
                } else {
                    highLevel.differenceIsNegative = false
                }
                highLevel.rateCategoryText = jsonObject.optString("rateCategoryText")
                highLevel.rateTOU = jsonObject.optString("rateTOU")

                // Same nested "results" pattern as the outer lists: a missing "enrollReasons"
                // object or array gives an empty list, never null.
                highLevel.enrollReasonList = EnrollReason.mapWithJsonArray(
                    jsonObject.optJSONObject("enrollReasons")?.optJSONArray(
                        "results"
                    ) ?: JSONArray()
                )

                return highLevel
            }

            /**
             * Each entry must be a JSON object. optJSONObject returns null for any other value,
             * and the !! then throws NullPointerException, which ends the whole mapping.
             */
            fun mapWithJsonArray(jsonArray: JSONArray): ArrayList<HighLevel> {
                val list = ArrayList<HighLevel>()
                for (index in 0 until jsonArray.length()) {
                    val json: JSONObject? = jsonArray.optJSONObject(index)
                    list.add(mapWithJson(json!!))
                }
                return list
            }
        }

        /**
         * A single reason text read from "value"; the list keeps the server's order.
         */
        class EnrollReason {
            var value: String = ""

            companion object {
                fun mapWithJson(jsonObject: JSONObject): EnrollReason {
                    val enrollReason = EnrollReason()
                    enrollReason.value = jsonObject.optString("value")
                    return enrollReason
                }

                /**
                 * Same rule as HighLevel.mapWithJsonArray: a non-object entry throws through the
                 * !! instead of being skipped.
                 */
                fun mapWithJsonArray(jsonArray: JSONArray): ArrayList<EnrollReason> {
                    val list = ArrayList<EnrollReason>()
                    for (index in 0 until jsonArray.length()) {
                        val json: JSONObject? = jsonArray.optJSONObject(index)
                        list.add(mapWithJson(json!!))
                    }
                    return list
                }
            }
        }
    }


    /**
     * Pairs a rate category with two lists of billing-period rows, read from the "lasT12" and
     * "nexT12" objects.
     */
    class RateCompare {
        var rateCategory: String = ""
        var lasT12: ArrayList<UsageData>? = null
        var nexT12: ArrayList<UsageData>? = null

        companion object {
            /**
             * Both lists come back empty, not null, when their object or its "results" array is
             * missing. The row count is whatever the server sends and is not checked against any
             * fixed length.
             */
            fun mapWithJson(jsonObject: JSONObject): RateCompare {
                val rateCompare = RateCompare()
                rateCompare.rateCategory = jsonObject.optString("rateCategory")

                rateCompare.lasT12 = UsageData.mapWithJsonArray(
                    jsonObject.optJSONObject("lasT12")?.optJSONArray(
                        "results"
                    ) ?: JSONArray()
                )

                rateCompare.nexT12 = UsageData.mapWithJsonArray(
                    jsonObject.optJSONObject("nexT12")?.optJSONArray(
                        "results"
                    ) ?: JSONArray()
                )

                return rateCompare
            }

            /**
             * As in RepRateCategory.mapWithJsonArray, a non-object entry throws at the assignment
             * to the non-null json variable.
             */
            fun mapWithJsonArray(jsonArray: JSONArray): ArrayList<RateCompare> {
                val list = ArrayList<RateCompare>()
                for (index in 0 until jsonArray.length()) {
                    val json: JSONObject = jsonArray.optJSONObject(index)
                    list.add(mapWithJson(json))
                }
                return list
            }
        }

        /**
         * Keeps dates, consumption and amount as raw strings. No parsing or format check happens
         * here, so callers must convert them.
         */
        class UsageData {
            var startOfBillPeriod: String = ""
            var endOfBillPeriod: String = ""
            var consumption: String = ""
            var netAmount: String = ""

            companion object {
                fun mapWithJson(jsonObject: JSONObject): UsageData {
                    val usageData = UsageData()

                    usageData.startOfBillPeriod = jsonObject.optString("startOfBillPeriod")
                    usageData.endOfBillPeriod = jsonObject.optString("endOfBillPeriod")
                    usageData.consumption = jsonObject.optString("consumption")
                    usageData.netAmount = jsonObject.optString("netAmount")
                    return usageData
                }

                fun mapWithJsonArray(jsonArray: JSONArray): ArrayList<UsageData> {
                    val list = ArrayList<UsageData>()
                    for (index in 0 until jsonArray.length()) {
                        val json: JSONObject = jsonArray.optJSONObject(index)
                        list.add(mapWithJson(json))
                    }
                    return list
                }
            }
        }
    }


    /**
     * All-in prices for one rate category. Ten tier slots cover weekend and weekday across two
     * season groups: weekends have super-off-peak and off-peak only, and weekdays add on-peak. A
     * slot stays null when the JSON has no matching tier.
     */
    class AlPrice {
        var rateCategory: String = ""
        var priceKey: String = ""
        var allInPrice: String = ""
        var description: String = ""
        var allPriceTierWeekendMaySepSuppOff: AllPriceTier? = null
        var allPriceTierWeekendMaySepOffPeak: AllPriceTier? = null
        var allPriceTierWeekendOctAprilSuppOff: AllPriceTier? = null
        var allPriceTierWeekendOctAprilOffPeak: AllPriceTier? = null

        var allPriceTierWeekdayMaySepSuppOff: AllPriceTier? = null
        var allPriceTierWeekdayMaySepOffPeak: AllPriceTier? = null
        var allPriceTierWeekdayMaySepOnPeak: AllPriceTier? = null

        var allPriceTierWeekdayOctAprilSuppOff: AllPriceTier? = null
        var allPriceTierWeekdayOctAprilOffPeak: AllPriceTier? = null
        var allPriceTierWeekdayOctAprilOnPeak: AllPriceTier? = null

        companion object {


            /**
             * Walks three nested "results" arrays: week indicators, then the seasons under each,
             * then the tiers under each season. Each recognized tier is stored in the field for
             * its week, season and tier name. A later tier for the same slot overwrites an earlier
             * one, and unrecognized tier names are ignored.
             */
            fun mapWithJson(jsonObject: JSONObject): AlPrice {
                val alPrice = AlPrice()
                alPrice.rateCategory = jsonObject.optString("rateCategory")
                alPrice.priceKey = jsonObject.optString("priceKey")
                alPrice.allInPrice = jsonObject.optString("allInPrice")
                alPrice.description = jsonObject.optString("description")
                // Missing navigation objects default to empty ones, so the loops simply run zero
                // times. For example, an entry without "zweekindicatoR_NAV" yields an AlPrice with
                // only its four text fields set.
                val nav = jsonObject.optJSONObject("zweekindicatoR_NAV") ?: JSONObject()
                val resultListJSONArray = nav.optJSONArray("results") ?: JSONArray()
                for (indexWeek in 0 until resultListJSONArray.length()) {
                    // Week entries here, like tier entries below, are not defaulted the way
                    // seasons are. A non-object entry gives null, and the following optString call
                    // throws.
                    val weekIndJsonObj = resultListJSONArray.optJSONObject(indexWeek)
                    // After clean, any value other than WEEKEND (ignoring case), including an
                    // empty one, takes the weekday branch.
                    val weekInd = clean(weekIndJsonObj.optString("weekInd"))

                    val zWeekIndSeasonNav =
                        weekIndJsonObj.optJSONObject("zWeekIndSeason_Nav")?.optJSONArray("results")
                            ?: JSONArray()
                    for (indexSeason in 0 until zWeekIndSeasonNav.length()) {
                        // A non-object season becomes an empty object. Its season text is "" and
                        // its tier array is empty, so it adds nothing.
                        val season = zWeekIndSeasonNav.optJSONObject(indexSeason) ?: JSONObject()
                        val seasonStr = season.optString("season")

                        val tierNav =
                            season.optJSONObject("zSeason_Nav")?.optJSONArray("results")
                                ?: JSONArray()
                        for (tier in 0 until tierNav.length()) {
                            val tierJsonObject = tierNav.optJSONObject(tier)
                            if (weekInd.equals("WEEKEND", true)) {
                                // Only this exact season text, ignoring case, selects the
                                // May-September fields. Every other season text falls to the
                                // OctApril fields, so two different non-matching seasons write
                                // into the same slots and the later one wins.
                                if (seasonStr.equals("MAY 1 - SEPTEMBER 30", true)) {
                                    // Tier names pass through clean and uppercase before matching,
                                    // so names that differ only in case still match. mapTierValues
                                    // stores the raw tier text. An ON-PEAK tier on a weekend has
                                    // no branch here and is dropped.
                                    when (clean(tierJsonObject.optString("tier")).uppercase()) {
                                        "SUPER_OFF-PEAK" -> {
                                            alPrice.allPriceTierWeekendMaySepSuppOff =
                                                mapTierValues(
                                                    AllPriceTier(),
                                                    tierJsonObject,
                                                    seasonStr
                                                )
                                        }

                                        "OFF-PEAK" -> {
                                            alPrice.allPriceTierWeekendMaySepOffPeak =
                                                mapTierValues(
                                                    AllPriceTier(),
                                                    tierJsonObject,
                                                    seasonStr
                                                )
                                        }
                                    }
                                } else {
                                    when (clean(tierJsonObject.optString("tier")).uppercase()) {
                                        "SUPER_OFF-PEAK" -> {
                                            alPrice.allPriceTierWeekendOctAprilSuppOff =
                                                mapTierValues(
                                                    AllPriceTier(),
                                                    tierJsonObject,
                                                    seasonStr
                                                )
                                        }

                                        "OFF-PEAK" -> {
                                            alPrice.allPriceTierWeekendOctAprilOffPeak =
                                                mapTierValues(
                                                    AllPriceTier(),
                                                    tierJsonObject,
                                                    seasonStr
                                                )
                                        }
                                    }
                                }
                            } else { // weekday
                                // Weekday branch: the same season split as for weekends, with
                                // ON-PEAK added as a third tier.
                                if (seasonStr.equals("MAY 1 - SEPTEMBER 30", true)) {
                                    when (clean(tierJsonObject.optString("tier")).uppercase()) {
                                        "SUPER_OFF-PEAK" -> {
                                            alPrice.allPriceTierWeekdayMaySepSuppOff =
                                                mapTierValues(
                                                    AllPriceTier(),
                                                    tierJsonObject,
                                                    seasonStr
                                                )
                                        }

                                        "OFF-PEAK" -> {
                                            alPrice.allPriceTierWeekdayMaySepOffPeak =
                                                mapTierValues(
                                                    AllPriceTier(),
                                                    tierJsonObject,
                                                    seasonStr
                                                )
                                        }

                                        "ON-PEAK" -> {
                                            alPrice.allPriceTierWeekdayMaySepOnPeak =
                                                mapTierValues(
                                                    AllPriceTier(),
                                                    tierJsonObject,
                                                    seasonStr
                                                )
                                        }
                                    }
                                } else { // any other season
                                    when (clean(tierJsonObject.optString("tier")).uppercase()) {
                                        "SUPER_OFF-PEAK" -> {
                                            alPrice.allPriceTierWeekdayOctAprilSuppOff =
                                                mapTierValues(
                                                    AllPriceTier(),
                                                    tierJsonObject,
                                                    seasonStr
                                                )
                                        }

                                        "OFF-PEAK" -> {
                                            alPrice.allPriceTierWeekdayOctAprilOffPeak =
                                                mapTierValues(
                                                    AllPriceTier(),
                                                    tierJsonObject,
                                                    seasonStr
                                                )
                                        }

                                        "ON-PEAK" -> {
                                            alPrice.allPriceTierWeekdayOctAprilOnPeak =
                                                mapTierValues(
                                                    AllPriceTier(),
                                                    tierJsonObject,
                                                    seasonStr
                                                )
                                        }
                                    }
                                }
                            }
                        }


                    }
                }

                return alPrice
            }

            /**
             * Keeps only entries whose rateCategory equals VR-1G ignoring case; others are skipped
             * without being mapped. A non-object entry is replaced by an empty object whose
             * rateCategory is "", so it is skipped instead of throwing.
             */
            fun mapWithJsonArray(jsonArray: JSONArray): ArrayList<AlPrice> {
                val list = ArrayList<AlPrice>()
                for (index in 0 until jsonArray.length()) {
                    val json: JSONObject = jsonArray.optJSONObject(index) ?: JSONObject()
                    val isRateCategory1G =
                        json.optString("rateCategory").equals(RepRateCategory.CATEGORY_VR_1G, true)

                    if (isRateCategory1G) {
                        list.add(AlPrice.mapWithJson(json))
                    }
                }
                return list
            }


            /**
             * Fills the passed tier in place and returns the same instance, so callers can assign
             * the result directly. The season comes from the enclosing season entry, while price,
             * tier and time are copied unchanged from the tier object.
             */
            private fun mapTierValues(
                allPriceTier: AllPriceTier,
                jsonObject: JSONObject,
                season: String
            ): AllPriceTier {
                allPriceTier.season = season
                allPriceTier.price = jsonObject.optString("price")
                allPriceTier.tier = jsonObject.optString("tier")
                allPriceTier.time = jsonObject.optString("time")
                return allPriceTier
            }
        }
    }

    /**
     * One tier's price, name, time text and season label, all kept as strings as received.
     */
    class AllPriceTier {
        var price: String = ""
        var tier: String = ""
        var time: String = ""
        var season: String = ""
    }
}
