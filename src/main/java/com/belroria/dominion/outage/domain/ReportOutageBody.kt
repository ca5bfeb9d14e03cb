/*
 * Carries the fields of one outage report request; all are strings except powerRestored, and
 * PushETR defaults to "N" when omitted.
 */
package com.belroria.dominion.outage.domain

/**
 * As a data class, its equals, hashCode and copy still use all fourteen properties.
 */
data class ReportOutageBody (
    val premiseID: String,
    val servicePremise: String,
    val serviceGrid: String,
    val serviceDevice: String,
    val troubleCode: String,
    val contactName: String,
    val alternatePhoneNumber: String,
    val callBackPhoneNumber: String,
    val callBack: String,
    val applicationId: String,
    val serviceOffice: String,
    val powerRestored: Boolean,
    val PushRestore: String,
    val PushETR: String = "N"
) {
    /**
     * Prints only eleven properties, omitting powerRestored, PushRestore and PushETR, and labels
     * servicePremise as premId.
     */
    override fun toString(): String {
        return "ReportOutageBody(" +
                "premiseID='$premiseID', " +
                "premId='$servicePremise', " +
                "serviceGrid='$serviceGrid', " +
                "serviceDevice='$serviceDevice', " +
                "troubleCode='$troubleCode', " +
                "contactName='$contactName', " +
                "alternatePhoneNumber='$alternatePhoneNumber', " +
                "callbackPhoneNumber='$callBackPhoneNumber', " +
                "callback='$callBack', " +
                "applicationId='$applicationId', " +
                "serviceOffice='$serviceOffice')"
    }
}
