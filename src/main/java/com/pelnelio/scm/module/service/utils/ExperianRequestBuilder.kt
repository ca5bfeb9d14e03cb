/*
 * Collects primary applicant, co-applicant, address, SSN and feature-flag values through setters
 * that each return the same builder, so calls can be chained in any order. Nothing is validated or
 * converted when a setter runs. Reading jsonObject builds a new nested payload from whatever the
 * fields hold at that moment, and params flattens that payload's top-level entries into a map. All
 * formatting happens inside jsonObject, including date conversion and the choice of flag-dependent
 * values.
 */
package com.pelnelio.scm.module.service.utils

import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.Utility
import org.json.JSONArray
import org.json.JSONObject

class ExperianRequestBuilder {

    /**
     * These three flags are public and can be set directly or through setEnableDisable; jsonObject
     * reads them to choose the item code, the joint flag, whether the SSN is sent, and whether a
     * secondaryApplicant block exists.
     */
    var isCreditEnabled: Boolean = false
    var isSSNEnabled: Boolean = false
    var isCoAppEnabled: Boolean = false

    var firstName: String = ""
        private set
    var middleName: String = ""
        private set
    var lastName: String = ""
        private set
    var applicantDOB: String = ""
        private set
    var mSSN: String = ""
        private set

    /**Previous Mailing Address */
    var mEOTAddress1: String = ""
        private set
    var mEOTAddress2: String = ""
        private set
    var mEOTCity: String = ""
        private set
    var mEOTZipCode: String = ""
        private set
    var mEOTState: String = ""
        private set


    var coapplicantfirstName: String = ""
        private set
    var coapplicantmiddleName: String = ""
        private set
    var coapplicantlastName: String = ""
        private set
    var coapplicantsecurityNo: String = ""
        private set
    /**
     * This holds its default string until setCriteria replaces it.
     */
    var currentUserSelectionCriteria: String = "NO_CO_APP_SSN_NO_CREDIT"
        private set

    var coapplicantdob: String = ""
        private set
    var coapplicantprimaryEmail: String = ""
        private set
    var coapplicantphone: String = ""
        private set
    var coapplicantsecondaryphone: String = ""
        private set


    var primaryEmail: String = ""
        private set
    var primaryPhone: String = ""
        private set
    var secondaryPhone: String = ""
        private set

    fun setCriteria(currentUserSelectionCriteria: String): ExperianRequestBuilder {
        this.currentUserSelectionCriteria = currentUserSelectionCriteria
        return this
    }

    fun setEnableDisable(
        isCreditEnabled: Boolean, isSSNEnabled: Boolean,
        isCoAppEnabled: Boolean
    ): ExperianRequestBuilder {
        this.isCreditEnabled = isCreditEnabled
        this.isSSNEnabled = isSSNEnabled
        this.isCoAppEnabled = isCoAppEnabled
        return this
    }

    fun setPreviousMailingAddress(
        address1: String,
        address2: String,
        city: String,
        state: String,
        zipCode: String,
    ): ExperianRequestBuilder {
        // Although these fields are set as a previous mailing address, jsonObject writes them into
        // primaryApplicant.currentAddress.
        this.mEOTAddress1 = address1
        this.mEOTAddress2 = address2
        this.mEOTCity = city
        this.mEOTState = state
        this.mEOTZipCode = zipCode
        return this
    }


    /**
     * The parameter order is first, last, then middle name, which differs from the order of the
     * assignments, so positional callers must pass lastName second; dob must be in
     * Utility.getUserFriendlyDateFormat() because jsonObject parses it with that pattern.
     */
    fun setPrimaryApplicant(
        firstName: String,
        lastName: String,
        middleName: String,
        dob: String,
        primaryEmail: String,
        primaryPhone: String,
        secondaryPhone: String,
    ): ExperianRequestBuilder {
        this.firstName = firstName
        this.middleName = middleName
        this.lastName = lastName
        this.applicantDOB = dob
        this.primaryEmail = primaryEmail
        this.primaryPhone = primaryPhone
        this.secondaryPhone = secondaryPhone

        return this
    }

    fun setSSN(ssn: String): ExperianRequestBuilder {
        mSSN = ssn
        return this
    }

    /**
     * This ssn belongs to the co-applicant and is sent whenever isCoAppEnabled is true, with no
     * isSSNEnabled check, unlike the primary SSN.
     */
    fun setSecondaryApplicant(
        firstName: String,
        lastName: String,
        middleName: String,
        ssn: String,
        coapplicantdob: String,
        coapplicantprimaryEmail: String,
        coapplicantphone: String,
        coapplicantsecondaryphone: String,
    ): ExperianRequestBuilder {
        this.coapplicantfirstName = firstName
        this.coapplicantmiddleName = middleName
        this.coapplicantlastName = lastName
        this.coapplicantsecurityNo = ssn
        this.coapplicantdob = coapplicantdob
        this.coapplicantprimaryEmail = coapplicantprimaryEmail
        this.coapplicantphone = coapplicantphone
        this.coapplicantsecondaryphone = coapplicantsecondaryphone
        return this
    }

    /**
     * The payload is rebuilt on every read, so later setter calls show up in the next read and
     * earlier results are not updated.
     */
    val jsonObject: JSONObject
        get() {
            val payload = JSONObject()
            val infoId1 = JSONObject()
            val informationIdentifier = JSONArray()

            // Each read produces a one-element array, e.g. isCreditEnabled true gives
            // {"infoId1":{"item":["2"]}}, and false gives ["1"].
            if (isCreditEnabled) informationIdentifier.put("2")
            else informationIdentifier.put("1")
            infoId1.put("item", informationIdentifier)

            payload.put("infoId1", infoId1)

            val addOns = JSONObject()
            // The joint flag comes from the same isCoAppEnabled switch that adds
            // secondaryApplicant.
            if (isCoAppEnabled)
                addOns.put("joint", "Y")
            else addOns.put("joint", "N")

            payload.put("addOns", addOns)

            val consumerPii = JSONObject()
            val primaryApplicant = JSONObject()
            val name = JSONObject()
            val dob = JSONObject()
            val ssn = JSONObject()
            val currentAddress = JSONObject()


            // The empty child objects are attached before they are filled; org.json keeps the
            // references, so the puts below still appear in payload.
            payload.put("consumerPii", consumerPii)
            consumerPii.put("primaryApplicant", primaryApplicant)
            primaryApplicant.put("name", name)
            primaryApplicant.put("dob", dob)
            primaryApplicant.put("ssn", ssn)
            primaryApplicant.put("currentAddress", currentAddress)

            name.put("firstName", firstName)
            name.put("lastName", lastName)
            name.put("middleName", middleName)

            // The date is reformatted to MMddyyyy; for example, if the user-friendly format were
            // MM/dd/yyyy, "03/15/1990" would become "03151990".
            dob.put("dob", SCMDateUtils.convertStringToGivenDateFormat(applicantDOB,
                Utility.getUserFriendlyDateFormat(), "MMddyyyy"))

            // When the SSN is disabled, the "ssn" key is still sent, with an empty string value.
            if (isSSNEnabled)
                ssn.put("ssn", mSSN)
            else ssn.put("ssn", "")

            currentAddress.put("line1", mEOTAddress1)
            currentAddress.put("line2", mEOTAddress2)
            currentAddress.put("city", mEOTCity)
            currentAddress.put("state", mEOTState)
            currentAddress.put("zipCode", mEOTZipCode)

            // The secondaryApplicant block carries only name and ssn; the co-applicant's dob,
            // email and phone fields are not written.
            if (isCoAppEnabled) {
                val secondaryApplicant = JSONObject()

                val secondaryName = JSONObject()
                val secondarySsn = JSONObject()

                consumerPii.put("secondaryApplicant", secondaryApplicant)
                secondaryApplicant.put("name", secondaryName)
                secondaryApplicant.put("ssn", secondarySsn)

                secondaryName.put("firstName", coapplicantfirstName)
                secondaryName.put("lastName", coapplicantlastName)
                secondaryName.put("middleName", coapplicantmiddleName)

                secondarySsn.put("ssn", coapplicantsecurityNo)

            }
            return payload
        }

    /**
     * The map's keys are infoId1, addOns and consumerPii, and their values stay as JSONObject
     * instances rather than nested maps.
     */
    val params: HashMap<String, Any>
        get() {
            val map = HashMap<String, Any>()
            // This builds the payload once for the loop instead of rebuilding it on each access.
            val jsonObject = jsonObject
            val keys = jsonObject.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                // opt can return null only for a key that is absent, which cannot happen for keys
                // taken from the same object.
                val value = jsonObject.opt(key) ?: JSONObject()
                map[key] = value
            }
            return map
        }
}
