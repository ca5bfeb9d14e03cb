/*
 * Carries a single flag telling whether a location lies inside an outage. The flag is set from a
 * JSON response or restored from a Parcel.
 */
package com.pelnelio.scm.module.outage.model

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

class InsideOutageData() : Parcelable {

    var insideOutage: Boolean = false

    constructor(parcel: Parcel) : this() {
        // The flag is stored as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        insideOutage = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (insideOutage) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InsideOutageData> {

        // The location is inside an outage when the response carries an incident id.
        fun mapWithJSON(jsonObject: JSONObject): InsideOutageData {
            return InsideOutageData().apply {
                // Only the key's presence counts, so an incidentId mapped to a JSON null still
                // sets the flag.
                insideOutage = jsonObject.has("incidentId")
            }
        }

        override fun createFromParcel(parcel: Parcel): InsideOutageData {
            return InsideOutageData(parcel)
        }

        override fun newArray(size: Int): Array<InsideOutageData?> {
            return arrayOfNulls(size)
        }
    }
}
