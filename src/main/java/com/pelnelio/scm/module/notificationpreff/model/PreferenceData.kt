/*
 * Models the delivery targets for notifications: an email, SMS and IVR target, each with an
 * integer status. The list parser splits every incoming JSON object into separate single-channel
 * instances. The single-object parser and the parcel path keep all three channels in one instance.
 * createJson writes back only the channels whose target passes isNonEmptyString, and both parsers
 * lowercase the email target.
 */
package com.pelnelio.scm.module.notificationpreff.model

import android.os.Parcel
import android.os.Parcelable
import com.pelnelio.scm.application.utils.isNonEmptyString
import org.json.JSONArray
import org.json.JSONObject

class PreferenceData(
    var email: String? = null,
    var emailStatus: Int = 0,
    var sms: String? = null,
    var smsStatus: Int = 0,
    var ivr: String? = null,
    var ivrStatus: Int = 0
) : Parcelable {

    var jsonObject: JSONObject? = null
    var isEditable = true

    /**
     * A channel's status is written only together with a non-empty target, so a status set on a
     * channel with no target is dropped. For example, email "" with emailStatus 1 produces no
     * email keys at all.
     */
    fun createJson(): JSONObject {
        val jsonObject = JSONObject()
        if (isNonEmptyString(email)) {
            jsonObject.put("email", email)
            jsonObject.put("emailstatus", emailStatus)
        }
        if (isNonEmptyString(sms)) {
            jsonObject.put("sms", sms)
            jsonObject.put("smsstatus", smsStatus)

        }
        if (isNonEmptyString(ivr)) {
            jsonObject.put("ivr", ivr)
            jsonObject.put("ivrstatus", ivrStatus)

        }

        return jsonObject
    }

    companion object CREATOR : Parcelable.Creator<PreferenceData> {
        /**
         * Missing keys become "" through optString and 0 through optInt, so no field is left null
         * here. The source object is kept for writeToParcel.
         */
        fun mapWIthJSON(jsonObject: JSONObject): PreferenceData {
            return PreferenceData().apply {
                email = jsonObject.optString("email").lowercase()
                sms = jsonObject.optString("sms")
                ivr = jsonObject.optString("ivr")

                emailStatus = jsonObject.optInt("emailstatus")
                smsStatus = jsonObject.optInt("smsstatus")
                ivrStatus = jsonObject.optInt("ivrstatus")

                this.jsonObject = jsonObject

            }
        }

        /**
         * Entries that are not JSON objects are skipped, and each object may add zero to three
         * instances. For example, one object with both email and sms set gives two items: an email
         * item, then an SMS item.
         */
        fun mapWIthJSON(jsonArray: JSONArray): ArrayList<PreferenceData> {
            val list = ArrayList<PreferenceData>(0)
            var i: Int = 0
            val count = jsonArray.length()
            while (i < count) {
                if (jsonArray.opt(i) is JSONObject) {
                    val jsonObject = jsonArray.optJSONObject(i)
                    list.addAll(mapWIthJSONForList(jsonObject))
                }
                i++
            }
            return list
        }

        /**
         * Results come in the order email, SMS, IVR. Instances built here have no jsonObject, so
         * parceling one writes "{}", and it comes back with empty targets and zero statuses.
         */
        fun mapWIthJSONForList(jsonObject: JSONObject): ArrayList<PreferenceData> {
            val list = ArrayList<PreferenceData>(3)

            if (isNonEmptyString(jsonObject.optString("email"))) {
                list.add(
                    PreferenceData(
                        email = jsonObject.optString("email").lowercase(),
                        emailStatus = jsonObject.optInt("emailstatus")
                    )
                )
            }

            if (isNonEmptyString(jsonObject.optString("sms"))) {
                list.add(
                    PreferenceData(
                        sms = jsonObject.optString("sms"),
                        smsStatus = jsonObject.optInt("smsstatus")
                    )
                )
            }

            if (isNonEmptyString(jsonObject.optString("ivr"))) {
                list.add(
                    PreferenceData(
                        ivr = jsonObject.optString("ivr"),
                        ivrStatus = jsonObject.optInt("ivrstatus")
                    )
                )
            }

            return list
        }

        /**
         * Uses the single-object mapper, so a parceled instance comes back as one item holding all
         * three channels rather than being split.
         */
        override fun createFromParcel(parcel: Parcel): PreferenceData {
            val string: String = parcel.readString() ?: "{}"
            val jsonObject = JSONObject(string)
            return mapWIthJSON(jsonObject)
        }

        override fun newArray(size: Int): Array<PreferenceData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(jsonObject?.toString() ?: "{}")
    }
}
