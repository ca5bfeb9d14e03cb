/*
 * Holds a quiet-hours window (start and end times, timezone and an on/off flag) and moves it
 * between JSON and Android parcels. mapWIthJSON fills the fields from a JSON object and keeps that
 * object. writeToParcel sends only the kept object, and createFromParcel runs it back through
 * mapWIthJSON. createJson builds fresh JSON from the current field values instead.
 */
package com.pelnelio.scm.module.notificationpreff.model

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

class QuietHoursData() : Parcelable {
    var from = "8:00 PM"
    var to = "6:00 AM"
    var quietHour: Boolean = false
    var timezone = ""
    var jsonObject: JSONObject? = null

    fun createJson(): JSONObject {
        val json = JSONObject()
        json.put("from", from)
        json.put("to", to)
        json.put("timezone", timezone)
        json.put("quietHour", quietHour)
        return json
    }

    companion object CREATOR : Parcelable.Creator<QuietHoursData> {
        override fun createFromParcel(parcel: Parcel): QuietHoursData {
            return mapWIthJSON(JSONObject(parcel.readString() ?: "{}"))
        }

        override fun newArray(size: Int): Array<QuietHoursData?> {
            return arrayOfNulls(size)
        }

        fun mapWIthJSON(jsonObject: JSONObject): QuietHoursData {
            val quietHourData = QuietHoursData()
            val quietParams = jsonObject
            // optString and optBoolean give "" and false for absent keys, so the defaults above
            // are replaced even when the JSON lacks them; for example, {} yields from = "" and
            // quietHour = false.
            quietHourData.from = quietParams.optString("from")
            quietHourData.to = quietParams.optString("to")
            quietHourData.timezone = quietParams.optString("timezone")
            quietHourData.quietHour = quietParams.optBoolean("quietHour")
            quietHourData.jsonObject = jsonObject
            return quietHourData
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // Only the source JSON is parcelled; createFromParcel rebuilds the fields from it.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(jsonObject?.toString() ?: "{}")
    }
}
