/*
 * Holds one usage reading and builds it from a JSON object through one of two companion factories.
 * The factories copy raw strings, reformat the date strings, parse them into Date values and split
 * the reading-to date into a year and a 1-based month. They then fill colorCode and seasonName
 * from the derived getters, which depend on tierTou and readingFromAsDate already being set.
 * touValueInt, seasonValueInt and isTierValues turn the tier string and stored season into numbers
 * and flags, and makeClone copies every field into a new instance.
 */
package com.pelnelio.scm.module.usage.model

import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isEmptyString
import org.json.JSONObject
import java.util.Calendar
import java.util.Date
import java.util.Locale

class UsageGraphData {
    var accountNumber = ""
    var meterNumber = ""
    var readingFrom = ""
    var readingTo = ""
    /**
     * In mapWithJSON this keeps the raw JSON "readingTo", while readingTo itself is rebuilt from
     * usageAttribute2.
     */
    var readingToNew = ""
    var usageAttribute2 = ""
    /**
     * Each Date field starts as the construction time and keeps that value until a factory
     * overwrites it.
     */
    var readDateAsDate: Date = Date()
    var readingToAsDate: Date = Date()
    var readingToNewAsDate: Date = Date()
    var readingFromAsDate: Date = Date()
    var amount = ""
    var consumption = ""
    var tierTou = ""
    /**
     * Neither factory sets this, so it stays 0 unless a caller assigns it; makeClone still copies
     * it.
     */
    var tierTouIndex = 0
    var uom = ""
    var readDate = ""
    var ratePlan = ""
    var colorCode = ""
    var seasonName = ""
    var toYear: Int = 0
    /**
     * Holds 1..12, not the zero-based Calendar.MONTH value.
     */
    var toMonth: Int = 0
    var monthYearMMYYYYReadingTo="";
    var YYYY_MM_DD_ReadingTo = "";
    var YYYY_MM_DD_readingToNew = "";
    var generation = ""

    companion object{

        val MISC_COLOR_CODE = "#b3b1b3"
        val ON_PEAK_COLOR_CODE = "#0072ce"
        val OFF_PEAK_COLOR_CODE = "#8bb8e8"
        val SUPER_OFF_PEAK_COLOR_CODE = "#fedb00"
        val TIER1_COLOR_CODE = "#B88AE5"
        val TIER2_COLOR_CODE = "#7716D9"
        val TIER3_COLOR_CODE = "#472966"
        val GENERATION_COLOR_CODE = "#FFAA00"
        val REGULAR_COLOR_CODE = "#1d4f91"
        val DEMAND_COLOR_CODE = "#D45B5B"

         /**
          * These are compared against tierTou after it is lowercased with Locale.ROOT. Super
          * off-peak has two spellings, one with an underscore and one with a space, and both are
          * accepted.
          */
         val ON_PEAK_VALUE = "on-peak"
         val OFF_PEAK_VALUE = "off-peak"
         val SUPER_OFF_PEAK_VALUE = "super_off-peak"
         val SUPER_OFF_PEAK_VALUE_HOURLY = "super off-peak"
         val USAGE_MISC = "misc"
         val TIER1_VALUE = "1"
         val TIER2_VALUE = "2"
         val TIER3_VALUE = "3"

        /**
         * Reads the JSON keys and converts readingTo, readingFrom and readDate through the
         * "yyyy-MM-dd'T'HH:mm:ss" pattern. colorCode and seasonName are filled only at the end,
         * because their getters read tierTou and readingFromAsDate.
         */
        fun mapWithJSON(jsonObject: JSONObject): UsageGraphData {
            val usageDailyData = UsageGraphData()
            usageDailyData.accountNumber =
                clean(jsonObject.optString("accountNumber"))
            usageDailyData.meterNumber =
                clean(jsonObject.optString("meterNumber"))
            usageDailyData.readingFrom =
                clean(jsonObject.optString("readingFrom"))
            usageDailyData.readingToNew = clean(jsonObject.optString("readingTo"))
            usageDailyData.readingToNewAsDate = SCMDateUtils.convertToDate(usageDailyData.readingToNew, "yyyy-MM-dd'T'HH:mm:ss")
            usageDailyData.usageAttribute2 = clean(jsonObject.optString("usageAttribute2"))
            // usageAttribute2 is treated as a plain "yyyy-MM-dd" date and reformatted to the
            // timestamp pattern. The dates derived below (readingToAsDate, toYear, toMonth and the
            // MMyyyy and yyyy-MM-dd strings) come from this value, not from the JSON readingTo.
            usageDailyData.readingTo = SCMDateUtils.convertStringToGivenDateFormat(usageDailyData.usageAttribute2, "yyyy-MM-dd", "yyyy-MM-dd'T'HH:mm:ss")
            usageDailyData.readDate = clean(jsonObject.optString("readDate"))
            usageDailyData.readingToAsDate = SCMDateUtils.convertToDate(usageDailyData.readingTo, "yyyy-MM-dd'T'HH:mm:ss")
            // Uses the default time zone and locale. Calendar.MONTH is zero-based, so a March date
            // reads 2 and toMonth becomes 3.
            val cal = Calendar.getInstance()
            cal.time = usageDailyData.readingToAsDate
            usageDailyData.toYear = cal[Calendar.YEAR]
            usageDailyData.toMonth = cal[Calendar.MONTH] + 1
            usageDailyData.monthYearMMYYYYReadingTo = SCMDateUtils.convertStringToGivenDateFormat(usageDailyData.readingTo, "yyyy-MM-dd'T'HH:mm:ss", "MMyyyy")
            usageDailyData.YYYY_MM_DD_ReadingTo = SCMDateUtils.convertStringToGivenDateFormat(usageDailyData.readingTo, "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd")
            usageDailyData.YYYY_MM_DD_readingToNew = SCMDateUtils.convertStringToGivenDateFormat(usageDailyData.readingToNew, "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd")
            usageDailyData.readingFromAsDate =
                SCMDateUtils.convertToDate(usageDailyData.readingFrom, "yyyy-MM-dd'T'HH:mm:ss")
            usageDailyData.readDateAsDate =
                SCMDateUtils.convertToDate(usageDailyData.readDate, "yyyy-MM-dd'T'HH:mm:ss")
            usageDailyData.amount =
                clean(jsonObject.optString("amount"))
            usageDailyData.consumption =
                clean(jsonObject.optString("consumption"))
            // When "tier" is present it takes priority over "tierTou". If neither key is present,
            // optString yields an empty string.
            usageDailyData.tierTou =
                clean(jsonObject.optString(if (!jsonObject.has("tier")) "tierTou" else "tier")).lowercase(Locale.ROOT)
            // "NA" is cleared so it gets the regular color and a rank of 0 in touValueInt.
            if (usageDailyData.tierTou.equals("NA", ignoreCase = true)) usageDailyData.tierTou = ""

            usageDailyData.uom =
                clean(jsonObject.optString("uom"))
            usageDailyData.ratePlan =
                clean(jsonObject.optString("ratePlan"))
            usageDailyData.generation =
                clean(jsonObject.optString("generation"))
            // Both values are snapshots taken now; they do not follow later changes to tierTou or
            // readingFromAsDate.
            usageDailyData.colorCode = usageDailyData.colorCodeValue
            usageDailyData.seasonName = usageDailyData.seasonNameString
            return usageDailyData
        }

        /**
         * Parses a record whose readDate uses "MM/dd/yyyy". readingFrom and readingTo are both set
         * to the converted readDate. usageAttribute2, readingToNew and the yyyy-MM-dd fields keep
         * their defaults.
         */
        fun mapWithJsonDailyHourly(jsonObject: JSONObject): UsageGraphData {
            val usageHourlyDailyData = UsageGraphData()
            usageHourlyDailyData.accountNumber =
                clean(jsonObject.optString("accountNumber"))
            usageHourlyDailyData.meterNumber =
                clean(jsonObject.optString("meterNumber"))
            usageHourlyDailyData.consumption =
                clean(jsonObject.optString("consumption"))
            usageHourlyDailyData.uom =
                clean(jsonObject.optString("uom"))
            usageHourlyDailyData.readDate =
                clean(jsonObject.optString("readDate"))
            val dateFormatPattern: String
            // A readDate containing "am" or "pm" in any case, such as "03/15/2024 01:00:00 PM", is
            // parsed with the AM/PM marker pattern. Otherwise the 12-hour hh pattern is used with
            // no marker.
            dateFormatPattern = if (usageHourlyDailyData.readDate.contains("am", ignoreCase = true)
               || usageHourlyDailyData.readDate.contains("pm", ignoreCase = true)
            ) {
                "MM/dd/yyyy hh:mm:ss a"
            } else {
                "MM/dd/yyyy hh:mm:ss"
            }
            usageHourlyDailyData.readDate =
                SCMDateUtils.convertStringToGivenDateFormat(
                    usageHourlyDailyData.readDate,
                    dateFormatPattern,
                    "yyyy-MM-dd'T'HH:mm:ss"
                )
            // Because from, to and read dates share one timestamp, the season comes from the
            // readDate month.
            usageHourlyDailyData.readingFrom =
                usageHourlyDailyData.readDate
            usageHourlyDailyData.readingTo =
                usageHourlyDailyData.readDate
            usageHourlyDailyData.readingToAsDate =
                SCMDateUtils.convertToDate(usageHourlyDailyData.readingTo, "yyyy-MM-dd'T'HH:mm:ss")
            usageHourlyDailyData.readingFromAsDate =
                SCMDateUtils.convertToDate(usageHourlyDailyData.readingFrom, "yyyy-MM-dd'T'HH:mm:ss")
            usageHourlyDailyData.readDateAsDate =
                SCMDateUtils.convertToDate(usageHourlyDailyData.readDate, "yyyy-MM-dd'T'HH:mm:ss")
            val cal = Calendar.getInstance()
            cal.time = usageHourlyDailyData.readingToAsDate
            usageHourlyDailyData.toYear = cal[Calendar.YEAR]
            usageHourlyDailyData.toMonth = cal[Calendar.MONTH] + 1
            // This is plain concatenation with no padding: March 2024 gives "32024", whereas
            // mapWithJSON formats "MMyyyy" and gives "032024".
            usageHourlyDailyData.monthYearMMYYYYReadingTo = "" + usageHourlyDailyData.toMonth + usageHourlyDailyData.toYear
            usageHourlyDailyData.amount =
                clean(jsonObject.optString("amount"))
            usageHourlyDailyData.tierTou =
                clean(jsonObject.optString(if (!jsonObject.has("tier")) "tierTou" else "tier")).lowercase(Locale.ROOT)
            if (usageHourlyDailyData.tierTou.equals("NA", ignoreCase = true))
                usageHourlyDailyData.tierTou = ""
            usageHourlyDailyData.ratePlan =
                clean(jsonObject.optString("ratePlan"))
            // This factory reads generation from the "unitGenerated" key, while mapWithJSON reads
            // "generation".
            usageHourlyDailyData.generation =
                clean(jsonObject.optString("unitGenerated"))
            usageHourlyDailyData.colorCode =
                usageHourlyDailyData.colorCodeValue
            usageHourlyDailyData.seasonName =
                usageHourlyDailyData.seasonNameString
            return usageHourlyDailyData
        }
    }

    /**
     * Compares the lowercased tierTou against each known value. Any other string, including an
     * empty one, maps to REGULAR_COLOR_CODE.
     */
    val colorCodeValue: String
        get() {
            return if (tierTou.lowercase(Locale.ROOT) == SUPER_OFF_PEAK_VALUE ||
                tierTou.lowercase(Locale.ROOT) == SUPER_OFF_PEAK_VALUE_HOURLY
            ) {
                SUPER_OFF_PEAK_COLOR_CODE
            } else if (tierTou.lowercase(Locale.ROOT) == USAGE_MISC) {
                MISC_COLOR_CODE
            } else if (tierTou.lowercase(Locale.ROOT) == OFF_PEAK_VALUE) {
                OFF_PEAK_COLOR_CODE
            } else if (tierTou.lowercase(Locale.ROOT) == ON_PEAK_VALUE) {
                ON_PEAK_COLOR_CODE
            } else if (tierTou.lowercase(Locale.ROOT) == TIER1_VALUE) {
                TIER1_COLOR_CODE
            } else if (tierTou.lowercase(Locale.ROOT) == TIER2_VALUE) {
                TIER2_COLOR_CODE
            } else if (tierTou.lowercase(Locale.ROOT) == TIER3_VALUE) {
                TIER3_COLOR_CODE
            } else {
                if (isEmptyString(tierTou.lowercase(Locale.ROOT))) {
                    REGULAR_COLOR_CODE
                } else REGULAR_COLOR_CODE
            }
        }

    /**
     * Picks the season from the zero-based month of readingFromAsDate. December, January and
     * February are winter, so a June reading (MONTH 5) gives "Summer".
     */
    val seasonNameString: String
        get() {
            val cal = Calendar.getInstance()
            cal.time = readingFromAsDate
            var seasonName = ""
            when (cal[Calendar.MONTH]) {
                0, 1, 11 // winter
                -> seasonName = "Winter"
                2, 3, 4 // spring
                -> seasonName = "Spring"

                5, 6, 7 // summer
                -> seasonName = "Summer"
                8, 9, 10 // fall
                -> seasonName = "Fall"
                else -> {}
            }
            return seasonName
        }

    /**
     * Reads the stored seasonName field rather than recomputing it, and returns 0 when that field
     * is blank or unrecognised.
     */
    val seasonValueInt: Int
        get() = when (seasonName) {
            "Winter" -> 1
            "Spring" -> 2
            "Summer" -> 3
            "Fall" -> 4
            else -> 0
        }

    /**
     * Ranks tiers from super off-peak (7) down through off-peak, on-peak, misc, tier 3 and tier 2
     * to tier 1 (1). Any other value, including an empty string, gives 0.
     */
    val touValueInt: Int
        get() {
            val tierTouLC = tierTou.lowercase(Locale.ROOT)
            return if (tierTouLC == SUPER_OFF_PEAK_VALUE || tierTouLC == SUPER_OFF_PEAK_VALUE_HOURLY) {
                7
            } else if (tierTouLC == OFF_PEAK_VALUE) {
                6
            } else if (tierTouLC == ON_PEAK_VALUE) {
                5
            } else if (tierTouLC == USAGE_MISC) {
                4
            } else if (tierTouLC == TIER3_VALUE) {
                3
            } else if (tierTouLC == TIER2_VALUE) {
                2;
            }  else if (tierTouLC == TIER1_VALUE) {
                1
            }else
                0
        }

    /**
     * Matches the same eight comparisons as touValueInt, so it is true exactly when touValueInt is
     * non-zero.
     */
    val isTierValues: Boolean
        get() {
            val tierTouLC = tierTou.lowercase(Locale.ROOT)
            return (tierTouLC == SUPER_OFF_PEAK_VALUE || tierTouLC == SUPER_OFF_PEAK_VALUE_HOURLY || tierTouLC == OFF_PEAK_VALUE || tierTouLC == ON_PEAK_VALUE || tierTouLC == USAGE_MISC || tierTouLC == TIER3_VALUE || tierTouLC == TIER2_VALUE || (tierTouLC == TIER1_VALUE))
        }

    /**
     * Copies all fields by assignment. The Date objects are therefore shared with the original, so
     * mutating one in place changes both. colorCode and seasonName are copied, not recomputed.
     */
    fun makeClone(): UsageGraphData {
        val clone = UsageGraphData()
        clone.accountNumber = accountNumber
        clone.meterNumber = meterNumber
        clone.readingFrom = readingFrom
        clone.readingTo = readingTo
        clone.readDateAsDate = readDateAsDate
        clone.readingToAsDate = readingToAsDate
        clone.readingFromAsDate = readingFromAsDate
        clone.amount = amount
        clone.consumption = consumption
        clone.tierTou = tierTou
        clone.tierTouIndex = tierTouIndex
        clone.uom = uom
        clone.readDate = readDate
        clone.ratePlan = ratePlan
        clone.colorCode = colorCode
        clone.seasonName = seasonName
        clone.toYear = toYear
        clone.toMonth = toMonth
        clone.monthYearMMYYYYReadingTo = monthYearMMYYYYReadingTo
        clone.generation = generation
        clone.usageAttribute2 = usageAttribute2
        clone.YYYY_MM_DD_ReadingTo = YYYY_MM_DD_ReadingTo
        clone.YYYY_MM_DD_readingToNew = YYYY_MM_DD_readingToNew
        clone.readingToNew = readingToNew
        clone.readingToNewAsDate = readingToNewAsDate
        return clone
    }
}
