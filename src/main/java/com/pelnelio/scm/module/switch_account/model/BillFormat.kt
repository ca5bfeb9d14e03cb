/*
 * Holds billing-address and contact details that mapWithJSON parses from a single JSON object.
 * Every property starts empty or false. Because org.json's optString turns an absent key into an
 * empty string, a partial payload still yields a fully populated object.
 */
package com.pelnelio.scm.module.switch_account.model

import com.pelnelio.scm.application.utils.clean
import org.json.JSONObject

class BillFormat {
    var accountNumber: String = ""
    var customerNumber: String = ""
    var addressNumber: String = ""
    var houseNumber: String = ""
    var street: String = ""
    var city: String = ""
    var country: String = ""
    var region: String = ""
    var postalCode: String = ""
    var type: String = ""
    var poBox: String = ""
    var apartmentNumber: String = ""
    var adId: String = ""
    var nameOrg: String = ""
    var timeZone: String = ""
    var email: String = ""
    var primaryPhone: String = ""
    var secondaryPhone: String = ""
    var bfsEnrolled: Boolean = false
    var bfsEligible: Boolean = false

    companion object {
        fun mapWithJSON(jsonObject: JSONObject): BillFormat {
            val model = BillFormat()
            with(model) {
                accountNumber = jsonObject.optString("accountNumber")
                customerNumber = jsonObject.optString("customerNumber")
                addressNumber = jsonObject.optString("addressNumber")
                houseNumber = jsonObject.optString("houseNumber")
                street = jsonObject.optString("street")
                city = jsonObject.optString("city")
                country = jsonObject.optString("country")
                region = jsonObject.optString("region")
                postalCode = jsonObject.optString("postalCode")
                type = jsonObject.optString("type")
                poBox = jsonObject.optString("poBox")
                apartmentNumber = jsonObject.optString("apartmentNumber")
                adId = jsonObject.optString("adId")
                // The property takes the value stored under the key "nameOrg1".
                nameOrg = jsonObject.optString("nameOrg1")
                timeZone = jsonObject.optString("timeZone")
                email = jsonObject.optString("email").clean().lowercase()
                primaryPhone = jsonObject.optString("primaryPhone")
                secondaryPhone = jsonObject.optString("secondaryPhone")
                // Case-sensitive: only an exact "X" marks enrollment, so "x" or a missing key
                // leaves false.
                bfsEnrolled = jsonObject.optString("bfs").equals("X")
                // Also case-sensitive, unlike the ignoreCase check in AddAccountData; only an
                // exact "Y" counts as eligible.
                bfsEligible = jsonObject.optString("bfsEligible").equals("Y")
            }
            return model
        }
    }
}
