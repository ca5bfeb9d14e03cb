/*
 * Represents a savings goal parsed from JSON and shows progress toward it as a whole percentage.
 * Parsing reads every field as text and converts the numbers with parseDouble and parseInt.
 * getJSONString writes the same keys back, so its output can be parsed again.
 */
package com.pelnelio.scm.module.efficiency.model

import com.pelnelio.scm.application.utils.parseDouble
import com.pelnelio.scm.application.utils.parseInt
import org.json.JSONArray
import org.json.JSONObject

class EfficiencyGoal {
    var currentSavings: Double = 0.0
    var maxSavings: Double = 0.0
    var eventId: String = ""
    var title: String = ""
    /**
     * The default of 1 applies only to instances created directly, because mapWithJSON overwrites
     * it.
     */
    var tipsCount: Int = 1

    companion object {
        private val KEY_GOAL_ID = "TipID"
        private val KEY_TITLE = "Title"
        private val KEY_MAX_SAVING = "MaxSaving"
        private val KEY_CURRENT_SAVING = "CurrentSaving"
        private val KEY_TIPS_ADDED = "TipsCount"

        fun mapWithJSON(jsonArray: JSONArray): ArrayList<EfficiencyGoal> {
            var mainLis: ArrayList<EfficiencyGoal> = ArrayList<EfficiencyGoal>()
            var jsonObject: JSONObject
            // For an empty array the range is 0..-1, which has no elements, so the result is an
            // empty list.
            for (i in 0..jsonArray.length() - 1) {
                jsonObject = jsonArray.optJSONObject(i)
                mainLis.add(EfficiencyGoal.mapWithJSON(jsonObject))
            }
            return mainLis
        }

        fun mapWithJSON(jsonObject: JSONObject): EfficiencyGoal {
            var event = EfficiencyGoal()
            event.eventId = jsonObject.optString(KEY_GOAL_ID)
            // Numbers are read as strings first, so a value sent either as 12.5 or as "12.5"
            // reaches parseDouble as the text "12.5".
            event.maxSavings = parseDouble(jsonObject.optString(KEY_MAX_SAVING))
            event.title = jsonObject.optString(KEY_TITLE)
            event.currentSavings = parseDouble(jsonObject.optString(KEY_CURRENT_SAVING))
            event.tipsCount = parseInt(jsonObject.optString(KEY_TIPS_ADDED))
            return event
        }
    }

    /**
     * Truncates toward zero: currentSavings 30 and maxSavings 120 give 3000 / 120 = 25, and 2 of 3
     * gives 66.66, which becomes 66. The result exceeds 100 when current is above max. With
     * maxSavings 0 the Double division gives Infinity, which toInt turns into Int.MAX_VALUE, or
     * NaN when current is also 0, which turns into 0.
     */
    fun getProgress(): Int {
        return ((currentSavings * 100) / maxSavings).toInt()
    }

    fun getJSONString(): String {
        var jo = JSONObject()
        jo.put(KEY_GOAL_ID, eventId)
        jo.put(KEY_TITLE, title)
        jo.put(KEY_MAX_SAVING, maxSavings)
        jo.put(KEY_CURRENT_SAVING, currentSavings)
        jo.put(KEY_TIPS_ADDED, tipsCount)
        return jo.toString()
    }
}
