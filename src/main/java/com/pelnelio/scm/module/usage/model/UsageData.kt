/*
 * Models one usage reading and passes it through a Parcel as its source JSON only. mapWithJSON
 * fills the fields and keeps the object in dataObject; writeToParcel writes that object as a
 * string, and CREATOR parses and maps it again.
 */
package com.pelnelio.scm.module.usage.model

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONArray
import org.json.JSONObject

class UsageData :Parcelable{

    var accountNumber = ""
    var meterNumber = ""
    var usageValue = 0.0
    var readingDate = ""
    var readingFrom = ""
    var readingTo = ""
    var usageCost = 0.0
    /**
     * Only this field is written to the parcel, so values set on the other fields after mapping
     * are lost when parcelled.
     */
    var dataObject: JSONObject? = null

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dataObject?.toString())
    }

    companion object CREATOR : Parcelable.Creator<UsageData> {

        override fun createFromParcel(parcel: Parcel): UsageData {
            // A null string, as written when dataObject is null, falls back to an empty object.
            val jsonString = parcel.readString() ?: "{}"
            val jsonObj = JSONObject(jsonString)
            return mapWithJSON(jsonObj)
        }

        override fun newArray(size: Int): Array<UsageData?> = arrayOfNulls(size)

        fun mapWithJSON(jsonObject: JSONObject): UsageData {
            val usage = UsageData()
            usage.apply {
                accountNumber = jsonObject.optString("accountNumber")
                meterNumber = jsonObject.optString("meterNumber")
                // optDouble gives NaN, not 0.0, when the key is missing or not numeric.
                usageValue = jsonObject.optDouble("usageValue")
                readingDate = jsonObject.optString("readingDate")
                readingFrom = jsonObject.optString("readingFrom")
                readingTo = jsonObject.optString("readingTo")
                usageCost = jsonObject.optDouble("usageCost")
            }
            usage.dataObject = jsonObject

            return usage
        }

        fun mapWithJSON(jsonArray: JSONArray): ArrayList<UsageData> {

            val usageList: ArrayList<UsageData> = ArrayList(0)

            for (i in 0 until jsonArray.length()) {
                val usageObj = jsonArray.opt(i)
                // Entries that are not objects are skipped, so the list can be shorter than the
                // array.
                if (usageObj is JSONObject) {
                    usageList.add(mapWithJSON(jsonArray.optJSONObject(i)))
                }
            }

            return usageList
        }
    }
}
