/*
 * Holds an option's id, title and subtitle and converts it to and from a Parcel and a JSONObject.
 * The parcel path writes and reads the three strings in the same order: id, title, subtitle. The
 * JSON path uses the three fixed keys in the companion.
 */
package com.pelnelio.scm.application.chooser

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

data class SCMBaseOptionItem(private val baseId: String, private val baseTitle: String, private val baseSubTitle: String?) : OptionItem() {

    /**
     * A null read back becomes "", so an item parceled with a null subtitle comes back with "" as
     * its subtitle.
     */
    constructor(parcel: Parcel) : this(parcel.readString() ?: "", parcel.readString() ?: "", parcel.readString() ?: "") {

    }

    override fun getOptionId(): String = baseId
    override fun getTitle(): String = baseTitle
    override fun getSubtitle(): String? = baseSubTitle
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(baseId)
        parcel.writeString(baseTitle)
        parcel.writeString(baseSubTitle)
    }

    /**
     * Named CREATOR so that the companion serves as the Parcelable.Creator that Android looks up
     * when it unparcels this class.
     */
    companion object CREATOR : Parcelable.Creator<SCMBaseOptionItem> {
        private const val KEY_OPTION_ID = "option_id"
        private const val KEY_OPTION_TITLE = "option_title"
        private const val KEY_OPTION_SUB_TITLE = "option_sub_title"

        override fun createFromParcel(parcel: Parcel): SCMBaseOptionItem {
            return SCMBaseOptionItem(parcel)
        }

        override fun newArray(size: Int): Array<SCMBaseOptionItem?> {
            return arrayOfNulls(size)
        }

        /**
         * Takes any OptionItem, not only this class. With org.json, putting a null value removes
         * the key, so a null subtitle leaves KEY_OPTION_SUB_TITLE out.
         */
        fun getJSON(optionItem: OptionItem):JSONObject{
            return JSONObject().apply {
                put(KEY_OPTION_ID, optionItem.getOptionId())
                put(KEY_OPTION_TITLE, optionItem.getTitle())
                put(KEY_OPTION_SUB_TITLE, optionItem.getSubtitle())
            }
        }

        fun mapWithJSON(jsonObject: JSONObject):SCMBaseOptionItem{
            val optionId = jsonObject.optString(KEY_OPTION_ID)
            val optionTitle = jsonObject.optString(KEY_OPTION_TITLE)
            // optString returns "" for a missing key, so JSON written from a null subtitle maps
            // back to "" rather than null.
            val optionSubTitle = jsonObject.optString(KEY_OPTION_SUB_TITLE)
            return SCMBaseOptionItem(baseId = optionId, baseTitle = optionTitle, baseSubTitle = optionSubTitle)
        }
    }
}
