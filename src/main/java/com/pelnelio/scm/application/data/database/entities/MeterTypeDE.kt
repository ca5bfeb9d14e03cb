/*
 * Parses a JSON array of meter records into MeterTypeDE objects. The Gson annotations name
 * capitalized keys, while mapWithJson reads camel-case keys by hand.
 */
package com.pelnelio.scm.application.data.database.entities

import com.google.gson.annotations.SerializedName
import org.json.JSONArray
import org.json.JSONObject
import java.io.Serializable

class MeterTypeDE : Serializable {

    @SerializedName("AccountNumber")
    var accountNumber: String = ""

    @SerializedName("AmiMeter")
    var amiMeter: Boolean = false

    @SerializedName("MeterNumber")
    var meterNumber: String = ""

    companion object {
        fun mapWithJson(facilityMaster: JSONArray?): ArrayList<MeterTypeDE> {
            val facilityMasterList = ArrayList<MeterTypeDE>()
            // A null array is treated as empty, so the caller gets an empty list rather than null.
            val jsonArray = facilityMaster ?: JSONArray()
            for (i in 0 until jsonArray.length()) {
                val meterType = MeterTypeDE()
                val jsonObject: JSONObject = jsonArray.optJSONObject(i)
                // Missing keys fall back to the opt* defaults instead of throwing.
                meterType.accountNumber = jsonObject.optString("accountNumber")
                meterType.amiMeter = jsonObject.optBoolean("amiMeter")
                meterType.meterNumber = jsonObject.optString("meterNumber")
                facilityMasterList.add(meterType)
            }
            return facilityMasterList
        }
    }
}
