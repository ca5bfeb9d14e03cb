/*
 * Builds one enrollment record from a JSON object. mapWithJSon creates an empty instance and
 * copies each key through optString and clean into the matching field. Only three dates
 * (enrollment, de-enrollment and credit) go through SCMDateUtils, and only when non-empty. The
 * derived properties programName and isUnEnrolled are computed on each read from programType and
 * dominionDeEnrollment, so they follow any later change to those fields.
 */
package com.pelnelio.scm.module.my_profile.model

import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isNonEmptyString
import org.json.JSONObject

class WaysToSaveEnrolledData {
    /**
     * Set by optBoolean in mapWithJSon, so a missing key leaves it false.
     */
    var hideUnenrolment = false
    var contractAccount = ""
    var premiseNum = ""
    var pgmDesc = ""
    var vendorName = ""
    var programType = ""
    var enrolled = ""
    var enrollmentDate = ""
    var deviceInstall = ""
    var deviceActive = ""
    var dominionDeEnrollment = ""
    var deEnrollmentDate = ""
    var deEnrollmentDateResponse = ""
    var moveInDate = ""
    var moveOutDate = ""
    var creditDate = ""
    var creditAmt = ""
    var changeDate = ""
    var createBy = ""
    var changeBy = ""
    var dropType = ""
    var dropReason = ""
    var prgmDescURL = ""
    var phoneNumber = ""
    var email = ""
    var programBlurb = ""
    var programImage = ""

    /*getProgramName based on  programType*/
    val programName: String
        get() {
            // Matches the code exactly and case-sensitively: "REVDR" gives "EV Charger Rewards",
            // while "revdr", an empty code or any unlisted code gives an empty string.
            return when (programType) {
                "RDR" -> "Smart Cooling Reward/AC Cycling"
                "RCEB" -> "Customer Engagement"
                "RTDR" -> "Smart Thermostat Rewards"
                "RTEB" -> "WeatherSmart"
                "RWDR" -> "Water Savings - Water Heaters & Pool Pump Control"
                "REVDR" -> "EV Charger Rewards"
                else -> ""
            }
        }

    /**
     * The comparison ignores case, so "X" or "x" gives true; an empty string or any other value
     * gives false.
     */
    val isUnEnrolled: Boolean
        get() = dominionDeEnrollment.equals("X", true)

    companion object {
        // Each field is read on its own, and a bad or missing key does not stop the rest. Order
        // matters only where a field is read back within the block, as with the date conversions
        // and deEnrollmentDateResponse.
        fun mapWithJSon(jsonObj: JSONObject): WaysToSaveEnrolledData {
            val data = WaysToSaveEnrolledData()
            data.apply {
                hideUnenrolment = jsonObj.optBoolean("hideUnenrolment")
                programImage = jsonObj.optString("programImage").clean()
                contractAccount = jsonObj.optString("contractAccount").clean()
                premiseNum = jsonObj.optString("premiseNum").clean()
                pgmDesc = jsonObj.optString("pgmDesc").clean()
                vendorName = jsonObj.optString("vendorName").clean()
                programType = jsonObj.optString("programType").clean()
                enrolled = jsonObj.optString("enrolled").clean()
                enrollmentDate = jsonObj.optString("enrollmentDate").clean()
                // Empty values skip the conversion and stay as read.
                if (enrollmentDate.isNonEmptyString()) {
                    // The same "MM/dd/yyyy" pattern is given for both input and output.
                    enrollmentDate = SCMDateUtils.convertStringToGivenDateFormat(
                        enrollmentDate,
                        "MM/dd/yyyy",
                        "MM/dd/yyyy"
                    )
                }
                deviceInstall = jsonObj.optString("deviceInstall").clean()
                deviceActive = jsonObj.optString("deviceActive").clean()
                dominionDeEnrollment = jsonObj.optString("dominionDeEnrollment").clean()
                deEnrollmentDate = jsonObj.optString("deEnrollmentDate").clean()
                // Reads the same key as the line above, so this field keeps the value as it came
                // from JSON after the conversion below rewrites deEnrollmentDate.
                deEnrollmentDateResponse = jsonObj.optString("deEnrollmentDate").clean()
                if (deEnrollmentDate.isNonEmptyString()) {
                    deEnrollmentDate = SCMDateUtils.convertStringToGivenDateFormat(
                        deEnrollmentDate,
                        "MM/dd/yyyy",
                        "MM/dd/yyyy"
                    )
                }
                moveInDate = jsonObj.optString("moveInDate").clean()
                moveOutDate = jsonObj.optString("moveOutDate").clean()
                creditDate = jsonObj.optString("creditDate").clean()
                // Same rule as the other dates: the conversion runs only when the cleaned value is
                // non-empty.
                if (creditDate.isNonEmptyString()) {
                    creditDate = SCMDateUtils.convertStringToGivenDateFormat(
                        creditDate,
                        "MM/dd/yyyy",
                        "MM/dd/yyyy"
                    )
                }
                creditAmt = jsonObj.optString("creditAmt").clean()
                changeDate = jsonObj.optString("changeDate").clean()
                createBy = jsonObj.optString("createBy").clean()
                changeBy = jsonObj.optString("changeBy").clean()
                dropType = jsonObj.optString("dropType").clean()
                dropReason = jsonObj.optString("dropReason").clean()
                prgmDescURL = jsonObj.optString("prgmDescURL").clean()
                phoneNumber = jsonObj.optString("phoneNumber").clean()
                email = jsonObj.optString("email").clean()
                programBlurb = jsonObj.optString("programBlurb").clean()
            }
            // Each call returns a new instance, so nothing is shared between mapped records.
            return data
        }
    }
}
