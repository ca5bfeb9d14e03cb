/*
 * Holds a neighbourhood ranking parsed from JSON: a rank string, neighbour counts and an average
 * amount. The companion builds instances from a JSONArray or a JSONObject. getJSONString writes
 * the same five keys back for a later round trip.
 */
package com.pelnelio.scm.module.efficiency.model

import com.pelnelio.scm.application.utils.parseDouble
import com.pelnelio.scm.application.utils.parseInt
import org.json.JSONArray
import org.json.JSONObject

class EfficiencyRank {
    /**
     * These defaults are used only by instances built directly, because mapWithJSON overwrites all
     * five fields. The defaults are consistent with each other: 12 below plus 25 above equals the
     * 37 total.
     */
    var rank: String = "14"
    var totalNeighbours: Int = 37
    var neighboursBelowAverage: Int = 12
    var neighboursAboveAverage: Int = 25
    var averageAmount: Double = 50.0

    companion object {
        private val KEY_RANK = "Rank"
        private val KEY_TOTAL_NEIGHBOURS = "TotalNeighbours"
        private val KEY_NEIGHBOURS_BELOW_AVG = "NeighboursBelowAverage"
        private val KEY_NEIGHBOURS_ABOVE_AVG = "NeighboursAboveAverage"
        private val KEY_AVG_AMOUNT = "AverageAmount"

        /**
         * Maps each array index in order to one EfficiencyRank; a zero-length array returns an
         * empty list.
         */
        fun mapWithJSON(jsonArray: JSONArray): ArrayList<EfficiencyRank> {
            val list = ArrayList<EfficiencyRank>()
            val count = jsonArray.length()
            for (i in 0 until count) {
                val jsonObject = jsonArray.optJSONObject(i)
                list.add(EfficiencyRank.mapWithJSON(jsonObject))
            }
            return list
        }

        fun mapWithJSON(jsonObject: JSONObject): EfficiencyRank {
            val efficiencyRank = EfficiencyRank()
            // The rank stays a string and is copied as is. The counts and the average are
            // converted with parseInt and parseDouble, and nothing checks that the below and above
            // counts add up to the total.
            efficiencyRank.rank = jsonObject.optString(KEY_RANK)
            efficiencyRank.neighboursBelowAverage = parseInt(jsonObject.optString(KEY_NEIGHBOURS_BELOW_AVG))
            efficiencyRank.totalNeighbours = parseInt(jsonObject.optString(KEY_TOTAL_NEIGHBOURS))
            efficiencyRank.neighboursAboveAverage = parseInt(jsonObject.optString(KEY_NEIGHBOURS_ABOVE_AVG))
            efficiencyRank.averageAmount = parseDouble(jsonObject.optString(KEY_AVG_AMOUNT))
            return efficiencyRank
        }
    }

    /**
     * The rank is written as a JSON string and the other four fields as JSON numbers. mapWithJSON
     * reads them all through optString, so this output parses back into the same values.
     */
    fun getJSONString(): String {
        val jo = JSONObject()
        jo.put(KEY_RANK, rank)
        jo.put(KEY_TOTAL_NEIGHBOURS, totalNeighbours)
        jo.put(KEY_NEIGHBOURS_BELOW_AVG, neighboursBelowAverage)
        jo.put(KEY_NEIGHBOURS_ABOVE_AVG, neighboursAboveAverage)
        jo.put(KEY_AVG_AMOUNT, averageAmount)
        return jo.toString()
    }
}
