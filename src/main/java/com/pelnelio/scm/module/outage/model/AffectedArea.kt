/*
 * Holds one latitude/longitude point of an affected area and exposes it as a map LatLng. Points
 * come from a JSON object with keys "lat" and "lon" or are restored from a Parcel, and the
 * companion maps a JSON array into a list.
 */
package com.pelnelio.scm.module.outage.model

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import org.json.JSONArray
import org.json.JSONObject
import java.util.ArrayList

data class AffectedArea(
    val lat: Double,
    val long: Double
) : Parcelable {

    /**
     * Computed once at construction; because it is declared in the class body, it is left out of
     * the data class's equals, hashCode, toString and copy.
     */
    val position: LatLng = LatLng(lat, long)

    /**
     * Reads the two doubles in the order writeToParcel writes them: lat first, then long.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble()
    )

    constructor(jsonObject: JSONObject) : this(
        jsonObject.optDouble("lat"),
        jsonObject.optDouble("lon")
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(lat)
        parcel.writeDouble(long)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AffectedArea> {
        // Points lying exactly at (0, 0) are skipped.
        fun mapWithJSON(jsonArray: JSONArray): ArrayList<AffectedArea> {
            val arrayList = ArrayList<AffectedArea>(jsonArray.length())
            for (index in 0 until jsonArray.length()) {
                // Entries that are not JSON objects, such as numbers or nulls, are skipped rather
                // than mapped.
                if (jsonArray.opt(index) is JSONObject) {
                    val affectedAreas = AffectedArea(
                        jsonArray.optJSONObject(index) ?: JSONObject(),)
                    if (affectedAreas.lat != 0.0 || affectedAreas.long != 0.0) {
                        arrayList.add(affectedAreas)
                    }
                }
            }
            return arrayList
        }

        override fun createFromParcel(parcel: Parcel): AffectedArea {
            return AffectedArea(parcel)
        }

        override fun newArray(size: Int): Array<AffectedArea?> {
            return arrayOfNulls(size)
        }
    }
}
