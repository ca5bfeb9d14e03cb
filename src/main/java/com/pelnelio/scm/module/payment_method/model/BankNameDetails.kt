/*
 * Holds a bank's routing number, name and city, built from a JSON object by mapWithJSON.
 */
package com.pelnelio.scm.module.payment_method.model

import org.json.JSONObject

class BankNameDetails {

    var routingNumber: String = ""
    var bankName: String = ""
    var city: String = ""

    companion object {
        /**
         * Missing keys become empty strings through optString, so every field is non-null.
         */
        fun mapWithJSON(jsonObject: JSONObject): BankNameDetails {
            val bankNameDetails = BankNameDetails()
            with(bankNameDetails) {
                routingNumber = jsonObject.optString("routingNumber")
                bankName = jsonObject.optString("bankName")
                city = jsonObject.optString("city")

            }


            return bankNameDetails
        }
    }


}
