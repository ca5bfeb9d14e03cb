/*
 * Represents a customer meter shown as a chooser option, with meterId as its title and meterNumber
 * as its option id. mapWithJSON fills the fields from a JSON object and keeps that object in
 * dataObject. Parceling writes only that JSON string, and createFromParcel runs mapWithJSON on it
 * again. A field changed after mapping therefore does not survive a parcel round trip.
 */
package com.pelnelio.scm.module.usage.model

import android.os.Parcel
import android.os.Parcelable
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.parseString
import org.json.JSONArray
import org.json.JSONObject

class Meter : OptionItem(), Parcelable {
    var accountNumber = ""
    var meterNumber = ""
    var meterId = ""
    var meterType = MeterType.NONE
    var amiMeter = false
    var accountId: Long = -1
    var latitude = ""
    var longitude = ""
    /**
     * Raw source JSON; it is the only state written to a Parcel.
     */
    var dataObject: JSONObject? = null

    override fun getTitle(): String {
        return meterId
    }

    override fun getSubtitle(): String? {
        return ""
    }

    override fun getOptionId(): String {
        return meterNumber
    }

    enum class MeterType {
        GAS, ELECTRIC, WATER, SOLAR, NONE
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the stored JSON is written, so a Meter whose fields were set directly, with dataObject
     * null, is rebuilt as an empty meter.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dataObject?.toString())
    }

    /**
     * The companion is named CREATOR so Android's Parcelable machinery can find it.
     */
    companion object CREATOR : Parcelable.Creator<Meter> {
        private const val GAS = "G"
        private const val ELECTRIC = "E"
        private const val WATER = "W"
        private const val SOLAR = "S"
        /**
         * Non-object entries are skipped, so the result can be shorter than the input array.
         */
        fun mapWIthJSON(jsonArray: JSONArray): ArrayList<Meter> {
            val result = ArrayList<Meter>(0)
            var i = 0
            val len = jsonArray.length()
            while (i < len) {
                if (jsonArray.opt(i) is JSONObject) {
                    val periodObject = jsonArray.optJSONObject(i)
                    val data = mapWithJSON(periodObject)
                    result.add(data)
                }
                i++
            }
            return result
        }

        fun mapWithJSON(jsonObject: JSONObject): Meter {
            val meter = Meter()
            meter.accountNumber = jsonObject.optString("accountNumber")
            meter.meterNumber = jsonObject.optString("meterNumber")
            meter.meterId = jsonObject.optString("meterId")
            // Unknown or missing meter type codes fall back to electric
            val type: MeterType
            when (jsonObject.optString("meterType")) {
                WATER -> type = MeterType.WATER
                ELECTRIC -> type = MeterType.ELECTRIC
                GAS -> type = MeterType.GAS
                SOLAR -> type = MeterType.SOLAR
                else -> type = MeterType.ELECTRIC
            }
            meter.meterType = type
            meter.amiMeter = jsonObject.optBoolean("amiMeter")
            meter.accountId = jsonObject.optLong("accountId")
            // Reads the JSON key spelled "lattitude".
            meter.latitude =
                jsonObject.optString("lattitude").clean().parseString()
            meter.longitude =
                jsonObject.optString("longitude").clean().parseString()
            meter.dataObject = jsonObject
            return meter
        }

        /**
         * NONE falls into the else branch and is labelled Electric, e.g. GAS with meterNumber
         * "123" gives "Gas 123".
         */
        fun getMeterTypeWithMeterNumber(meter: Meter): String {
            val meterNumber = meter.meterNumber
            return when (meter.meterType) {
                MeterType.GAS -> "Gas $meterNumber"
                MeterType.ELECTRIC -> "Electric $meterNumber"
                MeterType.WATER -> "Water $meterNumber"
                MeterType.SOLAR -> "Solar $meterNumber"
                else -> "Electric $meterNumber"
            }
        }

        override fun createFromParcel(parcel: Parcel): Meter {
            // A null string becomes "{}", which maps to a meter with empty strings, accountId 0
            // and type ELECTRIC.
            val jsonStr = parcel.readString() ?: "{}"
            val json = JSONObject(jsonStr)
            return mapWithJSON(json)
        }

        override fun newArray(size: Int): Array<Meter?> {
            return arrayOfNulls(size)
        }
    }

}
