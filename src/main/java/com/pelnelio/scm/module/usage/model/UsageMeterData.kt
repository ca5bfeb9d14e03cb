/*
 * Holds one meter as a chooser option, identified and titled by its meter number, and carries it
 * between Android components as a Parcelable. Two factories build instances: one from a JSON array
 * response string and one from a single JSON object. The constructor that takes a Parcel reads the
 * fields in the same order that writeToParcel writes them, and jsonString is not parceled.
 */
package com.pelnelio.scm.module.usage.model

import android.os.Parcel
import android.os.Parcelable
import com.pelnelio.scm.application.chooser.OptionItem
import java.util.ArrayList
import org.json.JSONArray
import org.json.JSONObject

class UsageMeterData() : OptionItem() {
    var meterType = ""
    var meterNumber = ""
    var meterId = ""
    var accountNumber = ""
    /**
     * Defaults to true for direct construction, but both JSON factories overwrite it.
     */
    var isAMI = true
    var jsonString = ""

    /**
     * Reads the fields in the order writeToParcel wrote them. A null string becomes "", and isAMI
     * is true only for the string "1".
     */
    constructor(parcel: Parcel) : this() {
        meterType = parcel.readString() ?: ""
        meterNumber = parcel.readString() ?: ""
        meterId = parcel.readString() ?: ""
        accountNumber = parcel.readString() ?: ""
        isAMI = parcel.readString() == "1"
    }

    override fun getOptionId(): String {
        return meterNumber
    }

    override fun getTitle(): String {
        return meterNumber
    }

    override fun getSubtitle(): String {
        return ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(meterType)
        parcel.writeString(meterNumber)
        parcel.writeString(meterId)
        parcel.writeString(accountNumber)
        parcel.writeString(if (isAMI) "1" else "0")
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UsageMeterData> {
        override fun createFromParcel(parcel: Parcel): UsageMeterData {
            return UsageMeterData(parcel)
        }

        override fun newArray(size: Int): Array<UsageMeterData?> {
            return arrayOfNulls(size)
        }

        /**
         * Returns an empty list on unparseable input. If an element is not an object,
         * optJSONObject gives null, the exception is caught, and the entries built so far are
         * returned.
         */
        fun convertToUsageMeterData(apiResponse: String): ArrayList<UsageMeterData> {
            val arr: ArrayList<UsageMeterData> = arrayListOf()
            try {
                val jsonString = JSONArray(apiResponse)
                for (i in 0 until jsonString.length()) {
                    var data = UsageMeterData()
                    val obj = jsonString.optJSONObject(i)
                    // optBoolean gives false when the key is missing and also accepts the strings
                    // "true" and "false".
                    data.isAMI = obj.optBoolean("amiMeter")
                    data.meterType = obj.optString("meterType")
                    data.meterId = obj.optString("meterNumber")
                    data.meterNumber = obj.optString("meterId")
                    data.accountNumber = obj.optString("accountNumber")
                    arr.add(data)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return arr
        }

        /**
         * A null object yields an instance whose fields are all "" and whose isAMI is false. The
         * source JSON text is kept in jsonString.
         */
        fun mapWithJson(jSonObj: JSONObject?): UsageMeterData {
            val json = jSonObj ?: JSONObject()
            return UsageMeterData().apply {
                jsonString = json.toString()
                // Accepts "true" in any case or "1". A JSON boolean true also passes, because
                // optString renders it as "true".
                this.isAMI = json.optString("amiMeter").equals("true", true) || json.optString("amiMeter").equals("1",true)
                this.meterType = json.optString("meterType")
                this.meterNumber = json.optString("meterNumber")
                this.meterId = json.optString("meterId")
                this.accountNumber = json.optString("accountNumber")
            }
        }
    }
}
