/*
 * Maps one JSON object into a new WaysToSaveOtherData. mapWithJSon copies eight string keys
 * through optString and clean, and reads hideUnenrolment with optBoolean, so a missing key leaves
 * it false. Unlike the enrolled record, no field here is date-converted and there are no derived
 * properties.
 */
package com.pelnelio.scm.module.my_profile.model

import com.pelnelio.scm.application.utils.clean
import org.json.JSONObject

class WaysToSaveOtherData {
    var hideUnenrolment = false
    var vendorPhone = ""
    var vendorEmail = ""
    var url = ""
    var pgmCode = ""
    var pgmDesc = ""
    var pgmDescURL = ""
    var programBlurb = ""
    var programImage = ""

    companion object {
        fun mapWithJSon(jsonObj: JSONObject): WaysToSaveOtherData {
            val data = WaysToSaveOtherData()
            data.apply {
                // No field is read back during mapping, so the order of these assignments does not
                // change the result.
                programImage = jsonObj.optString("programImage").clean()
                vendorPhone = jsonObj.optString("vendorPhone").clean()
                vendorEmail = jsonObj.optString("vendorEmail").clean()
                url = jsonObj.optString("url").clean()
                pgmCode = jsonObj.optString("pgmCode").clean()
                pgmDesc = jsonObj.optString("pgmDesc").clean()
                pgmDescURL = jsonObj.optString("pgmDescURL").clean()
                programBlurb = jsonObj.optString("programBlurb").clean()
                hideUnenrolment = jsonObj.optBoolean("hideUnenrolment")
            }
            return data
        }
    }
}
