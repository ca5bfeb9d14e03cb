/*
 * Holds one account's meter fields. mapDataWithJSON turns the JSONObject back into text and lets
 * Gson fill the fields by their @SerializedName keys, leaving null any field whose key is absent;
 * the plain Gson() used there ignores @Expose.
 */
package com.pelnelio.scm.module.account_overview.model

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.json.JSONObject

class MeterInfo {

    @SerializedName("meterLocation")
    @Expose
    var meterLocation: String? = null

    @SerializedName("meterNumber")
    @Expose
    var meterNumber: String? = null

    @SerializedName("meterStatus")
    @Expose
    var meterStatus: String? = null

    @SerializedName("meterType")
    @Expose
    var meterType: String? = null

    @SerializedName("netMeter")
    @Expose
    var netMeter: String? = null


    companion object {
        fun mapDataWithJSON(jsonObj: JSONObject): MeterInfo {
            return Gson().fromJson(jsonObj.toString(), MeterInfo::class.java)
        }
    }
}
