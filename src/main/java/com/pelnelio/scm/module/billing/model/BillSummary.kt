/*
 * BillSummary holds one bill's amounts, dates and account indicators. It is filled by one of two
 * companion factories. mapWithJSON reads a single object and parses an embedded "extension" text
 * into Extension with Gson. mapWithJSONDE reads only the first element of an array, using
 * different key names, and never sets extension. The computed getters fall back to a localized
 * "not available" label for empty dates, or read single-letter flags from extension. Those flag
 * getters throw UninitializedPropertyAccessException unless mapWithJSON found a non-empty
 * extension.
 */
package com.pelnelio.scm.module.billing.model

import android.text.TextUtils
import com.google.gson.Gson
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.parseDouble
import org.json.JSONArray
import org.json.JSONObject

/**
 * Amounts start at 0.0 and texts at "" until a factory overwrites them, so unset keys read as zero
 * or empty.
 */
class BillSummary {
    var previousBalance = 0.0
    var previousBalanceDE = 0.0
    var paymentReceived = 0.0
    var paymentReceivedDE = 0.0
    var currentCharges = 0.0
    var currentChargesDE = 0.0
    var totalAmountDue = 0.0
    var totalAmountDueDE = 0.0
    var remainingBalanceDE = 0.0
    var onTimePIPPCredit = 0.0
    var prePIPPAmtDue = 0.0
    var totalPIPPAmtDue = 0.0
    var totalAccBalance = 0.0
    var currentDueDate = ""
    var hasScheduledPayment = false
    var enrolledInAutoPay = false
    var pastDueAmount = 0.0
    var isBbllreversalFlag = false
    var currency = ""
    var invoiceId = ""
    var invprinted = ""
    var invoiceDate = ""
    /**
     * Kept private and written only by the factories; read through billDueDateStr and
     * isDueDateCrossed.
     */
    private var billDueDate = ""
    private var pIPPDueDate = ""
    var billDueDateDE = ""
    var paymentReceivedDate = ""
    var billPeriodStartDate = ""
    var billPeriodEndDate = ""
    /**
     * Captured once in init from the default service address, or "" when there is none; it is not
     * read from the bill JSON.
     */
    val serviceAccountNumber: String
    var disconnectionDate = ""
    var billPdStart = ""
    var billPdEnd = ""
    var scheduledDate = ""
    var firstName = ""
    var lastName = ""
    var accountClass = ""
    var validContractAccount = ""
    var postalCode = ""
    /**
     * mapWithJSON derives this as currentCharges + pastDueAmount, while mapWithJSONDE takes it
     * from "balanceForward", so its meaning depends on which factory built the object.
     */
    var remainingBalance: Double = 0.0
    private var disconnectionStatusFlag = false
    /**
     * Assigned only in mapWithJSON when the extension text is non-empty; every getter that touches
     * it fails on objects from mapWithJSONDE.
     */
    lateinit var extension: Extension

    /**
     * Returns the raw text when non-empty, otherwise the ML_NA_ label; the next three getters
     * follow the same rule for their own fields.
     */
    val billDueDateDEStr: String
        get() {
            return if (billDueDateDE.isNonEmptyString()) billDueDateDE else Utility.getLabelText(
                R.string.ML_NA_
            )
        }

    val billDueDateStr: String
        get() {
            return if (billDueDate.isNonEmptyString()) {
                billDueDate
            } else {
                Utility.getLabelText(R.string.ML_NA_)
            }
        }
    val billPdEndStr: String
        get() {
            return if (billPdEnd.isNonEmptyString()) billPdEnd else Utility.getLabelText(
                R.string.ML_NA_
            )
        }
    val billPdStartStr: String
        get() {
            return if (billPdStart.isNonEmptyString()) billPdStart else Utility.getLabelText(
                R.string.ML_NA_
            )
        }

    /**
     * Both ends must be present, or the fixed placeholder "- To -" is returned. The "hh" input
     * pattern is 12-hour, and the output keeps only a two-digit year. The two dates are joined by
     * " To " and a line break, for a two-line display.
     */
    val currentMontDateComparison: String
        get() {
            return if (billPdStart.isNonEmptyString() && billPdEnd.isNonEmptyString()) {
                SCMDateUtils.convertStringToGivenDateFormat(
                    billPdStart,
                    "MM/dd/yyyy hh:mm:ss",
                    "MM/dd/yy"
                ) + " To \n" + SCMDateUtils.convertStringToGivenDateFormat(
                    billPdEnd,
                    "MM/dd/yyyy hh:mm:ss",
                    "MM/dd/yy"
                )
            } else {
                "- To -"
            }
        }
    /**
     * Upper-casing makes the check case-insensitive: "y" and "Y" both give true, and any other
     * value gives false.
     */
    val DNACIndicator: Boolean
        get() = extension.DNACIndicator.uppercase().equals("Y")

    val pIPPDueDateStr: String
        get() {
            return if (extension.PIPPDueDate.isNonEmptyString()) extension.PIPPDueDate else Utility.getLabelText(
                R.string.ML_NA_
            )
        }

    /**
     * True only for "X" or "x"; this reads extension, not the enrolledInAutoPay field.
     */
    val isAutoPayEnrolled: Boolean
        get() = extension.autoPayInd.uppercase().equals("X")

    /**
     * Treats disconnectionDate as an integer: empty gives false, and "0" gives false. A
     * non-numeric value or one beyond Int range makes toInt throw NumberFormatException.
     */
    fun getDisconnectionStatus(): Boolean {
        return !TextUtils.isEmpty(disconnectionDate) && disconnectionDate.toInt() > 0
    }

    fun setDisconnectionStatus(disconnectionStatusFlag: Boolean) {
        this.disconnectionStatusFlag = disconnectionStatusFlag
    }

    val isBankruptcy: Boolean
        get() = extension.bankruptcyInd.uppercase().equals("X")

    /**
     * "D" and "P" on the same shutOffIndicator are distinct states, so at most one of
     * isDisconnected and isGoingToDisconnect can be true.
     */
    val isDisconnected: Boolean
        get() = extension.shutOffIndicator.uppercase().equals("D")

    /**
     * Uses the "MM-dd-yyyy" pattern, which differs from the slash pattern used for the bill period
     * dates above.
     */
    val isDueDateCrossed: Boolean
        get() = SCMDateUtils.isGivenDatePassed(billDueDate, "MM-dd-yyyy")

    val isGoingToDisconnect: Boolean
        get() = extension.shutOffIndicator.uppercase().equals("P")

    val isPippEnrolled: Boolean
        get() = extension.PIPPInd.uppercase().equals("X")

    /**
     * Same sum that mapWithJSON stores in remainingBalance; for example, 80.25 current plus 19.75
     * past due gives 100.0.
     */
    fun totalDueAmountDE(): Double {
        return currentCharges + pastDueAmount
    }

    /**
     * Runs for every instance, so each factory call picks up whatever default service address is
     * current at that moment.
     */
    init {
        serviceAccountNumber =
            Utility.defaultServiceAddress?.serviceAccountNumber ?: ""
    }

    companion object {
        private const val KEY_EXTENSION = "extension"
        private const val KEY_DISCONNECTION_DATE = "discDate"
        private const val KEY_PREVIOUS_BALANCE = "previousBalance"
        private const val KEY_INVOICE_ID = "invoiceId"
        private const val KEY_INVOICE_DATE = "invoiceDate"
        private const val KEY_PAYMENT_RECEIVED = "paymentReceived"
        private const val KEY_PAYMENT_RECEIVED_DATE = "paymentDate"
        private const val KEY_CURRENT_CHARGES = "currentCharges"
        private const val KEY_TOTAL_AMOUNT_DUE = "totalAmountDue"
        private const val KEY_PAST_DUE_AMOUNT = "pastDueAmount"
        private const val KEY_CURRENCY = "currency"
        private const val KEY_REMAINING_BALANCE = "remainingBalance"
        private const val KEY_BILL_PERIOD_START_DATE = "billPeriodStartDate"
        private const val KEY_BILL_PERIOD_END_DATE = "billPeriodEndDate"
        private const val KEY_BILL_DUE_DATE = "billDueDate"

        /**
         * Missing keys come back from optString as "", so text fields stay empty. isNetDueDate
         * only switches which key supplies billDueDate.
         */
        fun mapWithJSON(jsonObject: JSONObject, isNetDueDate: Boolean = false): BillSummary {
            val billSummary = BillSummary()
            billSummary.invoiceId = jsonObject.optString(KEY_INVOICE_ID)

            billSummary.invoiceDate = jsonObject.optString(KEY_INVOICE_DATE)

            billSummary.previousBalance =
                parseDouble(jsonObject.optString(KEY_PREVIOUS_BALANCE))
            billSummary.paymentReceivedDate =
                jsonObject.optString(KEY_PAYMENT_RECEIVED_DATE)
            billSummary.paymentReceived =
                parseDouble(jsonObject.optString(KEY_PAYMENT_RECEIVED))
            billSummary.currentCharges =
                parseDouble(jsonObject.optString(KEY_CURRENT_CHARGES))
            billSummary.totalAmountDue =
                parseDouble(jsonObject.optString(KEY_TOTAL_AMOUNT_DUE))
            billSummary.pastDueAmount =
                parseDouble(jsonObject.optString(KEY_PAST_DUE_AMOUNT))
            // Computed rather than read, ignoring totalAmountDue. For example, currentCharges
            // 80.25 and pastDueAmount 19.75 give 100.0.
            billSummary.remainingBalance =
                billSummary.currentCharges + billSummary.pastDueAmount
            billSummary.billPeriodStartDate =
                jsonObject.optString(KEY_BILL_PERIOD_START_DATE)
            billSummary.billPeriodEndDate =
                jsonObject.optString(KEY_BILL_PERIOD_END_DATE)

            // With isNetDueDate true, "netDueDate" feeds billDueDate and "billDueDate" is ignored,
            // and the reverse when it is false.
            if (isNetDueDate) {
                billSummary.billDueDate = jsonObject.optString("netDueDate")
            } else {
                billSummary.billDueDate = jsonObject.optString(KEY_BILL_DUE_DATE)
            }
            billSummary.disconnectionDate = jsonObject.optString(KEY_DISCONNECTION_DATE)

            billSummary.disconnectionDate = jsonObject.optString(KEY_DISCONNECTION_DATE)
            // The extension is read as text and handed to Gson; when it is empty, extension stays
            // uninitialized and currentDueDate and isBbllreversalFlag keep their defaults.
            val jsonString = jsonObject.optString(KEY_EXTENSION)
            if (!TextUtils.isEmpty(jsonString)) {
                billSummary.extension =
                    Gson().fromJson(jsonString, Extension::class.java)
                // The top-level invoiceDate wins; the extension value is used only when the
                // top-level one was empty.
                if (TextUtils.isEmpty(billSummary.invoiceDate)) {
                    billSummary.invoiceDate = billSummary.extension.invoiceDate
                }
                billSummary.currentDueDate = billSummary.extension.currentDueDate
                // The flag is true only when the cleaned value equals "x" ignoring case.
                billSummary.isBbllreversalFlag =
                    clean(billSummary.extension.bllreversalFlag).equals("x", ignoreCase = true)
            }
            return billSummary
        }

        /**
         * An empty array yields an all-default BillSummary. Otherwise only element 0 is read, and
         * any further elements are ignored.
         */
        fun mapWithJSONDE(jsnArray: JSONArray): BillSummary {
            val billSummary = BillSummary()
            if (jsnArray.length() > 0) {
                run {
                    val jsnObject = jsnArray.optJSONObject(0)
                    billSummary.invoiceId = jsnObject.optString(KEY_INVOICE_ID)
                    billSummary.invprinted = jsnObject.optString("invprinted")
                    billSummary.invoiceDate = jsnObject.optString(KEY_INVOICE_DATE)
                    billSummary.previousBalance =
                        parseDouble(jsnObject.optString(KEY_PREVIOUS_BALANCE))
                    // This variant uses its own key names ("payments", "totalCurrentCharges",
                    // "amountDue") for the same fields that mapWithJSON fills from other keys.
                    billSummary.paymentReceived = parseDouble(jsnObject.optString("payments"))
                    billSummary.currentCharges =
                        parseDouble(jsnObject.optString("totalCurrentCharges"))
                    billSummary.totalAmountDue =
                        parseDouble(jsnObject.optString("amountDue"))
                    // Here remainingBalance is read directly from "balanceForward" instead of
                    // being summed, and pastDueAmount is left at 0.0.
                    billSummary.remainingBalance =
                        parseDouble(jsnObject.optString("balanceForward"))
                    billSummary.billDueDate = jsnObject.optString("dueDate")
                    // These bill period and PIPP fields are filled only by this factory;
                    // mapWithJSON leaves billPdStart and billPdEnd empty, so their getters show
                    // the label.
                    billSummary.pIPPDueDate = jsnObject.optString("PIPPDueDate")
                    billSummary.billPdEnd = jsnObject.optString("billPdEnd")
                    billSummary.billPdStart = jsnObject.optString("billPdStart")
                    billSummary.onTimePIPPCredit =
                        parseDouble(jsnObject.optString("onTimePIPPCredit"))
                    billSummary.prePIPPAmtDue =
                        parseDouble(jsnObject.optString("prePIPPAmtDue"))
                    billSummary.totalPIPPAmtDue =
                        parseDouble(jsnObject.optString("totalPIPPAmtDue"))
                    billSummary.totalAccBalance =
                        parseDouble(jsnObject.optString("totalAccBalance"))
                }
            }
            return billSummary
        }
    }
}
