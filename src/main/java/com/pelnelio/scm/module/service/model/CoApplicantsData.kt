/*
 * Holds one co-applicant's name, email, related partner, relationship type and role, each copied
 * from the JSON key of the same name.
 */
package com.pelnelio.scm.module.service.model

import org.json.JSONObject

class CoApplicantsData {

    var firstName: String = ""
    var lastName : String = ""
    var primaryEmail : String = ""
    var relatedBusinessPartner: String = ""
    var relationshipType : String = ""
    var role : String = ""


    companion object {
        /**
         * A missing key leaves its field as the empty string that optString returns.
         */
        fun mapWithJsonData(jsoIbj: JSONObject): CoApplicantsData {
            return CoApplicantsData().apply {
                firstName = jsoIbj.optString("firstName")
                lastName = jsoIbj.optString("lastName")
                primaryEmail = jsoIbj.optString("primaryEmail")
                relatedBusinessPartner = jsoIbj.optString("relatedBusinessPartner")
                relationshipType = jsoIbj.optString("relationshipType")
                role = jsoIbj.optString("role")
            }
        }
    }
}
