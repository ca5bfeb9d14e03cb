/*
 * Models a mailing address in which the meaning of address1 to address3 depends on a numeric type
 * code stored as a string: "0" standard, "1" PO box, "2" military, "3" foreign. The two factory
 * methods turn JSON from different sources into this shape, and both first normalize the type
 * through localMapping. The derived getters and toString then pick or join lines according to the
 * parsed type.
 */
package com.pelnelio.scm.application.data.database.entities

import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.parseInt
import org.json.JSONObject
import java.io.Serializable

class MailingAddress : Serializable {
    var accountNickName: String = ""
    var address1: String = ""
    var address2: String = ""
    var address3: String = ""
    var poBoxAdress: String = ""
    var city: String = ""
    var state: String = ""
    var country: String = ""
    var zipCode: String = ""
    var addressType: String = ""
    var stateCode: String = ""
    var countryCode: String = ""
    var jsonString = ""

    /**
     * Standard and foreign addresses keep the street in address2, and military ones keep it in
     * address3. A PO box or any other type gives an empty street, and the result is trimmed.
     */
    val street: String
        get() {
            val street = when (addressType.parseInt()) {
                ADDRESS_TYPE_STANDARD, ADDRESS_TYPE_FOREIGN -> {
                    address2
                }

                ADDRESS_TYPE_MILITARY -> {
                    address3
                }

                else -> ""
            }
            return street.trim()
        }

    /**
     * Only the standard and foreign types have an apartment line, which is taken from address3.
     */
    val apartmentNumber: String
        get() =
            when (addressType.parseInt()) {
                ADDRESS_TYPE_STANDARD, ADDRESS_TYPE_FOREIGN -> {
                    address3
                }

                else -> {
                    ""
                }
            }

    /**
     * Returns address1 only for the PO box type, and an empty string for every other type.
     */
    val pOBox: String
        get() =
            when (addressType.parseInt()) {
                ADDRESS_TYPE_PO_BOX -> {
                    address1
                }

                else -> {
                    ""
                }
            }

    /**
     * All four known types return address1, trimmed only for the military type; an unknown type
     * gives "".
     */
    val streetNumber: String
        get() {
            return when (addressType.parseInt()) {
                ADDRESS_TYPE_STANDARD, ADDRESS_TYPE_PO_BOX, ADDRESS_TYPE_FOREIGN -> {
                    address1
                }

                ADDRESS_TYPE_MILITARY -> {
                    address1.trim()
                }

                else -> ""
            }
        }

    override fun toString(): String {

        // Foreign addresses join the non-empty lines and the country with ", " and leave out city,
        // state and zip. Other types add a "P.O. BOX " prefix for type 1, join the lines, city and
        // state, and put the zip after two spaces before clean(). For example "12 Main", "St",
        // "Austin", "TX", "78701" gives "12 Main St, Austin, TX  78701" before clean().
        return when (addressType.parseInt()) {

            ADDRESS_TYPE_FOREIGN -> {
                ("" +
                        (if (address1.isNonEmptyString()) address1 else "") +
                        (if (address2.isNonEmptyString()) ", " + address2 else "") +
                        (if (address3.isNonEmptyString()) ", " + address3 else "") +
                        (if (country.isNonEmptyString()) ", " + country else ""))
            }

            else -> {

                ("" +
                        (if (addressType.parseInt() == ADDRESS_TYPE_PO_BOX) "P.O. BOX " + poBoxAdress else "") +
                        (if (address1.isNonEmptyString()) address1 else "") +
                        (if (address2.isNonEmptyString()) " " + address2 else "") +
                        (if (address3.isNonEmptyString()) ", " + address3 else "") +
                        (if (city.isNonEmptyString()) ", " + city else "") +
                        (if (state.isNonEmptyString()) ", " + state else "") +
                        " " +
                        (if (zipCode.isNonEmptyString()) " " + zipCode else "")
                        ).clean()

            }

        }

    }

    companion object {
        const val ENABLE_DQM_VALIDATION = true
        /**
         * localMapping only ever produces the string forms of these four values.
         */
        const val ADDRESS_TYPE_STANDARD = 0  // To determine a standard address
        const val ADDRESS_TYPE_PO_BOX = 1    // To determine PO Box
        const val ADDRESS_TYPE_MILITARY = 2    // To determine military address
        const val ADDRESS_TYPE_FOREIGN = 3    // To determine foreign address
        /**
         * A null object is treated as empty, which gives a standard-type address with blank
         * fields. zipCode comes from "postalCode" and the nickname from "nickName", while
         * stateCode, countryCode and jsonString are left unset.
         */
        fun mapWithJson(jsonObj: JSONObject?): MailingAddress {
            val jsonObject = jsonObj ?: JSONObject()
            val addressModel = MailingAddress()
            addressModel.addressType =
                localMapping(jsonObject.optString("addressType"))
            addressModel.address1 = jsonObject.optString("address1", "")
            addressModel.address2 = jsonObject.optString("address2", "")
            addressModel.address3 = jsonObject.optString("address3", "")
            addressModel.poBoxAdress = jsonObject.optString("poBoxAdress", "")
            addressModel.city = jsonObject.optString("city")
            addressModel.state = jsonObject.optString("state")
            addressModel.country = jsonObject.optString("country")
            addressModel.zipCode = jsonObject.optString("postalCode")
            addressModel.accountNickName = jsonObject.optString("nickName")
            return addressModel
        }


        fun mapWithJsonTrackRequest(jsonObj: JSONObject?): MailingAddress {
            val jsonObject = jsonObj ?: JSONObject()
            val addressModel = MailingAddress()
            // The type comes from "mailingaddrType" when that key exists and from "mailingAddress"
            // otherwise; in both cases localMapping turns unknown values into "0".
            if (jsonObject.has("mailingaddrType")) {
                addressModel.addressType =
                    localMapping(jsonObject.optString("mailingaddrType"))
            } else {
                addressModel.addressType =
                    localMapping(jsonObject.optString("mailingAddress"))
            }


            // This compares the mapped string, so an input of "IN" arrives here as "3". Its lines
            // are then read from the nested internationAddr object, which falls back to an empty
            // object when absent.
            if (addressModel.addressType == "3") {
                val internationAddrObj = jsonObject.optJSONObject("internationAddr") ?: JSONObject()
                addressModel.address1 = internationAddrObj.optString("line1")
                addressModel.address2 = internationAddrObj.optString("line2")
                addressModel.address3 = internationAddrObj.optString("line3")
            } else if (addressModel.addressType == "2") {
                addressModel.address1 = jsonObject.optString("houseNum1")
                addressModel.address2 = jsonObject.optString("street", "")
            } else {
                // For standard and PO box inputs, the house number and street go together into
                // address1, so when both keys are missing address1 is a single space.
                addressModel.address1 = jsonObject.optString("houseNum1") + " " + jsonObject.optString("street")
                addressModel.address2 = jsonObject.optString("houseNum2", "")
            }
            addressModel.city = jsonObject.optString("city")
            addressModel.state = jsonObject.optString("region")
            addressModel.zipCode = jsonObject.optString("zipCode")
            addressModel.poBoxAdress = jsonObject.optString("poBoxAdress", "")
            addressModel.country = jsonObject.optString("country")
            addressModel.accountNickName = jsonObject.optString("nickName")
            return addressModel
        }

        /**
         * Accepts two-letter codes or their digit forms, so "MI" and "2" both become "2". Any
         * other value, including an empty string, defaults to "0".
         */
        private fun localMapping(addressType: String): String =
            when (addressType) {
                "ST" -> "0"
                "PO" -> "1"
                "MI" -> "2"
                "IN" -> "3"
                "0" -> "0"
                "1" -> "1"
                "2" -> "2"
                "3" -> "3"

                else -> "0"
            }
    }
}
