/*
 * Builds auto-pay details from JSON. Bank data arrives as a nested object and is handed to
 * AutoPayBankData.mapWithJSONforOuter, while every other field is read with optString.
 */
package com.pelnelio.scm.module.payment_method.model

import com.pelnelio.scm.application.utils.isNonEmptyString
import org.json.JSONException
import org.json.JSONObject

class PaymentAutoPayDetails {
    var accountNumber:String = ""
    var customerNumber:String = ""
    var isEligible:Boolean = false
    var description:String = ""
    var bankdetails: AutoPayBankData? = null
    var accountAddressId:String = ""
    var billToAccountAddressId:String = ""
    var incomingBankPaymentId:String = ""
    var alternatePayerId:String = ""

    companion object{
        @Throws(JSONException::class)
        fun mapWithJSON(jsonObject: JSONObject): PaymentAutoPayDetails {
            val autoPayDetails = PaymentAutoPayDetails()
            autoPayDetails.accountNumber = jsonObject.optString("accountNumber")
            autoPayDetails.customerNumber =  jsonObject.optString("customerNumber")
            // Eligibility is true only for exactly "Y". Lowercase "y", "N" or a missing key all
            // give false.
            autoPayDetails.isEligible = jsonObject.optString("eligibilityFlag").equals("Y")
            autoPayDetails.description = jsonObject.optString("description")
            // optString renders any present value as text, so a nested object passes this check
            // and getJSONObject then reads it. A non-empty value that is not an object makes
            // getJSONObject throw JSONException, which the method declares. When the key is
            // missing, bankdetails stays null.
            if (jsonObject.optString("bankAccountDetails").isNonEmptyString()) {
                autoPayDetails.bankdetails = AutoPayBankData.mapWithJSONforOuter(jsonObject.getJSONObject("bankAccountDetails"))
            }
            autoPayDetails.accountAddressId = jsonObject.optString("accountAddressId")
            autoPayDetails.billToAccountAddressId = jsonObject.optString("billToAccountAddressId")
            autoPayDetails.incomingBankPaymentId = jsonObject.optString("incomingBankPaymentId")
            autoPayDetails.alternatePayerId = jsonObject.optString("alternatePayerId")
            return autoPayDetails
        }
    }
}
