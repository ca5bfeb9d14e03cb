/*
 * Holds the account details shown before sign-in, filled from a JSON object by mapWithJson. The
 * account type is reduced to a code, and the service address is copied from a nested object. First
 * and last names are not stored but split from customerName on each read.
 */
package com.pelnelio.scm.module.billing.model

import com.pelnelio.scm.application.utils.Utility
import org.json.JSONObject

class PreLoginAccountDetail {
    var accountNumber: String = ""
    var customerType: String = ""
    var customerName: String = ""
    var cityServiceAddress: String = ""
    var stateServiceAddress: String = ""
    var countryServiceAddress: String = ""
    var postalCodeServiceAddress: String = ""
    var firstName: String = ""
        get() {
            val name = customerName.split(" ", limit = 2)
            return if (name.isNotEmpty()) name[0] else customerName
        }
    var lastName: String = ""
        get() {
            val name = customerName.split(" ", limit = 2)
            return if (name.isNotEmpty() && name.size == 2) name[1] else customerName
        }


    companion object {
        fun mapWithJson(jasonObj: JSONObject): PreLoginAccountDetail {
            val preLoginAccountDetail = PreLoginAccountDetail()
            preLoginAccountDetail.accountNumber = jasonObj.optString("accountNumber")
            // Domestic accounts get "1" and any other value, including a missing key, gets "2";
            // the comparison ignores case.
            val customerTypeValue =
                jasonObj.optString("accountAttribute5").equals(Utility.DOMESTIC_CODE, true)
            preLoginAccountDetail.customerType = if (customerTypeValue) "1" else "2"

            preLoginAccountDetail.customerName = jasonObj.optString("customerName")

            // The payload must contain a serviceAddressVm object, since its result is used without
            // a null check.
            val serviceAddressObj = jasonObj.optJSONObject("serviceAddressVm")
            preLoginAccountDetail.cityServiceAddress = serviceAddressObj.optString("city")
            preLoginAccountDetail.stateServiceAddress = serviceAddressObj.optString("state")
            preLoginAccountDetail.countryServiceAddress = serviceAddressObj.optString("country")
            preLoginAccountDetail.postalCodeServiceAddress =
                serviceAddressObj.optString("postalCode")


            return preLoginAccountDetail
        }
    }
}
