/*
 * Holds a premise's id, number and type, copied by optString under the same JSON keys.
 */
package com.pelnelio.scm.module.service.model

import org.json.JSONObject

class AddressAttribute {

    var premiseId: String = ""
    var premiseNumber: String = ""
    var premiseType: String = ""

    companion object {
        /**
         * Unlike the nullable mappers in this package, this one requires a non-null object.
         */
        fun mapWithJSON(jsonObj: JSONObject): AddressAttribute {
            return AddressAttribute().apply {
                premiseId = jsonObj.optString("premiseId")
                premiseNumber = jsonObj.optString("premiseNumber")
                premiseType = jsonObj.optString("premiseType")
            }
        }
    }
}
