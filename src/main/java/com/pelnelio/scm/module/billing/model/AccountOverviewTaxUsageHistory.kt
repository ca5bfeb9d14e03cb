/*
 * Holds one row of billing statement, tax statement, usage statement or payment history in a
 * single mutable record that can be passed between Android components as a Parcelable. Each source
 * fills only the fields for its kind and leaves the rest at "" or 0.0. The three JSON mappers take
 * the first element of an array, pick its zAccountStatement, zTaxStatement or zUsageStatement
 * object, build one record per entry in its "results" array, and sort the list newest first by a
 * date string. Two factory functions copy payment fields from PaymentActivity or PaymentHistory.
 * The Parcel constructor and writeToParcel must handle the same fields in the same order.
 */
package com.pelnelio.scm.module.billing.model

import android.os.Parcel
import android.os.Parcelable
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.parseDouble
import org.json.JSONArray
import org.json.JSONObject

/**
 * Every property starts at "" or 0.0, so a record filled by one mapper still returns non-null
 * defaults for the fields of the other kinds.
 */
class AccountOverviewTaxUsageHistory() : Parcelable {
    // Billing properties
    var adjDesc = ""

    /**
     * Set by all three JSON mappers, so it is the one field shared by billing, tax and usage rows.
     */
    var contractAccount = ""

    var planDesc = ""
    var transactionDate = ""


    /**
     * Usage values are kept as the raw strings from the response; nothing here parses them into
     * numbers.
     */
    var avgDailyUse = ""
    var billingDays = ""
    var demand = ""
    var meterID = ""
    var meterRead = ""
    var mrDate = ""
    var mrMethod = ""
    var usage = ""
    // Taxes Properties
    var date = ""
    /**
     * Set only by the tax mapper; the tax list is sorted by date, not by this field.
     */
    var dueDate = ""

    // Payment History Properties
    var scheduleDate = ""
    /**
     * The factories fill this from the payment source field, not from an id field.
     */
    var schedulePayId = ""
    var accountNumber = ""
    var paymentToken = ""
    var uuid = ""
    var paymentTypeCode = ""
    var status = ""
    /**
     * Money fields are Doubles; the JSON mappers get them by passing optString results through
     * parseDouble.
     */
    var accountBal = 0.0
    var adjAmount = 0.0
    var currentBillAmount = 0.0
    var paymentAmount = 0.0
    var totalAmountDue = 0.0
    var billAmount = 0.0
    var taxCityCountry = 0.0
    var taxSalesState = 0.0
    var amount = 0.0
    var totalAmount = 0.0
    /**
     * Reads values back in exactly the order writeToParcel wrote them, because doubles and strings
     * are interleaved and positions must line up; a null string read back becomes "".
     */
    constructor(parcel: Parcel) : this() {
        accountBal = parcel.readDouble()
        adjAmount = parcel.readDouble()
        adjDesc = parcel.readString() ?: ""
        contractAccount = parcel.readString() ?: ""
        currentBillAmount = parcel.readDouble()
        paymentAmount = parcel.readDouble()
        planDesc = parcel.readString() ?: ""
        totalAmountDue = parcel.readDouble()
        transactionDate = parcel.readString() ?: ""
        avgDailyUse = parcel.readString() ?: ""
        billingDays = parcel.readString() ?: ""
        demand = parcel.readString() ?: ""
        meterID = parcel.readString() ?: ""
        meterRead = parcel.readString() ?: ""
        mrDate = parcel.readString() ?: ""
        mrMethod = parcel.readString() ?: ""
        usage = parcel.readString() ?: ""
        date = parcel.readString() ?: ""
        billAmount = parcel.readDouble()
        taxCityCountry = parcel.readDouble()
        taxSalesState = parcel.readDouble()
        dueDate = parcel.readString() ?: ""
        scheduleDate = parcel.readString() ?: ""
        schedulePayId = parcel.readString() ?: ""
        accountNumber = parcel.readString() ?: ""
        amount = parcel.readDouble()
        totalAmount = parcel.readDouble()
        paymentTypeCode = parcel.readString() ?: ""
        status = parcel.readString() ?: ""
    }

    /**
     * The order here is the wire format for the Parcel constructor, so any field added or moved
     * must change at the same position in both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(accountBal)
        parcel.writeDouble(adjAmount)
        parcel.writeString(adjDesc)
        parcel.writeString(contractAccount)
        parcel.writeDouble(currentBillAmount)
        parcel.writeDouble(paymentAmount)
        parcel.writeString(planDesc)
        parcel.writeDouble(totalAmountDue)
        parcel.writeString(transactionDate)
        parcel.writeString(avgDailyUse)
        parcel.writeString(billingDays)
        parcel.writeString(demand)
        parcel.writeString(meterID)
        parcel.writeString(meterRead)
        parcel.writeString(mrDate)
        parcel.writeString(mrMethod)
        parcel.writeString(usage)
        parcel.writeString(date)
        parcel.writeDouble(billAmount)
        parcel.writeDouble(taxCityCountry)
        parcel.writeDouble(taxSalesState)
        parcel.writeString(dueDate)
        parcel.writeString(scheduleDate)
        parcel.writeString(schedulePayId)
        parcel.writeString(accountNumber)
        parcel.writeDouble(amount)
        parcel.writeDouble(totalAmount)
        parcel.writeString(paymentTypeCode)
        parcel.writeString(status)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through the static field named CREATOR, which a companion object
     * with that name provides.
     */
    companion object CREATOR : Parcelable.Creator<AccountOverviewTaxUsageHistory> {
        override fun createFromParcel(parcel: Parcel): AccountOverviewTaxUsageHistory {
            return AccountOverviewTaxUsageHistory(parcel)
        }

        override fun newArray(size: Int): Array<AccountOverviewTaxUsageHistory?> {
            // Returns an array of nulls of the requested size, as Parcelable.Creator expects.
            return arrayOfNulls(size)
        }

        /**
         * Builds a payment row from a scheduled payment; billing, tax and usage fields keep their
         * defaults.
         */
        fun getAccountOverviewTaxUsageHistory(paymentActivity: PaymentActivity): AccountOverviewTaxUsageHistory {
            val accountOverview = AccountOverviewTaxUsageHistory()
            accountOverview.scheduleDate = paymentActivity.scheduleDate
            accountOverview.schedulePayId = paymentActivity.paymentSource
            accountOverview.accountNumber = paymentActivity.accountNumber
            accountOverview.amount = paymentActivity.amount
            accountOverview.totalAmount = paymentActivity.totalAmount
            accountOverview.paymentToken = paymentActivity.paymentToken
            accountOverview.uuid = paymentActivity.uuid
            accountOverview.paymentTypeCode = paymentActivity.paymentTypeCode
            accountOverview.status = paymentActivity.status
            return accountOverview
        }

        /**
         * Both amount and totalAmount take paymentAmount, scheduleDate takes paymentDate, and the
         * type code comes from type; paymentToken and uuid stay "".
         */
        fun getAccountOverviewTaxUsagePaymentHistoryHistory(paymentActivity: PaymentHistory): AccountOverviewTaxUsageHistory {
            val accountOverview = AccountOverviewTaxUsageHistory()
            accountOverview.scheduleDate = paymentActivity.paymentDate
            accountOverview.schedulePayId = paymentActivity.paymentsource
            accountOverview.accountNumber = paymentActivity.accountNumber
            accountOverview.amount = paymentActivity.paymentAmount
            accountOverview.totalAmount = paymentActivity.paymentAmount
            accountOverview.status = paymentActivity.status
            accountOverview.paymentTypeCode = paymentActivity.type
            return accountOverview
        }

        /**
         * An empty input array returns an empty list. Entries after index 0 of the input are
         * ignored.
         */
        fun mapWithJOSN(jasonArray: JSONArray): ArrayList<AccountOverviewTaxUsageHistory> {
            val accountOverviewList = ArrayList<AccountOverviewTaxUsageHistory>()
            if (jasonArray.length() > 0) {
                // A missing zAccountStatement object falls back to an empty JSONObject, which
                // leads to an empty results array and an empty list.
                val zAccountStatement =
                    jasonArray.optJSONObject(0).optJSONObject("zAccountStatement")
                        ?: JSONObject()
                val resultArray = zAccountStatement.optJSONArray("results") ?: JSONArray()
                for (i in 0 until resultArray.length()) {
                    val objResult = resultArray.optJSONObject(i)
                    val accountOverview = AccountOverviewTaxUsageHistory()
                    // optString gives "" for a missing key, so parseDouble receives "" when the
                    // response omits an amount.
                    accountOverview.accountBal = objResult.optString("accountBal").parseDouble()
                    accountOverview.adjAmount = objResult.optString("adjAmount").parseDouble()
                    accountOverview.currentBillAmount =
                        objResult.optString("currentBillAmount").parseDouble()
                    accountOverview.paymentAmount =
                        objResult.optString("paymentAmount").parseDouble()
                    accountOverview.totalAmountDue =
                        objResult.optString("totalAmountDue").parseDouble()
                    // Text fields are stored as returned, with "" for missing keys.
                    accountOverview.adjDesc =
                        objResult.optString("adjDesc")
                    accountOverview.planDesc =
                        objResult.optString("planDesc")
                    accountOverview.contractAccount =
                        objResult.optString("contractAccount")
                    accountOverview.transactionDate =
                        objResult.optString("transactionDate")
                    accountOverviewList.add(accountOverview)
                }

                // Comparing second to first reverses the natural date order, so a later
                // transactionDate sorts ahead of an earlier one. Kotlin's sortWith is stable, so
                // rows with equal dates keep their response order. clean() runs on the string
                // before it is parsed with the pattern "MM/dd/yyyy hh:mm:ss".
                if (accountOverviewList.isNotEmpty()) {
                    // Newest transaction first
                    accountOverviewList.sortWith { first, second ->
                        SCMDateUtils.convertToDate(second.transactionDate.clean(), "MM/dd/yyyy hh:mm:ss")
                            .compareTo(SCMDateUtils.convertToDate(first.transactionDate.clean(), "MM/dd/yyyy hh:mm:ss"))
                    }
                }
            }

            return accountOverviewList
        }

        /**
         * Same flow as mapWithJOSN, but it reads zTaxStatement and fills only the tax fields plus
         * contractAccount.
         */
        fun mapWithJOSNForTaxes(jasonArray: JSONArray): ArrayList<AccountOverviewTaxUsageHistory> {
            val accountOverviewList = ArrayList<AccountOverviewTaxUsageHistory>()
            if (jasonArray.length() > 0) {
                val zAccountStatement =
                    jasonArray.optJSONObject(0).optJSONObject("zTaxStatement") ?: JSONObject()
                val resultArray = zAccountStatement.optJSONArray("results") ?: JSONArray()
                for (i in 0 until resultArray.length()) {
                    val objResult = resultArray.optJSONObject(i)
                    val accountOverview = AccountOverviewTaxUsageHistory()
                    accountOverview.contractAccount =
                        objResult.optString("contractAccount")
                    accountOverview.date =
                        objResult.optString("date")
                    accountOverview.billAmount =
                        objResult.optString("billAmount").parseDouble()
                    // The JSON keys "taxCityCounty" and "taxSaleState" differ from the property
                    // names taxCityCountry and taxSalesState; a change to either side has to keep
                    // this mapping.
                    accountOverview.taxCityCountry =
                        objResult.optString("taxCityCounty").parseDouble()
                    accountOverview.taxSalesState =
                        objResult.optString("taxSaleState").parseDouble()
                    accountOverview.dueDate =
                        objResult.optString("dueDate")

                    accountOverviewList.add(accountOverview)
                }
                // Sorted newest first on date using the same reversed comparison as the billing
                // list.
                if (accountOverviewList.isNotEmpty()) {
                    // Newest date first
                    accountOverviewList.sortWith { first, second ->
                        SCMDateUtils.convertToDate(second.date.clean(), "MM/dd/yyyy hh:mm:ss")
                            .compareTo(SCMDateUtils.convertToDate(first.date.clean(), "MM/dd/yyyy hh:mm:ss"))
                    }
                }
            }
            // Returns an empty list when the input array, zTaxStatement or results is missing or
            // empty.
            return accountOverviewList
        }

        /**
         * Same flow again for zUsageStatement; unlike the other two mappers, every field is copied
         * as a string.
         */
        fun mapWithJOSNForUsage(jasonArray: JSONArray): ArrayList<AccountOverviewTaxUsageHistory> {
            val accountOverviewList = ArrayList<AccountOverviewTaxUsageHistory>()
            if (jasonArray.length() > 0) {
                val zAccountStatement =
                    jasonArray.optJSONObject(0).optJSONObject("zUsageStatement") ?: JSONObject()
                val resultArray = zAccountStatement.optJSONArray("results") ?: JSONArray()
                for (i in 0 until resultArray.length()) {
                    val objResult = resultArray.optJSONObject(i)
                    val accountOverview = AccountOverviewTaxUsageHistory()
                    accountOverview.contractAccount =
                        objResult.optString("contractAccount")
                    accountOverview.avgDailyUse =
                        objResult.optString("avgDailyUse")
                    accountOverview.billingDays =
                        objResult.optString("billingDays")
                    accountOverview.demand =
                        objResult.optString("demand")
                    accountOverview.meterID =
                        objResult.optString("meterID")
                    accountOverview.meterRead =
                        objResult.optString("meterRead")
                    // mrDate is the sort key below, so it must match the date pattern for the
                    // ordering to hold.
                    accountOverview.mrDate =
                        objResult.optString("mrDate")
                    accountOverview.mrMethod =
                        objResult.optString("mrMethod")
                    accountOverview.usage =
                        objResult.optString("usage")
                    accountOverviewList.add(accountOverview)
                }
                // Sorted newest meter read first by mrDate; a later read sorts ahead of an earlier
                // one.
                if (accountOverviewList.isNotEmpty()) {
                    // Newest meter read first
                    accountOverviewList.sortWith { first, second ->
                        SCMDateUtils.convertToDate(second.mrDate.clean(), "MM/dd/yyyy hh:mm:ss")
                            .compareTo(SCMDateUtils.convertToDate(first.mrDate.clean(), "MM/dd/yyyy hh:mm:ss"))
                    }
                }
            }
            // Returns an empty list when the input array, zUsageStatement or results is missing or
            // empty.
            return accountOverviewList
        }
    }
}
