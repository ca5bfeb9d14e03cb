/*
 * Models a rider on a contract, built from JSON and passed between Android components as a
 * Parcelable. mapWithJsonObj turns the riders.results array of a response into Riders objects,
 * while mapOptions turns a results array into chooser options keyed by position. The parcel
 * constructor and writeToParcel must handle the seven string fields in the same order, so a field
 * added to one must be added to the other at the same place.
 */
package com.pelnelio.scm.module.renewable_energy.model

import android.os.Parcel
import android.os.Parcelable
import com.pelnelio.scm.application.chooser.OptionItemImpl
import org.json.JSONArray
import org.json.JSONObject

class Riders() : Parcelable {

    var contractNumber = ""

    var riderCode = ""

    var riderName = ""

    var status = ""

    var zEnrollReasonNav = ""

    var zDropReasonNav = ""

    var riderVariable = ""

    /**
     * Reads fields in exactly the order writeToParcel wrote them; a null read becomes the text
     * "null" through toString.
     */
    constructor(parcel: Parcel) : this() {
        contractNumber = parcel.readString().toString()
        riderCode = parcel.readString().toString()
        riderName = parcel.readString().toString()
        status = parcel.readString().toString()
        zEnrollReasonNav = parcel.readString().toString()
        zDropReasonNav = parcel.readString().toString()
        riderVariable = parcel.readString().toString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.contractNumber)
        parcel.writeString(this.riderCode)
        parcel.writeString(this.riderName)
        parcel.writeString(this.status)
        parcel.writeString(this.zEnrollReasonNav)
        parcel.writeString(this.zDropReasonNav)
        parcel.writeString(this.riderVariable)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Riders> {
        override fun createFromParcel(parcel: Parcel): Riders {
            return Riders(parcel)
        }

        override fun newArray(size: Int): Array<Riders?> {
            return arrayOfNulls(size)
        }

        /**
         * Missing riders or results nodes fall back to empty JSON, so the result is an empty list
         * rather than an error.
         */
        fun mapWithJsonObj(json: JSONObject): ArrayList<Riders> {
            val riderList: ArrayList<Riders> = arrayListOf()
            val jsonObj = json.optJSONObject("riders") ?: JSONObject()

            val jsonArray = jsonObj.optJSONArray("results") ?: JSONArray()

            for (i in 0 until jsonArray.length()) {
                val riders = Riders()
                val jsonObjVar = jsonArray.getJSONObject(i)
                // optString gives an empty string for any absent key, so no field ends up null.
                riders.contractNumber = jsonObjVar.optString("contractNumber")
                riders.riderCode = jsonObjVar.optString("riderCode")
                riders.riderName = jsonObjVar.optString("riderName")
                riders.status = jsonObjVar.optString("status")
                riders.riderVariable = jsonObjVar.optString("riderVariable")
                riders.zEnrollReasonNav = jsonObjVar.optString("zEnrollReasonNav")
                riders.zDropReasonNav = jsonObjVar.optString("zDropReasonNav")
                riderList.add(riders)
            }

            return riderList
        }

        fun mapOptions(jsonObj: JSONObject): ArrayList<OptionItemImpl> {

            val optionList = ArrayList<OptionItemImpl>()
            // Unlike mapWithJsonObj, this reads results straight off the given object, not under a
            // riders node.
            val jsonArray: JSONArray = jsonObj.optJSONArray("results") ?: JSONArray()

            for (i in 0 until jsonArray.length()) {
                // The id is the entry's index, so the third entry becomes option "2", with its
                // value as the title.
                val id = i.toString()
                val title = jsonArray.optJSONObject(i).optString("value")
                val optionItem = OptionItemImpl(id, title)

                optionList.add(optionItem)
            }

            return optionList
        }
    }
}
