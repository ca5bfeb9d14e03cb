/*
 * Holds one metric-system setting parsed from JSON with optString, so every field is an empty
 * string when its key is absent. toString formats the setting for display.
 */
package com.pelnelio.scm.application.data.database.entities

import com.google.gson.annotations.SerializedName
import org.json.JSONObject

class GetMetricSystemData {
    @SerializedName("configId")
    var metricSystemId:String = ""

    @SerializedName("Key")
    var key:String = ""

    @SerializedName("Value")
    var value:String = ""

    @SerializedName("format")
    var format:String = ""

    @SerializedName("type")
    var type:String = ""

    @SerializedName("sampleData")
    var sampleData:String = ""

    companion object {
        fun mapWithJson(jsonObject: JSONObject): GetMetricSystemData {
            return GetMetricSystemData().apply {
                metricSystemId = jsonObject.optString("configId")
                value = jsonObject.optString("value")
                format = jsonObject.optString("format")
                type = jsonObject.optString("type")
                sampleData = jsonObject.optString("sampleData")
                key = jsonObject.optString("Key")
            }
        }
    }
    /**
     * Joins id, format and sample: id 7, format "#.##" and sample "1.25" give "7 Format(#.##)
     * Sample Data(1.25)". Key, value and type are left out.
     */
    override fun toString(): String {
        return "$metricSystemId Format($format) Sample Data($sampleData)"
    }
}
