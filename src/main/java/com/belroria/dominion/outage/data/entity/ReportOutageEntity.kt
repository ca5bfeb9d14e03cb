/*
 * Holds an outage report response parsed by Gson. Each property is bound to the JSON key in its
 * SerializedName annotation, so Kotlin names can change without breaking parsing.
 */
package com.belroria.dominion.outage.data.entity

import com.google.gson.annotations.SerializedName

/**
 * Every field is a String, even avgEtrHours and the etr date and time pairs, so any number or date
 * handling falls to the code that reads this object.
 */
data class ReportOutageEntity (
    @SerializedName("result") val result: String,
    @SerializedName("returnCode") val returnCode: String,
    @SerializedName("messageText") val messageText: String,
    @SerializedName("outage") val outage: String,
    @SerializedName("workOrderNumber") val workOrderNumber: String,
    @SerializedName("etrFrmDate") val etrFrmDate: String,
    @SerializedName("etrFrmTime") val etrFrmTime: String,
    @SerializedName("etrToDate") val etrToDate: String,
    @SerializedName("etrToTime") val etrToTime: String,
    @SerializedName("commentCode") val commentCode: String,
    @SerializedName("commentText") val commentText: String,
    @SerializedName("avgEtrHours") val avgEtrHours: String,
    @SerializedName("outageStatus") val outageStatus: String,
    @SerializedName("outageCause") val outageCause: String
)
