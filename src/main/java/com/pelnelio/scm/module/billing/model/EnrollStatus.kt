/*
 * Enrollment status that Gson builds from JSON.
 */
package com.pelnelio.scm.module.billing.model

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName ties a property to its JSON key, so the key "app" fills enrolledStatusOfAPP.
 */
data class EnrollStatus(
    @SerializedName("app")
    val enrolledStatusOfAPP: Boolean,
    @SerializedName("paymentToken")
    val paymentToken: String,
    @SerializedName("extension")
    val extension: Extension,
    @SerializedName("amount")
    val amount: Int,
    @SerializedName("fullPayment")
    val fullPayment: Boolean,
    @SerializedName("daysBeforeDueDate")
    val daysBeforeDueDate: Int,
    @SerializedName("accountNumber")
    val accountNumber: String,
    @SerializedName("uuid")
    val uuid: String
)
