/*
 * Gson target for the miscellaneousInformation object read in AccountOverviewDetail; each value
 * stays a nullable string as sent, and any key missing from the JSON leaves its field null.
 */
package com.pelnelio.scm.module.account_overview.model

import com.google.gson.annotations.SerializedName

data class MiscellaneousInformationData(
    //watchLightsCount
    @SerializedName("watchLightsCount")
    val watchLightsCount: String? = null,
    //depositHeld
    @SerializedName("depositHeld")
    val depositHeld: String? = null,
    //depositRequested
    @SerializedName("depositRequested")
    val depositRequested: String? = null,
    //certificateExpires
    @SerializedName("certificateExpires")
    val certificateExpires: String? = null,
    //seriousMedicalCertHeld
    @SerializedName("seriousMedicalCertHeld")
    val seriousMedicalCertHeld: String? = null

)
