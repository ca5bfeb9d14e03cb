/*
 * Builds a flat record of one account's mailing and service addresses from a JSON payload.
 * mapWithJson reads accountNumber from the top level and the address fields from the nested
 * "mailingAddressVm" and "serviceAddressVm" objects. A null payload or a missing nested object is
 * swapped for an empty JSONObject, so lookups read from an empty object instead of failing.
 * ma_address2 may end up holding the service address's first line.
 */
package com.pelnelio.scm.module.service.model

import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isEmptyString
import org.json.JSONObject

class AccountServiceAddressdata {
    var accountNumber: String = ""
    /**
     * The ma_ fields are filled from mailingAddressVm.
     */
    var ma_addressType: String = ""
    var ma_address1: String = ""
    var ma_address2: String = ""
    var ma_address3: String = ""
    var ma_city: String = ""
    var ma_state: String = ""
    var ma_country: String = ""
    var ma_postalCode: String = ""

    /**
     * The sa_ fields are filled from serviceAddressVm, which has no addressType or address3
     * counterpart here.
     */
    var sa_nickName: String = ""
    var sa_address1: String = ""
    var sa_address2: String = ""
    var sa_city: String = ""
    var sa_state: String = ""
    var sa_country: String = ""
    var sa_postalCode: String = ""

    companion object {
        fun mapWithJson(jsonObj: JSONObject?): AccountServiceAddressdata {

            return AccountServiceAddressdata()
                .apply {
                    val jObj = jsonObj ?: JSONObject()
                    // Unlike the address fields, accountNumber is stored without clean().
                    accountNumber = jObj.optString("accountNumber")

                    val mailingAddress = jObj.optJSONObject("mailingAddressVm") ?: JSONObject()
                    val serviceAddress = jObj.optJSONObject("serviceAddressVm") ?: JSONObject()

                    ma_addressType = mailingAddress.optString("addressType").clean()
                    ma_address1 = mailingAddress.optString("address1").clean()
                    ma_address2 = mailingAddress.optString("address2").clean()
                    ma_address3 = mailingAddress.optString("address3").clean()
                    ma_city = mailingAddress.optString("city").clean()
                    ma_state = mailingAddress.optString("state").clean()
                    ma_country = mailingAddress.optString("country").clean()
                    ma_postalCode = mailingAddress.optString("postalCode").clean()


                    // This must be assigned before the check below, because the fallback copies
                    // it. Reading it later would copy the empty initial value instead.
                    sa_address1 = serviceAddress.optString("address1").clean()
                    // Without a second mailing line, the service address line is used instead
                    if (ma_address2.isEmptyString()) {
                        ma_address2 = sa_address1
                    }
                    sa_address2 = serviceAddress.optString("address2").clean()
                    sa_nickName = serviceAddress.optString("nickName").clean()
                    sa_city = serviceAddress.optString("city").clean()
                    sa_state = serviceAddress.optString("state").clean()
                    sa_country = serviceAddress.optString("country").clean()
                    sa_postalCode = serviceAddress.optString("postalCode").clean()
                }
        }
    }
}
