/*
 * Holds one notification category parsed from server JSON: its type string and the channel
 * preferences under it. mapWIthJSON builds instances and keeps the source object in jsonObject.
 * createJson rebuilds JSON from the current fields. Parceling passes only the stored jsonObject
 * text, so a parceled copy is re-parsed from that JSON and loses later edits to notificationType
 * or preferences.
 */
package com.pelnelio.scm.module.notificationpreff.model

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONArray
import org.json.JSONObject

class PreferenceCategoryData() : Parcelable {

    var jsonObject: JSONObject? = null
    var notificationType: String = TYPE_BILLING
    var eligible: String = ""
    var preferences: ArrayList<PreferenceData> = ArrayList(0)

    /**
     * Writes under the same two keys mapWIthJSON reads, so the output can be parsed back. Each
     * preference adds its own element, so an entry that PreferenceData.mapWIthJSON split into
     * email and SMS items is written back as two elements.
     */
    fun createJson(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("notificationtype", notificationType)
        jsonObject.put("prefrences", createPreferencesJson())
        return jsonObject
    }

    fun createPreferencesJson(): JSONArray {
        val jsonArray = JSONArray()
        preferences.forEach {
            jsonArray.put(it.createJson())
        }
        return jsonArray
    }

    companion object CREATOR : Parcelable.Creator<PreferenceCategoryData> {
        const val TYPE_HIGH_USAGE = "AMIDAILYUSAGE"
        const val TYPE_OUTAGE = "Outage"
        const val TYPE_SERVICE_ORDER = "SERVICEORDER"
        const val TYPE_BILLING = "BillingPayment"
        const val TYPE_MARKETING_COMMUNICATION = "MARKETINGCOMMUNICATION"
        const val TYPE_E_BILLING = "BILL_PRGM-EBILL"

        const val ENERG_YUSE = "MKT_PRGM-ENGY_USE"
        const val PAYMENT_REMINDER = "BILL_PRGM-PMNT_REM"
        const val OFFPEAK = "BILL_PRGM-TOU"
        const val BILL_PRGM_PDC ="BILL_PRGM-PDC"
        const val MONTHLY_ALERTS = "USAGE_PRGM-\$ALERTS"
        const val DAILY_USAGE_ALERTS = "USAGE_PRGM-DAILY_KWH"
        const val MONTHLY_USAGE_ALERTS = "USAGE_PRGM-MNTH_KWH"

        const val ACCOUNT_ALERTS = "SYS_NOTIF-ACCNT_ALER"
        const val ABOUT_MY_ACCOUNT_ALERTS = "SYS_NOTIF-AMA"
        const val OUTAGE_ALERTS = "OUTAGE-ALERTS"
        const val PLANNED_OUTAGE_NOTIFICATIONS = "OUTAGE-PLAN_OUTAG"


        /**
         * optString returns an empty string for a missing key, so notificationType becomes "" here
         * rather than the TYPE_BILLING default. A missing or non-array preference list falls back
         * to an empty JSONArray and gives no preferences.
         */
        fun mapWIthJSON(jsonObject: JSONObject): PreferenceCategoryData {
            return PreferenceCategoryData().apply {
                notificationType = jsonObject.optString("notificationtype")
                preferences = PreferenceData.mapWIthJSON(
                    jsonObject.optJSONArray("prefrences") ?: JSONArray()
                )
                this.jsonObject = jsonObject
            }
        }

        /**
         * Entries that are not JSON objects are skipped, so [{…}, "x", {…}] gives two categories.
         */
        fun mapWIthJSON(jsonArray: JSONArray): ArrayList<PreferenceCategoryData> {
            val list = ArrayList<PreferenceCategoryData>(0)
            var i: Int = 0
            val count = jsonArray.length()
            while (i < count) {
                if (jsonArray.opt(i) is JSONObject) {
                    val jsonObject = jsonArray.optJSONObject(i)
                    list.add(mapWIthJSON(jsonObject))
                }
                i++
            }
            return list
        }

        /**
         * A null string is read as "{}", which maps to an empty type and no preferences. Malformed
         * text makes the JSONObject constructor throw JSONException.
         */
        override fun createFromParcel(parcel: Parcel): PreferenceCategoryData {
            val string: String = parcel.readString() ?: "{}"
            val jsonObject = JSONObject(string)
            return mapWIthJSON(jsonObject)
        }

        override fun newArray(size: Int): Array<PreferenceCategoryData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0
    /**
     * Writes "{}" when the instance was never mapped from JSON, so none of its fields are carried
     * across.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(jsonObject?.toString() ?: "{}")
    }
}
