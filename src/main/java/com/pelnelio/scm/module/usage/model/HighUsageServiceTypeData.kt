/*
 * Maps high-usage service type entries from JSON, either as a single object or as a whole array,
 * with the array overload delegating each element to the object overload.
 */
package com.pelnelio.scm.module.usage.model

import com.pelnelio.scm.application.utils.parseInt
import org.json.JSONArray
import org.json.JSONObject

class HighUsageServiceTypeData {
    var unitID=-1
    var unitCode:String=""
    var serviceCode: String=""


    companion object{
        fun mapWithJSON(jsonObject: JSONObject):HighUsageServiceTypeData{
            val usageData=HighUsageServiceTypeData()
            // UnitID is read as a string and converted with parseInt, so the -1 default is
            // replaced in every mapped item.
            usageData.unitID=jsonObject.optString("UnitID").parseInt()
            usageData.unitCode=jsonObject.optString("UnitCode")
            usageData.serviceCode=jsonObject.optString("ServiceCode")
            return usageData
        }
        /**
         * Capacity is reserved for the full array length, but elements that are not JSON objects
         * are skipped. For example, an array holding an object, a number and an object yields two
         * items.
         */
        fun mapWithJSON(jsonArray: JSONArray):ArrayList<HighUsageServiceTypeData>{
            val arrayList= ArrayList<HighUsageServiceTypeData>(jsonArray.length())
            for (index in 0 until jsonArray.length()) {
                if (jsonArray.opt(index) is JSONObject) {
                    val obj = jsonArray.optJSONObject(index)
                    arrayList.add(HighUsageServiceTypeData.mapWithJSON(obj))
                }
            }
            return arrayList
        }
    }
}
