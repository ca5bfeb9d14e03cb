/*
 * Models one rate entry from a JSON response, such as a plan type, time or tier range, with a rate
 * and an optional color. Its chart value is the rate parsed to a float. Its color is the parsed
 * colour string or a fixed blue resource when that string is empty.
 */
package com.pelnelio.scm.module.usage.model

import android.graphics.Color
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.parseFloat
import com.pelnelio.scm.application.utils.toDecimalPlaces
import org.json.JSONObject

class UsageRatesData : ISCMChartData {
    var planType: String = ""
    var type: String = ""
    var currentTime: String = ""
    var rate: String = ""
    var timeMeridian: String = ""
    var colour: String = ""
    var tierName: String = ""
    var tierFrom: String = ""
    var tierTo: String = ""

    override fun getValue(): Float {
        return rate.parseFloat()
    }

    val color: Int
        get() {
            // Color.parseColor throws IllegalArgumentException when colour is set but malformed.
            return if (colour.isNonEmptyString()) Color.parseColor(colour) else ColorUtils.getColor(
                R.color.fb_blue
            )
        }

    override fun compareTo(other: ISCMChartData): Int {
        // Reports every pair as equal, so stable sorts keep the input order of rates.
        return 0
    }

    companion object {
        /**
         * A null object or missing keys leave the fields as cleaned empty strings. Keys are
         * case-sensitive, and only "colour" is lowercase.
         */
        fun mapWithJson(jSonObj: JSONObject?): UsageRatesData {
            val json = jSonObj ?: JSONObject()
            return UsageRatesData().apply {
                this.planType = json.optString("PlanType").clean()
                this.type = json.optString("Type").clean()
                this.currentTime = json.optString("CurrentTime").clean()
                // The rate is passed through toDecimalPlaces(2) before storage, so getValue parses
                // that result.
                this.rate = json.optString("Rate").clean().toDecimalPlaces(2)
                this.timeMeridian = json.optString("TimeMeridian").clean()
                this.colour = json.optString("colour").clean()
                this.tierName = json.optString("TierName").clean()
                this.tierFrom = json.optString("TierFrom").clean()
                this.tierTo = json.optString("TierTo").clean()
            }
        }
    }

}
