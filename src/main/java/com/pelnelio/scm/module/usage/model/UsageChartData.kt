/*
 * One usage record read from a JSON object. mapWithJSON fills the fields; callers may then
 * recolour the record against a data set's average, test it against a date, or ask for its axis
 * label for a chosen duration. Fields that mapWithJSON does not read keep their defaults unless
 * they are set elsewhere.
 */
package com.pelnelio.scm.module.usage.model

import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.utils.parseBoolean
import com.pelnelio.scm.application.utils.parseDouble
import org.json.JSONObject
import java.util.Date
import kotlin.math.abs

class UsageChartData {

    var month: String = ""
    var year: String = ""
    var usageDate: String = ""
    var isAMI = false
    var usageValue = 0.0
    var billingSycle: String = ""
    var demandValue: String = ""
    var hourly: String = ""
    var toDate: String = ""
    var usageColorCode: String = ""
    var weatherUsageDate: String = ""
    var demandColorCode = UsageGraphData.DEMAND_COLOR_CODE
    var weatherData: WeatherData? = null
    var tierTou: String = ""
    var tierToutierTouIndex = 0
    var seasonName: String = ""
    var generationValue = 0.0
    var generationDate: String = ""
    var generationValueColorCode: String = UsageGraphData.GENERATION_COLOR_CODE


    /**
     * Picks the label by duration code. D and M format the usageDate argument, not the field, as a
     * day or a month, and expect the pattern yyyy-MM-dd'T'HH:mm:ss. H and MI return hourly, S
     * returns seasonName, and any other code gives an empty string.
     */
    fun getXAxisLabel(usageDate: String, selectedDuration: String): String {
        when (selectedDuration) {
            "D" -> return SCMDateUtils.parseDisplayableDailyFromDate(
                usageDate,
                "yyyy-MM-dd'T'HH:mm:ss"
            )
            "M" -> return SCMDateUtils.parseDisplayableMonthFromDate(
                usageDate,
                "yyyy-MM-dd'T'HH:mm:ss"
            )
            "H", "MI" -> return hourly
            "S" -> return seasonName
        }
        return ""
    }


    /**
     * Matches on the day first. When hourly is set, the date and time parsed from usageDate, a
     * space and hourly must also match, so an hourly record matches only its own slot. An
     * unparsable date gives false.
     */
    fun isSameDay(date: Date): Boolean {
        val parsedUsageDate = Utility.tryParsingDate(
            usageDate
        )
        var isSame = false
        if (parsedUsageDate != null) {
            isSame = Utility.isSameDay(date, parsedUsageDate)
            if (isSame) {
                if (!hourly.isEmptyString()) {
                    val usageDateTime = Utility.tryParsingDate(
                        usageDate + " " + hourly
                    )
                    isSame = usageDateTime != null && Utility.isSameDayTime(
                        date,
                        usageDateTime
                    )
                }
            }
        }
        return isSame
    }

    fun setUsageColorAsPerUsageValue(usageDataSet: UsageDataSet) {
        // Buckets the usage against the data set's average: with an average of 10, a usage of 5
        // gets the low colour, 8 gets mid and 12 gets high.
        if (usageValue <= usageDataSet.average / 2) {
            usageColorCode = usageDataSet.lowColor
        } else if (usageValue <= usageDataSet.average) {
            usageColorCode = usageDataSet.midColor
        } else if (usageValue > usageDataSet.average) {
            usageColorCode = usageDataSet.highColor
        }

        // The generation colour is reset on every call, whatever the usage value.
        generationValueColorCode = usageDataSet.solarGenerationColor
    }

    companion object {
        fun mapWithJSON(jsonObject: JSONObject): UsageChartData {
            return UsageChartData().apply {
                // optString returns an empty string for a missing key, so absent fields end up as
                // empty text, or as false or 0.0 through the parse defaults.
                month = jsonObject.optString("Month")
                year = jsonObject.optString("Year")
                usageDate = jsonObject.optString("UsageDate")
                isAMI = parseBoolean(jsonObject.optString("IsAMI"), false)
                usageValue = parseDouble(jsonObject.optString("UsageValue").clean(), 0.0)
                demandValue = jsonObject.optString("DemandValue").clean()
                hourly = jsonObject.optString("Hourly").clean()
                toDate = jsonObject.optString("ToDate").clean()
                usageColorCode = jsonObject.optString("UsageColorCode").clean()
                weatherUsageDate = jsonObject.optString("WeatherUsageDate").clean()
                seasonName = jsonObject.optString("SeasonName").clean()
                generationDate = jsonObject.optString("GenerationDate").clean()
                // Stored as a magnitude, so -4.5 in the JSON becomes 4.5; UsageBarData negates it
                // again when showing net usage.
                generationValue =
                    abs(parseDouble(jsonObject.optString("GenerationValue").clean(), 0.0))
            }
        }
    }


}
