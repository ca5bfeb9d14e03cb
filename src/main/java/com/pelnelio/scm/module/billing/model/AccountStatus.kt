/*
 * Models one account status entry: a field name and field value, plus the account and customer
 * numbers, parsed from a JSON object or from an array of them. Callers hold the parsed list and
 * query it by field name. getStatusFor returns the raw value, while the CARE and LIRA checks
 * reduce their entries to a Boolean. The companion also holds string constants.
 */
package com.pelnelio.scm.module.billing.model

import java.util.ArrayList

import org.json.JSONArray
import org.json.JSONObject

class AccountStatus {

    var contractAccount = ""
    var businessPartner = ""
    var fieldName = ""
    var fieldValue = ""

    companion object {


        fun mapWithJSON(jsonObject: JSONObject): AccountStatus {
            val accountStatus = AccountStatus()
            accountStatus.contractAccount = jsonObject.optString("accountNumber")
            accountStatus.businessPartner = jsonObject.optString("customerNumber")
            accountStatus.fieldName = jsonObject.optString("fieldName")
            accountStatus.fieldValue = jsonObject.optString("fieldValue")
            return accountStatus
        }
        /**
         * Entries that are not JSON objects are skipped, so the list can be shorter than the
         * array.
         */
        fun mapWithJSON(jsonArray: JSONArray): ArrayList<AccountStatus> {
            val list = ArrayList<AccountStatus>(0)

            for (i in 0 until jsonArray.length()) {
                if (jsonArray.opt(i) is JSONObject) {
                    list.add(mapWithJSON(jsonArray.optJSONObject(i)))
                }
            }

            return list
        }

        /**
         * Only the first entry whose fieldName equals key counts; no match or an empty list gives
         * an empty string.
         */
        fun getStatusFor(key: String, status: ArrayList<AccountStatus>): String {
            var statusResult = ""
            val accountStatusResult =
                status.firstOrNull { a -> a.fieldName == key }
            if (accountStatusResult != null) {
                statusResult = accountStatusResult.fieldValue
            }

            return statusResult

        }


        /**
         * True only when the first CARE_Status entry's value is exactly "E". A missing entry or
         * any other value, such as "e", gives false.
         */
        fun isEnrolledInCareProgram(status: ArrayList<AccountStatus>): Boolean {
            var isEnrolled = false

            val accountStatus = status.firstOrNull { a -> a.fieldName == CAREStatus }
            val careStatus = accountStatus?.fieldValue
            if (careStatus != null) {
                isEnrolled = (careStatus == "E")
            }

            return isEnrolled

        }

        /**
         * Same rule as isEnrolledInCareProgram, applied to the first LIRA_Status entry.
         */
        fun isEnrolledInLIRAProgram(status: ArrayList<AccountStatus>): Boolean {
            var isEnrolled = false

            val liraStatus = status.firstOrNull { a -> a.fieldName == LIRAStatus }
            val liraFieldValue = liraStatus?.fieldValue
            if (liraFieldValue != null) {
                isEnrolled = (liraFieldValue == "E")
            }

            return isEnrolled
        }

        /**
         * Of these constants, code in this class uses only CAREStatus and LIRAStatus, as fieldName
         * keys.
         */
        const val Active = "ACTIVE"
        const val InActive = "INACTIVE"
        const val PendingActive = "PENDING_ACTIVE"
        const val Deceased = "DECEASED"
        const val IdentityTheft = "IDENTITY_THEFT"
        const val Bankruptcy = "BANKRUPTCY"
        const val ChargeOff = "CHARGE_OFF"
        const val UnCollectable = "UNCOLLECTABLE"

        const val OTPaymentEligible = "OTPymtEligible"
        const val SCHPaymentEligible = "SCHPymtEligible"
        const val PaymentEligibleMinAmt = "PymtEligible_Min_Amt"
        const val PaymentEligibleMaxAmt  = "PymtEligible_Max_Amt"
        const val EPP = "EPP"
        const val APP = "APP"
        const val EnergyShare = "EnergyShare"
        const val CAREStatus = "CARE_Status"
        const val LIRAStatus = "LIRA_Status"
        const val EBill = "E_Bill"
        const val PaymentExtension = "PaymentExtn"
        const val InstallmentPlan = "InstallmentPlan"
        const val PendingDNP = "PendingDNP"


        const val APPEnrollEligibility = "APP_Enroll_Eligibility"
        const val APP_UNEnrollEligibility = "APP_UnEnroll_Eligibility"
        const val PaperlessEligibility = "Paperless_Eligibility"

        const val FinalBill = "FinalBill"

        const val Reversed = "REVERSED"
        const val WriteOff = "WRITE_OFF"
        const val PendingFinalBill = "PENDING_FINAL_BILL"

    }
}
