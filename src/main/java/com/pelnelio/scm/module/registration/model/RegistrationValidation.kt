/*
 * Describes the validation rules for one registration input field, parsed from JSON by
 * mapWithJson. Messages are cleaned and have "<br/>" turned into newlines, and length limits are
 * parsed to Int. inputType is upper-cased so it can be compared with the INPUT_TYPE constants.
 * isMandatory and isDisabled interpret string flags, while needValidationCheck is left for callers
 * to set.
 */
package com.pelnelio.scm.module.registration.model

import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.utils.parseInt
import org.json.JSONObject
import java.util.Locale

class RegistrationValidation {
    var invaliderrormessage: String = ""
    var validatemessage: String = ""
    var mandatory: String = ""
    var isDisabled: Boolean = false
    @InputType
    var inputType: String = INPUT_TYPE_TEXT
        get() = if (isEmptyString(field)) {
            INPUT_TYPE_TEXT
        } else {
            field
        }
    var maxlength: Int = 0
    var minlength: Int = 0
    var validationtype: String = ""
    var jsonString: String = ""

    /**
     * Only "1" or "true" in any letter case count as mandatory. Values such as "yes", "0" or "" do
     * not.
     */
    val isMandatory: Boolean
        get() = mandatory == "1" || mandatory.equals("true", ignoreCase = true)

    var needValidationCheck: Boolean = false

    companion object {
        /**
         * Method `mapWithJson`
         *
         */
        fun mapWithJson(obj: JSONObject?): RegistrationValidation {
            val json = obj?:JSONObject()
            val validation = RegistrationValidation()

            validation.invaliderrormessage =
                json.optString("invaliderrormessage").clean()
            validation.validatemessage =
                json.optString("validatemessage").clean()

            // The match ignores case, so "<BR/>" also becomes a newline. A spaced form such as
            // "<br />" is left unchanged.
            validation.invaliderrormessage = validation.invaliderrormessage.replace("<br/>","\n",true)
            validation.validatemessage = validation.validatemessage.replace("<br/>","\n",true)

            validation.maxlength = json.optString("maxlength").clean().parseInt()
            validation.minlength = json.optString("minlength").clean().parseInt()
            validation.mandatory = json.optString("mandatory").clean().clean()
            // Unlike the other keys, this value is not passed through clean() before being
            // upper-cased.
            validation.inputType = json.optString("inputType").uppercase(Locale.getDefault())
            validation.validationtype = json.optString("validationtype").clean()
            // The key read here is "disable". Only "true" in any case sets the flag, and any other
            // value or a missing key leaves it false.
            validation.isDisabled = json.optString("disable").equals("true", ignoreCase = true)
            validation.jsonString = json.toString()

            return validation
        }

        /**
         * These are the upper-case values inputType is compared against. Some values differ from
         * the constant name, such as "TAXID" and "ZIPCODE".
         */
        const val INPUT_TYPE_NUMBER: String = "NUMBER"
        const val INPUT_TYPE_NAME: String = "NAME"
        const val INPUT_TYPE_SSN: String = "SSN"
        const val INPUT_TYPE_SSN_4_DIGIT: String = "SSN_4_DIGIT"
        const val INPUT_TYPE_EMAIL: String = "EMAIL"
        const val INPUT_TYPE_PHONE: String = "PHONE"
        const val INPUT_TYPE_TAX_ID: String = "TAXID"
        const val INPUT_TYPE_STREETNO: String = "STREETNO"
        const val INPUT_TYPE_STREETNAME: String = "STREETNAME"
        const val INPUT_TYPE_ADDRESSLINE: String = "ADDRESSLINE"
        const val INPUT_TYPE_CITY: String = "CITY"
        const val INPUT_TYPE_ACCOUNT: String = "ACCOUNT"
        const val INPUT_TYPE_TEXT: String = "TEXT"
        const val INPUT_TYPE_ZIP: String = "ZIPCODE"
        const val INPUT_TYPE_POBOX: String = "POBOX"
        const val INPUT_TYPE_MILADD1: String = "MILADD1"
        const val INPUT_TYPE_MILADD2: String = "MILADD2"
        const val INPUT_TYPE_APOFPODPO: String = "APOFPODPO"
        const val INPUT_TYPE_FOREIGNPOSTALCODE: String = "FOREIGNPOSTALCODE"
        const val INPUT_TYPE_USER_ID: String = "USERID"
        const val INPUT_TYPE_PASSWORD: String = "PASSWORD"

        @Retention(AnnotationRetention.RUNTIME)
        annotation class InputType

    }
}
