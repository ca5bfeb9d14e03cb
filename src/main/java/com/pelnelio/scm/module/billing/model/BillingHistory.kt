/*
 * Turns a bill-history JSON response into BillingHistory records. The single-object mapper copies
 * top-level fields and reads extra flags and invoice dates from an optional "extension" object.
 * The array mapper runs that mapper on each object entry in turn. It can stop early on the first
 * entry's result code, marks the first entry as recent, and then orders the list by bill date.
 * Each record also keeps the JSON it was built from.
 */
package com.pelnelio.scm.module.billing.model

import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.parseDouble
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

class BillingHistory {
    lateinit var accountNumber: String
    lateinit var billDate: String
    lateinit var dueDate: String
    lateinit var invoiceId: String
    lateinit var billingDays: String
    /**
     * Set only by the single-object mapper and read only through hasNoBillData.
     */
    private lateinit var histBill: String
    lateinit var isPIPPAcct: String
    var currentCharges: Double = 0.0
    var amountDue: Double = 0.0
    var isRecent: Boolean = false
    var isLegacy: Boolean = false
    var billreversalFlag: Boolean = false
    lateinit var revisedBillDate: String
    var jsonObject: JSONObject? = null

    /**
     * True when the extension's histbill value is "x" in either case; any other value, including
     * an empty one, gives false.
     */
    val hasNoBillData: Boolean
        get() = histBill.lowercase(Locale.ROOT) == "x"

    /**
     * Gives every lateinit String an empty value, so reading a field on a bare instance does not
     * throw UninitializedPropertyAccessException.
     */
    constructor() {
        accountNumber = ""
        billDate = ""
        dueDate = ""
        invoiceId = ""
        billingDays = ""
        histBill = ""
        isPIPPAcct = ""
        revisedBillDate = ""
    }

    companion object {
        fun mapWithJSON(jsonObject: JSONObject): BillingHistory {
            val result = BillingHistory()
            result.accountNumber = jsonObject.optString("accountNumber")
            result.billDate = jsonObject.optString("billDate")
            result.dueDate = jsonObject.optString("dueDate")
            result.invoiceId = jsonObject.optString("invoiceId")
            result.billingDays = jsonObject.optString("billingDays")
            result.currentCharges = jsonObject.optString("currentCharges").parseDouble()
            result.amountDue = jsonObject.optString("amountDue").parseDouble()
            // Each extension field is looked up separately; when "extension" is absent, the safe
            // call passes null on to clean().
            result.histBill = jsonObject.optJSONObject("extension")?.optString("histbill")
                .clean()
            result.isPIPPAcct = jsonObject.optJSONObject("extension")?.optString("isPIPPAcct")
                .clean()
            // Only an extension value equal to "x", ignoring case, sets the reversal flag.
            result.billreversalFlag =
                jsonObject.optJSONObject("extension")?.optString("billreversalFlag")
                    .clean().equals("x", true)
            val invStartDate =
                jsonObject.optJSONObject("extension")?.optString("invStartDate").clean()
            val invEndDate =
                jsonObject.optJSONObject("extension")?.optString("invEndDate").clean()
            // Builds the text "(start - end)" from the invoice start and end dates, passing each
            // one through the converter with "MM/dd/yyyy" as both the input and the output
            // pattern.
            result.revisedBillDate = "(${
                SCMDateUtils.convertStringToGivenDateFormat(
                    invStartDate, "MM/dd/yyyy", "MM/dd/yyyy"
                )
            } - ${
                SCMDateUtils.convertStringToGivenDateFormat(
                    invEndDate, "MM/dd/yyyy", "MM/dd/yyyy"
                )
            })"
            // Marked legacy only when invoiceStatusId equals "LEG", ignoring case.
            result.isLegacy =
                jsonObject.optString("invoiceStatusId").equals("LEG", true)
            // Keeps the source object so callers can read fields that are not mapped.
            result.jsonObject = jsonObject
            return result
        }

        fun mapWithJSON(jsonArray: JSONArray): ArrayList<BillingHistory> {
            val result: ArrayList<BillingHistory> = arrayListOf()
            for (index in 0 until jsonArray.length()) {
                // Non-object entries are skipped, but the index still advances, so if entry 0 is
                // not an object, no record is marked recent and the result-code check never runs.
                if (jsonArray.opt(index) !is JSONObject) {
                    continue
                }
                val jsonObj = jsonArray.optJSONObject(index)
                if (index == 0) {
                    // A result code of 2 on the first entry means there is no history to show
                    val resultCode = jsonObj.optJSONObject("extension")?.optInt("resultcode")
                    // Both the missing-extension case (null) and the missing-key case (optInt
                    // gives 0) fall through, so only an explicit 2 returns the empty list.
                    if (resultCode != null && resultCode == 2) {
                        return result
                    }
                }
                result.add(mapWithJSON(jsonObj).apply {
                    // The flag comes from the array position before sorting, so after the sort the
                    // recent record need not be the one first in the list.
                    isRecent = (index == 0)
                })
            }
            if (result.isNotEmpty()) {
                // Newest bill first
                result.sortWith { billingHistory1, billingHistory2 ->
                    SCMDateUtils.convertToDate(billingHistory2?.billDate.clean(), "MM-dd-yyyy")
                        .compareTo(
                            SCMDateUtils.convertToDate(billingHistory1?.billDate.clean(), "MM-dd-yyyy")
                        )
                }
            }
            return result
        }
    }
}
