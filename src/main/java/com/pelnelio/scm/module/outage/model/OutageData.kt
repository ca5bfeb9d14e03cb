/*
 * Models one outage incident that can be built from a JSON object or array, passed between Android
 * components as a Parcelable, drawn as a map cluster item at its lat/long, and sorted by name. The
 * JSON mappers in the companion fill a default instance field by field. The Parcel constructor and
 * writeToParcel must keep the same field order, including the nested affected-area list.
 */
package com.pelnelio.scm.module.outage.model

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import com.pelnelio.scm.application.utils.SCMDateUtils
import org.json.JSONArray
import org.json.JSONObject

class OutageData() : ClusterItem, Parcelable, Comparable<OutageData> {

    var affectedAreas = arrayListOf<AffectedArea>()
    var incidentId: Long = 0
    var name: String = ""
    var description: String = ""
    var startTime: String = ""
    var endTime: String = ""
    /**
     * Default coordinates hold only for instances not filled from JSON. mapWithJSON overwrites
     * both, and optDouble gives NaN when the key is absent.
     */
    var lat = 28.535517
    var long = 77.391029
    var lastUpdateTime: String = ""
    var notes = ""
    var numberOfCustomerAffected: Long = 0

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding or reordering a field in
     * one without the other shifts every later read.
     */
    constructor(parcel: Parcel) : this() {
        incidentId = parcel.readLong()
        name = parcel.readString() ?: ""
        lat = parcel.readDouble()
        long = parcel.readDouble()
        numberOfCustomerAffected = parcel.readLong()
        description = parcel.readString() ?: ""
        startTime = parcel.readString() ?: ""
        lastUpdateTime = parcel.readString() ?: ""
        notes = parcel.readString() ?: ""
        endTime = parcel.readString() ?: ""
        parcel.readTypedList(affectedAreas, AffectedArea.CREATOR)
    }

    companion object CREATOR : Parcelable.Creator<OutageData> {
        override fun createFromParcel(parcel: Parcel): OutageData {
            return OutageData(parcel)
        }

        override fun newArray(size: Int): Array<OutageData?> {
            return arrayOfNulls(size)
        }

        fun mapWithJSON(jsonObject: JSONObject): OutageData {
            return OutageData().apply {
                incidentId = jsonObject.optLong("incidentId")
                numberOfCustomerAffected = jsonObject.optLong("affectedCount")
                name = jsonObject.optString("name")
                description = jsonObject.optString("description")
                startTime = jsonObject.optString("startTime")
                lastUpdateTime = jsonObject.optString("lastUpdateTime")
                notes = jsonObject.optString("notes", "Evaluating")
                lat = jsonObject.optDouble("lat")
                endTime = jsonObject.optString("endTime")

                // Whatever the JSON notes said, notes ends as "Evaluating" when endTime is a past
                // MM/dd/yyyy date, and as the endTime text otherwise.
                if (SCMDateUtils.isGivenDatePassed(endTime, "MM/dd/yyyy")) {
                    notes = "Evaluating"
                } else
                    notes = endTime

                long = jsonObject.optDouble("lon")
                // A missing affectedAreas array maps to an empty list rather than null.
                affectedAreas = AffectedArea.mapWithJSON(jsonObject.optJSONArray("affectedAreas") ?: JSONArray())
            }
        }

        fun mapWithJSON(jsonArray: JSONArray): ArrayList<OutageData> {
            return ArrayList<OutageData>(jsonArray.length()).apply {
                for (i in 0 until jsonArray.length()) {
                    // Entries that are not objects are skipped, so the result can be shorter than
                    // the input. Capacity is sized for the full array.
                    if (jsonArray.opt(i) is JSONObject) {
                        add(mapWithJSON(jsonArray.optJSONObject(i)!!))
                    }
                }
            }
        }
    }

    override fun compareTo(other: OutageData): Int {
        // String.compareTo gives case-sensitive lexicographic order, so "Zeta" sorts before
        // "alpha".
        return name.compareTo(other.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(incidentId)
        parcel.writeString(name)
        parcel.writeDouble(lat)
        parcel.writeDouble(long)
        parcel.writeLong(numberOfCustomerAffected)
        parcel.writeString(description)
        parcel.writeString(startTime)
        parcel.writeString(lastUpdateTime)
        parcel.writeString(notes)
        parcel.writeString(endTime)
        parcel.writeTypedList(affectedAreas)
    }

    override fun getSnippet(): String = description

    override fun getTitle(): String = name

    override fun getPosition(): LatLng = LatLng(lat, long)

    override fun getZIndex(): Float? = null

}
