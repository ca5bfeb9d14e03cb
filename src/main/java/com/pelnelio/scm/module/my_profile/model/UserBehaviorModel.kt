/*
 * Holds one user action record as five strings, built from a JSON object by the companion factory.
 */
package com.pelnelio.scm.module.my_profile.model

import org.json.JSONObject

class UserBehaviorModel {
    var screenName: String = ""
    var moduleName: String = ""
    var actionType: String = ""
    var actionNotes: String = ""
    var actionKey: String = ""

    companion object {
        /**
         * Reads each field with optString, so a missing key gives an empty string and never
         * throws; keys are matched exactly, including case.
         */
        fun mapWithJsonObj(jsonObj: JSONObject): UserBehaviorModel {
            return UserBehaviorModel().apply {
                screenName = jsonObj.optString("screenName")
                moduleName = jsonObj.optString("moduleName")
                actionType = jsonObj.optString("actionType")
                actionNotes = jsonObj.optString("actionNotes")
                actionKey = jsonObj.optString("actionKey")
            }
        }
    }
}
