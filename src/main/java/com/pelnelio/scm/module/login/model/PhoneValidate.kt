/*
 * Turns a phone lookup response into two flags based on its phone_type text, or builds a fixed
 * instance with both flags set.
 */
package com.pelnelio.scm.module.login.model

import org.json.JSONObject

class PhoneValidate {
    var isMobile: Boolean = false
    var islandline: Boolean = false

    companion object {
        fun mapWithObj(jsonObject: JSONObject): PhoneValidate {

            return PhoneValidate().apply {

                // Matches ignore case, so at most one flag is true, and any other or missing type
                // leaves both false.
                isMobile = jsonObject.optString("phone_type").equals("mobile", true)
                islandline = jsonObject.optString("phone_type").equals("landline", true)
            }

        }
        fun mapWithObjStatic(): PhoneValidate {

                val phoneValidate = PhoneValidate().apply {

                // Unlike mapWithObj, this sets both flags to true.
                isMobile = true
                islandline =true
            }
            return phoneValidate

        }
    }
}
