/*
 * State option for a chooser, parceled as code, name and country code. mapWithJSON turns object
 * elements of a JSON array into states titled name plus code, each with DEFAULT_COUNTRY_CODE as
 * its country, then sorts them by code and removes duplicates.
 */
package com.pelnelio.scm.module.common.model

import android.os.Parcel
import android.os.Parcelable


import com.pelnelio.scm.application.chooser.OptionItem

import java.util.ArrayList

import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener

/**
 * As a data class, equality covers all three fields, which the distinct call in mapWithJSON relies
 * on.
 */
data class SCMState constructor(
    val stateCode: String,
    val stateName: String,
    val countryCode: String
) : OptionItem() {

    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun getOptionId(): String {
        return stateCode
    }

    override fun getTitle(): String {
        return stateName
    }

    override fun getSubtitle(): String? {
        return null
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(stateCode)
        parcel.writeString(stateName)
        parcel.writeString(countryCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SCMState> {
        private const val KEY_STATE_CODE = "stateCode"
        private const val KEY_STATE_NAME = "stateName"
        private const val KEY_COUNTRY_CODE = "countryCode"

        override fun createFromParcel(parcel: Parcel): SCMState {
            return SCMState(parcel)
        }

        override fun newArray(size: Int): Array<SCMState?> {
            return arrayOfNulls(size)
        }

        fun mapWithJSON(jsonArray: JSONArray): ArrayList<SCMState> {
            val arr = ArrayList<SCMState>()
            val length: Int = jsonArray.length()
            for (i in 0..length - 1) {
                val any = JSONTokener(jsonArray.optString(i)).nextValue()
                if (any is JSONObject) {
                    val data: JSONObject = jsonArray.getJSONObject(i)
                    // Built before the key check, so a missing key gives an empty part;
                    // {stateCode: "CA", stateName: "California"} gives title "California - CA".
                    val state = SCMState(
                        data.optString(KEY_STATE_CODE),
                        data.optString(KEY_STATE_NAME) + " - " + data.optString(KEY_STATE_CODE),
                        SCMCountry.DEFAULT_COUNTRY_CODE
                    )
                    // Both keys must exist, but an empty value still passes, unlike the non-empty
                    // code check in SCMCountry.
                    if (data.has(KEY_STATE_CODE) && data.has(KEY_STATE_NAME)) {
                        arr.add(state)
                    }
                }
            }
            if (arr.size > 1) {
                // Sorted by code rather than by title, so the order follows the codes.
                arr.sortBy { it: SCMState -> it.stateCode }
            }
            // Unlike SCMCountry, this always returns a new list, even when it is empty or has one
            // item.
            return arr.distinct().toMutableList() as ArrayList<SCMState>
        }
    }
}
