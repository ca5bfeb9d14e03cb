/*
 * Holds one account's notification settings and moves them between JSON and Android parcels.
 * mapWithJSON fills the fields from a service JSON object and keeps that object. writeToParcel
 * writes the current fields back over a copy of it, and createFromParcel feeds the resulting
 * string back through mapWithJSON, so the JSON keys act as the parcel format. copy makes an
 * editable duplicate and, for a logged-in user, replaces the customer and user ids with the
 * session's.
 */
package com.pelnelio.scm.module.notificationpreff.model

import android.os.Parcel
import android.os.Parcelable
import com.pelnelio.scm.application.helper.ServiceAddressHelper
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.parse
import org.json.JSONArray
import org.json.JSONObject

class NotificationPreference : Parcelable {
    var userId: String = ""
    var customerNumber: String? = null
    var utilityAccountNumber: String = ""
    var quietHoursData: QuietHoursData? = null
    var highUsageAlert: Double = 0.0
    var preferencesCategoryData: ArrayList<PreferenceCategoryData> = ArrayList(0)
    var isAgent: Boolean = false
    var updatedBy: String = ""
    var timestamp: String = ""
    /**
     * mapWithJSON derives this from quietHoursData, and writeToParcel does not write it, so after
     * unparceling it reflects only the quiet-hour JSON.
     */
    var isQuiteHour: Boolean = false
    var jsonObject: JSONObject? = null
    var thresholdList: java.util.ArrayList<Threshold> = java.util.ArrayList(0)

    /**
     * mapWithJSON does not read this and writeToParcel does not write it, so it survives copy but
     * comes back empty after a parcel round trip.
     */
    var eligibilityStatus:String = ""
    @Suppress("UNCHECKED_CAST")
    fun copy(): NotificationPreference = NotificationPreference().apply {
        this.userId = this@NotificationPreference.userId
        this.customerNumber = this@NotificationPreference.customerNumber
        this.utilityAccountNumber = this@NotificationPreference.utilityAccountNumber
        this.quietHoursData = this@NotificationPreference.quietHoursData
        this.highUsageAlert = this@NotificationPreference.highUsageAlert
        // ArrayList.clone is shallow. Adding or removing categories on the copy leaves the
        // original list unchanged, but the PreferenceCategoryData objects themselves stay shared,
        // as do quietHoursData and jsonObject.
        this.preferencesCategoryData = this@NotificationPreference.preferencesCategoryData.clone() as ArrayList<PreferenceCategoryData>
        this.isAgent = this@NotificationPreference.isAgent
        this.updatedBy = this@NotificationPreference.updatedBy
        this.timestamp = this@NotificationPreference.timestamp
        this.eligibilityStatus = this@NotificationPreference.eligibilityStatus
        this.isQuiteHour = this@NotificationPreference.isQuiteHour
        this.thresholdList = this@NotificationPreference.thresholdList.clone() as java.util.ArrayList<Threshold>
        this.jsonObject = this@NotificationPreference.jsonObject

        // The ids are refreshed from the session only when someone is logged in, and
        // utilityAccountNumber is never refreshed. A guest default address sets customerNumber to
        // null, which writeToParcel then drops from the JSON.
        if (SharedUser.isLoggedIn()) {
            customerNumber = if (Utility.getDefaultServiceAddress()?.isGuest.parse())
                null else ServiceAddressHelper.getDefaultServiceAddress()?.customerNumber.clean()
            userId = SharedUser.getLogInUser()?.id.clean()
        }
    }

    /**
     * The array follows the order of preferencesCategoryData. An empty list gives an empty array,
     * which still replaces any notificationpreference entry in the parcel JSON.
     */
    fun createCategoryPreferenceJson(): JSONArray {
        val jsonArr = JSONArray()
        preferencesCategoryData.forEach {
            jsonArr.put(it.createJson())
        }
        return jsonArr
    }

    companion object CREATOR : Parcelable.Creator<NotificationPreference> {
        /**
         * A null string is read as "{}", which gives a preference with every field at its default.
         */
        override fun createFromParcel(parcel: Parcel): NotificationPreference {
            // Unparceling re-parses the JSON that writeToParcel built from the fields.
            return mapWithJSON(JSONObject(parcel.readString() ?: "{}"))
        }

        override fun newArray(size: Int): Array<NotificationPreference?> {
            return arrayOfNulls(size)
        }

        fun mapWithJSON(jsonObject: JSONObject): NotificationPreference {
            val notificationPreference = NotificationPreference()
            notificationPreference.utilityAccountNumber = jsonObject.optString("contractAccount")
            notificationPreference.userId = jsonObject.optString("userid")
            // optString returns "" for a missing key, so a missing key leaves customerNumber as an
            // empty string, not null.
            notificationPreference.customerNumber = jsonObject.optString("customerNumber")
            notificationPreference.updatedBy = jsonObject.optString("updatedby")
            notificationPreference.isAgent = jsonObject.optBoolean("isAgent")
            notificationPreference.timestamp = jsonObject.optString("timestamp")
            // The 0.0 fallback also applies when the value can't be read as a number. A numeric
            // string such as "150" parses to 150.0.
            notificationPreference.highUsageAlert = jsonObject.optDouble("HighUsageThreshold", 0.0)
            notificationPreference.quietHoursData = QuietHoursData.mapWIthJSON(jsonObject.optJSONObject("quiethour") ?: JSONObject())
            // This is false when no quiet-hour flag was parsed.
            notificationPreference.isQuiteHour = notificationPreference.quietHoursData?.quietHour?:false

            notificationPreference.preferencesCategoryData = PreferenceCategoryData.mapWIthJSON(jsonObject.optJSONArray("notificationpreference") ?: JSONArray())
            // The threshold list is rebuilt from the "threshold" key. writeToParcel does not write
            // that key itself; it carries it over only from the retained source JSON.
            notificationPreference.thresholdList = Threshold.mapWithJsonObj(jsonObject.optJSONArray("threshold") ?: JSONArray())

            // Retained so writeToParcel keeps the keys that no field holds.
            notificationPreference.jsonObject = jsonObject
            return notificationPreference
        }
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The current fields are written over a copy of the source JSON ("{}" when there is
        // none), under the keys mapWithJSON reads, so edits and locally set values survive.
        dest.writeString(JSONObject(jsonObject?.toString() ?: "{}").apply {
            put("contractAccount", utilityAccountNumber)
            put("userid", userId)
            // org.json removes a key when it is put with a null value. A null customerNumber
            // therefore reads back as "", and a null quietHoursData reads back as quiet hours
            // parsed from an empty object.
            put("customerNumber", customerNumber)
            put("updatedby", updatedBy)
            put("isAgent", isAgent)
            put("timestamp", timestamp)
            put("HighUsageThreshold", highUsageAlert)
            put("quiethour", quietHoursData?.createJson())
            put("notificationpreference", createCategoryPreferenceJson())
        }.toString())
    }
}
