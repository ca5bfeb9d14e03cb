/*
 * Country option for a chooser, parceled as code then name, with a builder that turns a JSON array
 * into a sorted list of countries.
 */
package com.pelnelio.scm.module.common.model

import android.os.Parcel
import android.os.Parcelable


import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.utils.isNonEmptyString

import java.util.ArrayList
import java.util.Locale

import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener

class SCMCountry constructor(val countryCode: String, val countryName: String) : OptionItem() {

    /**
     * Reads the fields in the order writeToParcel writes them; a null string becomes empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun getOptionId(): String {
        return countryCode
    }

    override fun getTitle(): String {
        return countryName
    }

    override fun getSubtitle(): String? {
        return null
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(countryCode)
        parcel.writeString(countryName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SCMCountry> {
        val DEFAULT_COUNTRY_CODE = "US"
        private const val KEY_COUNTRY_CODE = "countryCode"
        private const val KEY_COUNTRY_NAME = "countryName"

        override fun createFromParcel(parcel: Parcel): SCMCountry {
            return SCMCountry(parcel)
        }

        override fun newArray(size: Int): Array<SCMCountry?> {
            return arrayOfNulls(size)
        }

        fun mapWithJSON(jsonArray: JSONArray): ArrayList<SCMCountry> {
            val arr = ArrayList<SCMCountry>()
            val length: Int = jsonArray.length()
            for (i in 0..length - 1) {
                // Only elements whose text parses as a JSON object reach getJSONObject, so other
                // elements are skipped rather than cast.
                val any = JSONTokener(jsonArray.optString(i)).nextValue()
                if (any is JSONObject) {
                    val data: JSONObject = jsonArray.getJSONObject(i)
                    if (data.has(KEY_COUNTRY_CODE) && data.optString(KEY_COUNTRY_CODE)
                            .isNonEmptyString()
                    ) {
                        var code = data.optString(KEY_COUNTRY_CODE)
                        // Lowercasing with Locale.ROOT makes the check match USA, Usa and usa
                        // alike.
                        code = code.lowercase(java.util.Locale.ROOT)
                        // Replace the "usa" code with the default country code
                        if (code.equals("usa")) {
                            // Writing the replacement back into the object makes both the id and
                            // the title use it; {countryCode: "USA", countryName: "United States"}
                            // gives id US and title "United States - US".
                            data.put(KEY_COUNTRY_CODE, DEFAULT_COUNTRY_CODE)
                        }
                        val country = SCMCountry(
                            data.optString(KEY_COUNTRY_CODE),
                            data.optString(KEY_COUNTRY_NAME) + " - " + data.optString(KEY_COUNTRY_CODE)
                        )
                        arr.add(country)
                    }
                }
            }
            if (arr.size > 1) {
                // Sorts by the combined title, so the name decides the order and the code only
                // breaks ties.
                arr.sortBy { it: SCMCountry -> it.countryName }
            }
            // When more than one distinct country remains, a new deduplicated list is returned;
            // otherwise arr itself, already sorted, is returned.
            return if (arr.distinct().size > 1) {
                arr.distinct().toMutableList() as ArrayList<SCMCountry>
            } else {
                arr
            }
        }
    }
}
