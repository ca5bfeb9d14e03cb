/*
 * Holds one outage status response as Gson reads it from JSON, with each property bound by
 * @SerializedName to the key of the same name and every value kept as a raw string, including
 * dates, times and hours.
 */
package com.belroria.dominion.outage.data.entity.remote

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor that Gson uses, and
 * keys missing from the JSON keep their defaults. The defaults are empty strings, except outage,
 * which is the only nullable property and stays null when its key is absent.
 */
data class OutageStatusRemoteEntity (
        @SerializedName("avgEtrHours") val avgEtrHours: String = "",
        @SerializedName("commentCode") val commentCode: String = "",
        @SerializedName("commentDesc") val commentDesc: String = "",
        @SerializedName("commentText") val commentText: String = "",
        @SerializedName("etrFrmDate") val etrFrmDate: String = "",
        @SerializedName("etrFrmTime") val etrFrmTime: String = "",
        @SerializedName("etrToDate") val etrToDate: String = "",
        @SerializedName("etrToTime") val etrToTime: String = "",
        @SerializedName("messageText") val messageText: String = "",
        @SerializedName("outage") val outage: String? = null,
        @SerializedName("outageCause") val outageCause: String = "",
        @SerializedName("outageStatus") val outageStatus: String = "",
        @SerializedName("premisePhNo") val premisePhNo: String = "",
        @SerializedName("restoration") val restoration: String = "",
        @SerializedName("restorationCode") val restorationCode: String = "",
        @SerializedName("result") val result: String = "",
        @SerializedName("returnCode") val returnCode: String = "",
        @SerializedName("serviceDevice") val serviceDevice: String = "",
        @SerializedName("serviceGrid") val serviceGrid: String = "",
        @SerializedName("serviceOffice") val serviceOffice: String = "",
        @SerializedName("servicePremise") val servicePremise: String = "",
        @SerializedName("troubleCallFound") val troubleCallFound: String = "",
        @SerializedName("workOrderNumber") val workOrderNumber: String = ""
)
