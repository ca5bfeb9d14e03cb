/*
 * Holds outage counts for one county or location as strings taken straight from JSON, and derives
 * the share of affected accounts for display. mapWithJSON reads one object, and the array overload
 * maps every object entry through it. The Parcel constructor and writeToParcel move the four
 * strings in the same fixed order.
 */
package com.pelnelio.scm.module.outage.model

import android.os.Parcel
import android.os.Parcelable
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.utils.parseFloat
import com.pelnelio.scm.application.utils.toDecimalPlaces
import org.json.JSONArray
import org.json.JSONObject
import java.util.ArrayList

class OutageCountData() : Parcelable {

    var countyName: String = ""
    var accountsServed: String = ""
    var accountsAffected: String = ""
    var numberOfOutages: String = ""

    /**
     * Reads the strings in the order writeToParcel writes them, and a null read back becomes an
     * empty string.
     */
    constructor(parcel: Parcel) : this() {
        countyName = parcel.readString() ?: ""
        accountsServed = parcel.readString() ?: ""
        accountsAffected = parcel.readString() ?: ""
        numberOfOutages = parcel.readString() ?: ""
    }

    // Share of served accounts that are affected, formatted as a percentage.
    fun percentageUsersAffected(): String {
        val served = parseFloat(accountsServed)
        val affected = parseFloat(accountsAffected)
        // Requiring both counts to be positive avoids dividing by zero, and zero or negative
        // counts return "0%".
        return if (affected > 0 && served > 0) {
            // Example: 5 affected of 200 served gives 100 * 5 / 200 = 2.5, which goes to
            // toDecimalPlaces with 2 places before "%" is appended. By contrast, 1 affected of 400
            // served gives 0.25, which is below 1 and yields "Fewer than 1%".
            val percent = 100 * affected / served
            if (percent < 1) {
                "Fewer than 1%"
            } else {
                toDecimalPlaces(percent.toString(), 2) + "%"
            }
        } else {
            "0%"
        }
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(countyName)
        parcel.writeString(accountsServed)
        parcel.writeString(accountsAffected)
        parcel.writeString(numberOfOutages)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OutageCountData> {

        fun mapWithJSON(jsonArray: JSONArray): ArrayList<OutageCountData> {
            val arrayList = ArrayList<OutageCountData>(jsonArray.length())
            for (index in 0 until jsonArray.length()) {
                // Only JSON object entries are mapped, which also makes the non-null assertion
                // below hold.
                if (jsonArray.opt(index) is JSONObject) {
                    val jsonObject = jsonArray.optJSONObject(index)
                    arrayList.add(mapWithJSON(jsonObject!!))
                }
            }
            return arrayList
        }

        // Falls back to "locationName" when no county name is given.
        fun mapWithJSON(jsonObject: JSONObject): OutageCountData {
            return OutageCountData().apply {
                countyName = jsonObject.optString("countyName")
                if (isEmptyString(countyName)) {
                    countyName = jsonObject.optString("locationName")
                }
                // Counts are kept as raw strings and are parsed only when percentageUsersAffected
                // is called.
                accountsAffected = jsonObject.optString("accountsAffected")
                accountsServed = jsonObject.optString("accountsServed")
                numberOfOutages = jsonObject.optString("numberOfOutages")
            }
        }

        override fun createFromParcel(parcel: Parcel): OutageCountData {
            return OutageCountData(parcel)
        }

        override fun newArray(size: Int): Array<OutageCountData?> {
            return arrayOfNulls(size)
        }
    }
}
