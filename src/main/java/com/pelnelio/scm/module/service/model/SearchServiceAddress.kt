/*
 * Holds a searched service address parsed from one of two JSON shapes and copies it into a
 * ValidatedAccount. Either factory builds an instance. updateValidationAccountData then transfers
 * its private fields, since they are only read through that method. Missing keys read as ""
 * because optString is used throughout.
 */
package com.pelnelio.scm.module.service.model

import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.module.registration.model.ValidatedAccount
import org.json.JSONObject

class SearchServiceAddress {
    private var adrress1 = ""
    private var city = ""
    private var country = ""
    private var state = ""
    private var zipCode = ""
    var longitude = ""
    var latitude = ""

    private var premise = ""

    companion object {
        /**
         * Reads a flat object whose keys match the field names, including the "adrress1" spelling;
         * this is the only path that sets premise.
         */
        fun mapWithJSON(jsonObj: JSONObject): SearchServiceAddress {
            val ser = SearchServiceAddress()
            ser.adrress1 = jsonObj.optString("adrress1")
            ser.city = jsonObj.optString("city")
            ser.country = jsonObj.optString("country")
            ser.latitude = jsonObj.optString("latitude")
            ser.longitude = jsonObj.optString("longitude")
            ser.premise = jsonObj.optString("premise")
            ser.state = jsonObj.optString("state")
            ser.zipCode = jsonObj.optString("zipCode")
            return ser
        }

        /**
         * Coordinates come from top-level lat/lon while the address sits under serviceAddressVm; a
         * missing sub-object leaves those fields "", and premise stays "".
         */
        fun mapWithJSONPostLogin(jsonObj: JSONObject): SearchServiceAddress {
            val ser = SearchServiceAddress()
            ser.latitude = jsonObj.optString("lat")
            ser.longitude = jsonObj.optString("lon")
            val addressObj = jsonObj.optJSONObject("serviceAddressVm") ?: JSONObject()
            ser.adrress1 = addressObj.optString("address1")
            ser.city = addressObj.optString("city")
            ser.country = addressObj.optString("country")
            ser.state = addressObj.optString("state")
            ser.zipCode = addressObj.optString("postalCode")
            return ser
        }

        /**
         * Mutates and returns the same ValidatedAccount it is given. premiseNumber is overwritten
         * only when premise is non-empty, so an address from mapWithJSONPostLogin keeps the
         * account's existing premise number.
         */
        fun updateValidationAccountData(searchServiceAddress: SearchServiceAddress, validation: ValidatedAccount): ValidatedAccount {
            validation.city = searchServiceAddress.city
            validation.region = searchServiceAddress.state
            validation.address1 = searchServiceAddress.adrress1
            validation.postalCode = searchServiceAddress.zipCode
            validation.country = searchServiceAddress.country
            validation.longitude = searchServiceAddress.longitude
            validation.latitude = searchServiceAddress.latitude
            if (searchServiceAddress.premise.isNonEmptyString()) {
                validation.premiseNumber = searchServiceAddress.premise
            }
            return validation
        }
    }
}
