/*
 * Records a master-data service entry with its ID, name and last-updated stamp. It can be filled
 * by Gson, from an org.json object, or from just the ID and stamp.
 */
package com.pelnelio.scm.application.data.database.entities

import com.google.gson.annotations.SerializedName
import org.json.JSONObject

class MasterData {
    @SerializedName("MasterID")
    var masterID: String = ""

    @SerializedName("ServiceName")
    var serviceName: String = ""

    @SerializedName("LastUpdated")
    var lastUpdated: String = ""

    override fun toString(): String {
        return masterID + " " +
                serviceName + " " +
                lastUpdated
    }

    companion object {
        fun mapWithJson(jsonObject: JSONObject): MasterData {
            val masterData = MasterData()
            masterData.masterID = jsonObject.optString("MasterID")
            masterData.serviceName = jsonObject.optString("ServiceName")
            masterData.lastUpdated = jsonObject.optString("LastUpdated")
            return masterData
        }

        /**
         * Sets only the ID and the stamp and leaves serviceName as an empty string, so with("5",
         * "x") has the toString "5  x".
         */
        fun with(masterID: String, lastUpdated: String): MasterData {
            val masterData = MasterData()
            masterData.masterID = masterID
            masterData.lastUpdated = lastUpdated
            return masterData
        }
    }
}
