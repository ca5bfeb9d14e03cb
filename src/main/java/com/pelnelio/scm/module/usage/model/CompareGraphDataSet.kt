/*
 * Builds the series of a compare graph from one JSON object whose array-valued keys are read as
 * strings and reparsed into CompareGraphData rows. Rows under current and previous are tagged with
 * the matching CompareChartData compare type. The electric-neighbour, water and gas keys all feed
 * the single untagged compareItems list. Each list keeps its empty default unless its key yields
 * at least one element.
 */
package com.pelnelio.scm.module.usage.model

import com.pelnelio.scm.application.utils.isNonEmptyString
import org.json.JSONArray
import org.json.JSONObject

class CompareGraphDataSet {
    /**
     * Each list starts empty and is replaced by mapWithJSON rather than appended to.
     */
    var compareMeCurrentItems = ArrayList<CompareGraphData>()
    var compareMePreviousItems = ArrayList<CompareGraphData>()
    var compareItems = ArrayList<CompareGraphData>()

    companion object {
        fun mapWithJSON(jsonObject: JSONObject): CompareGraphDataSet {
            val dataSet = CompareGraphDataSet()
            // optString returns an array's JSON text, which JSONArray parses back; an empty or
            // missing value skips the block, but text that is not a JSON array throws
            // JSONException out of this method.
            var value = jsonObject.optString("current")
            if (value.isNonEmptyString()) {
                val jsonArray = JSONArray(value)
                if (jsonArray.length() > 0) {
                    val list = ArrayList<CompareGraphData>()
                    for (index in 0 until jsonArray.length()) {
                        val jsonRowObject = jsonArray.optJSONObject(index)
                        // Elements that are not JSON objects, such as nulls or numbers, are
                        // dropped, so the list can be shorter than the array.
                        if (jsonRowObject != null) {
                            val item = CompareGraphData.mapWithJSON(jsonRowObject)
                            item.compareType = CompareChartData.COMPARE_TYPE_CURRENT
                            list.add(item)
                        }
                    }
                    dataSet.compareMeCurrentItems = list
                }
            }

            value = jsonObject.optString("previous")
            if (value.isNonEmptyString()) {
                val jsonArray = JSONArray(value)
                if (jsonArray.length() > 0) {
                    val list = ArrayList<CompareGraphData>()
                    for (index in 0 until jsonArray.length()) {
                        val jsonRowObject = jsonArray.optJSONObject(index)
                        if (jsonRowObject != null) {
                            val item = CompareGraphData.mapWithJSON(jsonRowObject)
                            item.compareType = CompareChartData.COMPARE_TYPE_PREVIOUS
                            list.add(item)
                        }
                    }
                    dataSet.compareMePreviousItems = list
                }
            }

            // The three compare keys below are read in order and each non-empty array overwrites
            // compareItems, so if electric-neighbour and gas both have rows, only the gas rows
            // remain.
            value = jsonObject.optString("compareElectricNeighbour")
            if (value.isNonEmptyString()) {
                val jsonArray = JSONArray(value)
                if (jsonArray.length() > 0) {
                    val list = ArrayList<CompareGraphData>()
                    for (index in 0 until jsonArray.length()) {
                        val jsonRowObject = jsonArray.optJSONObject(index)
                        if (jsonRowObject != null) {
                            // No compareType is set, so these rows keep the empty string from
                            // CompareGraphData.
                            val item = CompareGraphData.mapWithJSON(jsonRowObject)
                            list.add(item)
                        }
                    }
                    dataSet.compareItems = list
                }
            }
            value = jsonObject.optString("compareWaterMaster")
            if (value.isNonEmptyString()) {
                val jsonArray = JSONArray(value)
                if (jsonArray.length() > 0) {
                    val list = ArrayList<CompareGraphData>()
                    for (index in 0 until jsonArray.length()) {
                        val jsonRowObject = jsonArray.optJSONObject(index)
                        if (jsonRowObject != null) {
                            val item = CompareGraphData.mapWithJSON(jsonRowObject)
                            list.add(item)
                        }
                    }
                    dataSet.compareItems = list
                }
            }
            value = jsonObject.optString("compareGasMaster")
            if (value.isNonEmptyString()) {
                val jsonArray = JSONArray(value)
                if (jsonArray.length() > 0) {
                    val list = ArrayList<CompareGraphData>()
                    for (index in 0 until jsonArray.length()) {
                        val jsonRowObject = jsonArray.optJSONObject(index)
                        if (jsonRowObject != null) {
                            val item = CompareGraphData.mapWithJSON(jsonRowObject)
                            list.add(item)
                        }
                    }
                    dataSet.compareItems = list
                }
            }
            return dataSet
        }
    }
}
