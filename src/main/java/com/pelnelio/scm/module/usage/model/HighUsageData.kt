/*
 * Maps a JSON object's serviceUnitData and serviceTypeData arrays into two lists using each item
 * class's array mapper, and writes the unit settings back out as an XML string.
 */
package com.pelnelio.scm.module.usage.model

import org.json.JSONArray
import org.json.JSONObject

class HighUsageData {
    public var unitData: ArrayList<HighUsageServiceUnitData> = ArrayList(0)
    public var unitTypeData: ArrayList<HighUsageServiceTypeData> = ArrayList(0)

    companion object{

        fun mapWithJSON(jsonObject: JSONObject):HighUsageData {

            val usageData = HighUsageData()
            // A missing array becomes an empty one, so both lists are always assigned, possibly
            // empty.
            val highUsageServiceUnitDataArray = jsonObject.optJSONArray("serviceUnitData") ?: JSONArray()
            usageData.unitData =
                HighUsageServiceUnitData.mapWithJSON(highUsageServiceUnitDataArray)
            val highUsageServiceTypeDataArray = jsonObject.optJSONArray("serviceTypeData") ?: JSONArray()
            usageData.unitTypeData =
                HighUsageServiceTypeData.mapWithJSON(highUsageServiceTypeDataArray)
            return usageData
        }
    }
    /**
     * Only unitData is written, with each unit's own XML appended inside the root element in list
     * order. unitTypeData is not included, and an empty list yields just the opening and closing
     * tags.
     */
    fun createXMLString():String {
        val stringBuilder = StringBuilder("<HigUsageSetting>")
        unitData.forEach { highUsageServiceUnitData: HighUsageServiceUnitData ->
            stringBuilder.append(highUsageServiceUnitData.createXMLString())
        }
        stringBuilder.append("</HigUsageSetting>")
        return stringBuilder.toString()
    }
}
