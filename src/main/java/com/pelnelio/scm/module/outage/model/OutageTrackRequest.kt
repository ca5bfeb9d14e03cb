/*
 * Parses outage track requests from a JSON array, keeping only the latest-reported one, and lets
 * them travel between Android components as Parcelables. The date field is parsed from
 * dateReported in yyyy-MM-dd HH:mm:ss.SSS format. The parcel constructor and writeToParcel carry
 * only the six string fields, in matching order.
 */
package com.pelnelio.scm.module.outage.model

import android.os.Parcel
import android.os.Parcelable
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.clean
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date

class OutageTrackRequest() : Parcelable {

    var accountNumber: String = ""
    var dateReported: String = ""
    var eventType: String = ""
    var referenceId: String = ""
    var referenceNumber: String = ""
    var status: String = ""
    /**
     * Neither date nor isEmptyVie is parcelled, so a copy rebuilt from a Parcel gets default
     * values for both.
     */
    var date = Date()
    var isEmptyVie = false

    /**
     * Reads the strings in the same order writeToParcel writes them, so the two must change
     * together.
     */
    constructor(parcel: Parcel) : this() {
        accountNumber = parcel.readString() ?: ""
        dateReported = parcel.readString() ?: ""
        eventType = parcel.readString() ?: ""
        referenceId = parcel.readString() ?: ""
        referenceNumber = parcel.readString() ?: ""
        status = parcel.readString() ?: ""
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountNumber)
        parcel.writeString(dateReported)
        parcel.writeString(eventType)
        parcel.writeString(referenceId)
        parcel.writeString(referenceNumber)
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OutageTrackRequest> {
        override fun createFromParcel(parcel: Parcel): OutageTrackRequest {
            return OutageTrackRequest(parcel)
        }

        override fun newArray(size: Int): Array<OutageTrackRequest?> {
            return arrayOfNulls(size)
        }

        fun mapWithJson(jsonArray: JSONArray): ArrayList<OutageTrackRequest> {
            val list = ArrayList<OutageTrackRequest>()
            var jsonObject = JSONObject()
            for (i in 0 until jsonArray.length()) {
                jsonObject = jsonArray.optJSONObject(i)
                list.add(OutageTrackRequest().apply {
                    accountNumber = jsonObject.optString("accountNumber")
                    dateReported = jsonObject.optString("dateReported")
                    eventType = jsonObject.optString("eventType")
                    referenceId = jsonObject.optString("referenceId")
                    referenceNumber = jsonObject.optString("referenceNumber")
                    status = jsonObject.optString("status")
                    date = SCMDateUtils.convertToDate(dateReported, "yyyy-MM-dd HH:mm:ss.SSS")
                })
            }

            // Only the most recently reported request is kept
            if (list.size > 1) {
                // The comparator compares the second item's date to the first's, which gives
                // newest-first order. With reports at 09:00, 11:00 and 10:00, the 11:00 one sorts
                // first and is the only one returned. The date is parsed again from dateReported
                // instead of read from the date field.
                list.sortWith(Comparator<OutageTrackRequest?> { first, second ->
                    SCMDateUtils.convertToDate(second?.dateReported.clean(), "yyyy-MM-dd HH:mm:ss.SSS")
                        .compareTo(SCMDateUtils.convertToDate(first?.dateReported.clean(), "yyyy-MM-dd HH:mm:ss.SSS"))
                })
                return arrayListOf(list.first())
            }
            // Reached only for an empty or one-element array, which comes back unchanged.
            return list
        }
    }
}
