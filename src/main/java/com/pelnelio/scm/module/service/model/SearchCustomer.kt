/*
 * Wraps a customer-search JSON result. It keeps the raw object beside the parsed customer number
 * and registration flag, and a null input becomes an empty object, so the fields default to "" and
 * false.
 */
package com.pelnelio.scm.module.service.model

import com.pelnelio.scm.application.utils.clean
import org.json.JSONObject

class SearchCustomer {
    var customerNumber: String = ""
    var isRegistered = false
    var jsonObject: JSONObject? = null

    companion object {
        fun mapWithJson(jsonObject: JSONObject?): SearchCustomer {
            val ser = SearchCustomer()
            val jsonObj = jsonObject ?: JSONObject()
            ser.jsonObject = jsonObj
            ser.customerNumber = jsonObj.optString("customerNumber")
            ser.isRegistered = jsonObj.optString("isRegistered").clean().equals("Y", ignoreCase = true)
            return ser
        }
    }
}
