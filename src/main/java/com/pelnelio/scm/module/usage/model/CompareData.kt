/*
 * Models one comparison reading mapped from JSON, and parcels itself by writing only the source
 * JSON text, which createFromParcel maps again. Fields changed after mapping, or set on an object
 * with no dataObject, do not survive parceling.
 */
package com.pelnelio.scm.module.usage.model

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONArray
import org.json.JSONObject

class CompareData : Parcelable {
    var accountNumber = ""
    var usageValue = 0.0
    var mod = ""
    var yod = ""
    var usageCost = 0.0
    var readingFrom = ""
    var readingTo = ""
    var dataObject: JSONObject? = null

    /**
     * Copies only month, year, account and reading range; usage and cost stay 0.0 and dataObject
     * stays null, so a parceled copy comes back as mapWithJSON of an empty object.
     */
    fun copy(): CompareData {
        val data = CompareData()
        data.mod = mod
        data.yod = yod
        data.accountNumber = accountNumber
        data.readingFrom = readingFrom
        data.readingTo = readingTo
        return data
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dataObject?.toString())
    }

    companion object CREATOR : Parcelable.Creator<CompareData> {

        /*@param jsonArray every JSONObject entry of it is mapped to a [CompareData]
        @return the list of mapped compare data
        @see [JSONObject]*/
        fun mapWIthJSON(jsonArray: JSONArray): ArrayList<CompareData> {
            val list = ArrayList<CompareData>()
            for (i in 0 until jsonArray.length()) {
                // Entries that are not JSON objects, such as numbers or nulls, are skipped, so the
                // list can be shorter than the array.
                if (jsonArray.opt(i) is JSONObject) {
                    val jsonObject = jsonArray.optJSONObject(i)
                    jsonObject?.let {
                        list.add(mapWithJSON(it))
                    }
                }
            }
            return list
        }

        fun mapWithJSON(jsonObject: JSONObject): CompareData {
            val model = CompareData()
            model.accountNumber = jsonObject.optString("accountNumber")
            // optDouble gives NaN when consumption or amount is missing or not numeric.
            model.usageValue = jsonObject.optDouble("consumption")
            model.mod = jsonObject.optString("mod")
            model.yod = jsonObject.optString("yod")
            model.usageCost = jsonObject.optDouble("amount")
            model.readingFrom = jsonObject.optString("readingFrom")
            model.readingTo = jsonObject.optString("readingTo")
            model.dataObject = jsonObject
            return model
        }

        override fun newArray(size: Int): Array<CompareData?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): CompareData {
            // A null string, written when dataObject was null, is read as an empty object, giving
            // "" strings and NaN amounts.
            val dataJSON = parcel.readString() ?: "{}"
            return mapWithJSON(JSONObject(dataJSON))
        }
    }
}
