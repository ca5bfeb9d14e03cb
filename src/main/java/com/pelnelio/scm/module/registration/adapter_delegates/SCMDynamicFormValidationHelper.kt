/*
 * Builds the validation rules for one dynamic registration form field and reads back the field's
 * saved answer. getDynamicFormValidationRules picks a builder by the field's type, and for
 * input-like fields by the validation's inputType. Each builder starts from an empty list, adds a
 * NotEmptyRule first when the field is mandatory, then appends length, masking, zero and format
 * rules in a fixed order; shared helpers append into the caller's list. Error texts come from the
 * JSON validation block when forceShowJSONErrors is set, otherwise from generic messages built
 * from the label and lengths.
 */
package com.pelnelio.scm.module.registration.adapter_delegates

import android.content.Context
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.SCMDefaultFiltersUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.utils.parseString
import com.pelnelio.scm.application.validator.PasswordValidatorDynamic
import com.pelnelio.scm.application.validator.rules.BaseRule
import com.pelnelio.scm.application.validator.rules.common.LengthRule
import com.pelnelio.scm.application.validator.rules.common.LengthWithMaskingRule
import com.pelnelio.scm.application.validator.rules.common.MaxRule
import com.pelnelio.scm.application.validator.rules.common.MinRule
import com.pelnelio.scm.application.validator.rules.common.NotAllZeroRule
import com.pelnelio.scm.application.validator.rules.common.NotEmptyRule
import com.pelnelio.scm.application.validator.rules.common.NotFirstZeroRule
import com.pelnelio.scm.application.validator.rules.common.ZipMinMaxRule
import com.pelnelio.scm.application.validator.rules.regex.EmailRule
import com.pelnelio.scm.application.validator.rules.regex.PasswordRule
import com.pelnelio.scm.module.registration.model.AutocompleteServiceAddressSavedResponse
import com.pelnelio.scm.module.registration.model.PhoneSavedResponse
import com.pelnelio.scm.module.registration.model.RegistrationData
import com.pelnelio.scm.module.registration.model.RegistrationValidation
import com.pelnelio.scm.module.registration.model.SelectSavedResponse
import com.pelnelio.scm.module.registration.model.SelectedTimeSlotResponse
import org.json.JSONObject

/**
 * Holds no state of its own; every result depends on the passed RegistrationData plus values read
 * from Utility and the string resources.
 */
@Suppress("NullableProblems", "PrivatePropertyName")
object SCMDynamicFormValidationHelper {

    //#region ********************* Validation Rules Method ***********************

    fun getDynamicFormValidationRules(registrationData: RegistrationData): ArrayList<BaseRule> {
        // Unknown types get an empty list, so rule-based validation always passes for them.
        // "datepickershow" and "timeslot" reuse the input builder, so their rules depend on
        // inputType. Only the autocomplete branch dereferences registrationValidation with !!, so
        // a null validation there throws NullPointerException while the other builders just return
        // an empty list.
        return when (registrationData.type) {
            "autocomplete" -> {
                val rules: ArrayList<BaseRule> = arrayListOf()
                // Autocomplete fields get only the length rule: no NotEmptyRule is added here even
                // when the field is mandatory.
                addCommonValidations(registrationData.registrationValidation!!, rules, registrationData.isMasked)
                rules
            }
            "select" -> getSelectDelegateValidationRules(registrationData)
            "datepickershow" -> getInputValidationRules(registrationData)
            "timeslot" -> getInputValidationRules(registrationData)
            "dob" -> getCalendarValidationRules(registrationData)
            "phone" -> getPhoneValidationRules(registrationData)
            "password" -> getPasswordValidationRules(registrationData)
            "input" -> getInputValidationRules(registrationData)
            else -> ArrayList()
        }
    }

    /**
     * Date-of-birth fields only get the mandatory check; no length or format rule is added.
     */
    private fun getCalendarValidationRules(data: RegistrationData): ArrayList<BaseRule> {
        val rules: ArrayList<BaseRule> = arrayListOf()
        data.registrationValidation?.let { validation ->
            val errorMessage = validation.invaliderrormessage
            val emptyMessage = validation.validatemessage

            if (validation.isMandatory) {
                rules.add(NotEmptyRule(emptyMessage))
            }
        }
        return rules
    }

    /**
     * Rules run in the order they are added: empty check, then length, then the dynamic password
     * check. Messages are taken straight from the JSON validation with no generic fallback.
     */
    private fun getPasswordValidationRules(data: RegistrationData): ArrayList<BaseRule> {
        val rules: ArrayList<BaseRule> = arrayListOf()
        data.registrationValidation?.let { validation ->
            val errorMessage = validation.invaliderrormessage
            val emptyMessage = validation.validatemessage
            if (validation.isMandatory) {
                rules.add(NotEmptyRule(emptyMessage))
            }
            // Max and min length validation
            addCommonValidations(validation, rules, data.isMasked)
            // A new PasswordValidatorDynamic is created on each validate call, and its result is
            // the rule's result.
            rules.add(object : BaseRule(errorMessage) {
                override fun validate(fieldValue: String?): Boolean {
                    return PasswordValidatorDynamic().validate(fieldValue)
                }
            })
        }
        return rules
    }

    /**
     * Adds at most one length rule, treating 0 as "not set": both bounds set gives LengthRule,
     * only min gives MinRule, only max gives MaxRule, both 0 adds nothing. For example min 3 and
     * max 0 gives MinRule(3). Nothing is added when the field is already masked.
     */
    private fun addCommonValidations(
        validation: RegistrationValidation,
        rules: ArrayList<BaseRule>,
        isAlreadyMasked: Boolean
    ) {
        if (!isAlreadyMasked) {
            val errorMessage = validation.invaliderrormessage
            when {
                validation.maxlength != 0 && validation.minlength != 0 -> {
                    rules.add(
                        LengthRule(
                            validation.minlength,
                            validation.maxlength,
                            errorMessage,
                            validation.isMandatory
                        )
                    )
                }
                validation.minlength != 0 -> {
                    rules.add(MinRule(validation.minlength, errorMessage))

                }
                validation.maxlength != 0 -> {
                    rules.add(MaxRule(validation.maxlength, errorMessage))
                }
            }
        }
    }

    /**
     * Messages follow forceShowJSONErrors. When it is false they are built from the label and the
     * min/max lengths, so a field with both lengths 0 gets an empty invalid message.
     */
    private fun getInputValidationRules(data: RegistrationData): ArrayList<BaseRule> {
        val rules: ArrayList<BaseRule> = arrayListOf()
        data.registrationValidation?.let { validation ->
            val errorMessage = if (data.forceShowJSONErrors) validation.invaliderrormessage
            else getGenericInvalidErrorMessage(data)
            val emptyMessage = if (data.forceShowJSONErrors) validation.validatemessage
            else getGenericEmptyErrorMessage(data)

            if (validation.isMandatory) {
                rules.add(NotEmptyRule(emptyMessage))
            }
            // The branch is chosen by inputType; any type not listed adds nothing beyond the
            // optional empty check.
            when (data.registrationValidation?.inputType) {
                "PASSWORD" -> {
                    addCommonInputValidations(validation, rules, data)
                    rules.add(PasswordRule(PasswordRule.PasswordRegex.ALPHA_NUMERIC_SYMBOLS, errorMessage))
                }
                "TEXT", "NUMBER" -> {
                    addCommonInputValidations(validation, rules, data)
                }
                "PHONE" -> {
                    addCommonInputValidations(validation, rules, data)
                    addAllZeroValidation(validation, rules, data)
                    // Strips the phone mask with the default phone formatter before checking, so
                    // the length and prefix check in isMobileNumberValid sees only the typed
                    // characters.
                    rules.add(object : BaseRule(errorMessage) {
                        override fun validate(fieldValue: String?): Boolean {
                            val mText = Utility.unMaskText(
                                fieldValue ?: "",
                                Utility.defaultPhoneFormatter
                            )

                            return isMobileNumberValid(mText)
                        }
                    })
                }
                "ZIPCODE" -> {
                    addCommonInputValidations(validation, rules, data)
                    // A non-positive min or max from the JSON falls back to the mailing-address
                    // zip defaults.
                    val minLength =
                        if (validation.minlength > 0) validation.minlength else Utility.mailingAddressZipMinLength
                    val maxLength =
                        if (validation.maxlength > 0) validation.maxlength else Utility.mailingAddressZipMaxLength
                    val maskObj = LengthWithMaskingRule(
                        minLength,
                        maxLength,
                        errorMessage, Utility.mailingAddressZipFormatter, isMandatory = validation.isMandatory
                    )
                    // Mandatory zip fields get a ZipMinMaxRule using the dynamic-form postal
                    // limits and a localized label. Its message ignores forceShowJSONErrors.
                    if (validation.isMandatory) {
                        val maxDigit = Utility.postalCodeMaxLengthDynamicForm
                        val errorMsg =
                            Utility.getLabelText(R.string.ML_Enter_valid_zip_code)
                        rules.add(ZipMinMaxRule(maxDigit, Utility.postalCodeMinLength, errorMsg))
                    }
                    // The all-zero rule comes after the length rules, so a zip that is long enough
                    // but made only of zeros still fails.
                    addAllZeroValidation(validation, rules, data)
                }
                "EMAIL" -> {
                    addCommonInputValidations(validation, rules, data)
                    rules.add(EmailRule(errorMessage, data.registrationValidation?.isMandatory ?: false))
                }
                "SSN", "TAXID" -> {
                    // SSN and tax IDs skip addCommonInputValidations. Their length is checked only
                    // through LengthWithMaskingRule, with the configured bounds or the SSN
                    // defaults when the JSON gives 0 or less.
                    val minLength =
                        if (validation.minlength > 0) validation.minlength else Utility.defaultSSNNumberMinLength
                    val maxLength =
                        if (validation.maxlength > 0) validation.maxlength else Utility.defaultSSNNumberMaxLength
                    // The only difference between SSN and TAXID here is the mask handed to
                    // LengthWithMaskingRule.
                    val maskFormatter: String =
                        if (data.registrationValidation?.inputType == "TAXID")
                            Utility.defaultTaxIdFormatter else Utility.defaultSSNNumberFormatter
                    val ssnObj =
                        LengthWithMaskingRule(
                            minLength,
                            maxLength,
                            errorMessage,
                            maskFormatter,
                            isMandatory = validation.isMandatory
                        )
                    rules.add(ssnObj)
                    addAllZeroValidation(validation, rules, data)
                }
                "SSN_4_DIGIT" -> {
                    // Same structure as the SSN branch, with the four-digit SSN defaults used when
                    // the JSON bounds are not positive.
                    val minLength = if (validation.minlength > 0) validation.minlength
                    else Utility.default4DigitSSNNumberMinLength
                    val maxLength = if (validation.maxlength > 0) validation.maxlength
                    else Utility.default4DigitSSNNumberMinLength
                    val maskFormatter: String =
                        if (data.registrationValidation?.inputType == "TAXID")
                            Utility.defaultTaxIdFormatter else Utility.defaultSSNNumberFormatter
                    val ssnObject = LengthWithMaskingRule(
                        minLength,
                        maxLength, errorMessage, maskFormatter, isMandatory = validation.isMandatory
                    )
                    rules.add(ssnObject)
                    addAllZeroValidation(validation, rules, data)
                }
                "ACCOUNT" -> {
                    // Account numbers use the account defaults and mask, and NotAllZeroRule with
                    // this function's message instead of addAllZeroValidation.
                    val minLength = if (validation.minlength > 0) validation.minlength
                    else Utility.defaultAccountNumberMinLength
                    val maxLength = if (validation.maxlength > 0) validation.maxlength
                    else Utility.defaultAccountNumberMaxLength
                    val maskFormatter: String = Utility.defaultAccountNumberFormatter
                    rules.add(
                        LengthWithMaskingRule(
                            minLength,
                            maxLength, errorMessage, maskFormatter, isMandatory = validation.isMandatory
                        )
                    )
                    rules.add(NotAllZeroRule(errorMessage))
                }
                "USERID", "NAME" -> {
                    addCommonInputValidations(validation, rules, data)
                }
                else -> {}
            }
        }
        return rules
    }
    //#endregion

    fun getDynamicFormAutocompleteServiceAddSavedResponse(registrationData: RegistrationData): AutocompleteServiceAddressSavedResponse {
        // An empty saved value is replaced by "{}" so mapping yields an empty response. A
        // non-empty but malformed string makes the JSONObject constructor throw JSONException,
        // because there is no catch here.
        val value = registrationData.savedResponse.value
        val validJson = !value.isEmptyString()
        var jsonString = "{}"
        if (validJson) {
            jsonString = value
        }
        val responseJson = JSONObject(jsonString)
        return AutocompleteServiceAddressSavedResponse.mapWithJson(responseJson)
    }

    //#region Validation Method

    private fun getGenericInvalidErrorMessage(data: RegistrationData): String {
        // Worked cases for the label "Account Number": min 10 and max 10 gives "Please enter a
        // valid 10 digit account number"; min 1 and max 50 drops the digits; min 5 and max 9 gives
        // "5 to 9 digit"; only min 6 gives "6 digit"; both 0 gives an empty string. A null
        // validation counts as both 0.
        val minLength = data.registrationValidation?.minlength ?: 0
        val maxLength = data.registrationValidation?.maxlength ?: 0
        return when {
            minLength != 0 && maxLength != 0 -> {
                if (minLength == maxLength) {
                    "Please enter a valid ${minLength} digit ${data.label.lowercase()}"
                } else if (minLength == 1) {
                    "Please enter a valid ${data.label.lowercase()}"
                } else {
                    "Please enter a valid ${minLength} to ${maxLength} digit ${data.label.lowercase()}"
                }
            }
            minLength != 0 -> {
                "Please enter a valid ${minLength} digit ${data.label.lowercase()}"
            }
            maxLength != 0 -> {
                "Please enter a valid ${data.label.lowercase()}"
            }
            else -> ""
        }
    }

    /**
     * For the label "Email" this yields "Please enter email"; the lengths are not used.
     */
    private fun getGenericEmptyErrorMessage(data: RegistrationData): String = "Please enter ${data.label.lowercase()}"

    private fun getPhoneValidationRules(data: RegistrationData): ArrayList<BaseRule> {
        val rules: ArrayList<BaseRule> = arrayListOf()
        // parseString is applied to the nullable JSON texts before they are used as messages.
        val errorMessage = if (data.forceShowJSONErrors) {
            parseString(data.registrationValidation?.invaliderrormessage)
        } else {
            getGenericInvalidErrorMessage(data)
        }
        val emptyMessage = if (data.forceShowJSONErrors) {
            parseString(data.registrationValidation?.validatemessage)
        } else {
            getGenericEmptyErrorMessage(data)
        }

        data.registrationValidation?.let { validation ->
            if (validation.isMandatory) {
                rules.add(NotEmptyRule(emptyMessage))
            }
            // Non-positive JSON bounds fall back to the default phone lengths, and the default
            // phone mask is always used.
            val minLength =
                if (validation.minlength > 0) validation.minlength else Utility.defaultPhoneMinLength
            val maxLength =
                if (validation.maxlength > 0) validation.maxlength else Utility.defaultPhoneMaxLength
            val maskFormatter: String = Utility.defaultPhoneFormatter
            val phoneObj = LengthWithMaskingRule(
                minLength,
                maxLength, errorMessage, maskFormatter, isMandatory = validation.isMandatory
            )
            rules.add(phoneObj)
            // NotFirstZeroRule gets the mandatory flag, as LengthWithMaskingRule does, along with
            // the shared invalid message.
            rules.add(NotFirstZeroRule(errorMessage, validation.isMandatory))
            // The all-zero check is only added for enabled fields. After unmasking, a non-empty
            // value made only of '0' characters fails, while an empty value passes and is left to
            // NotEmptyRule.
            if (!validation.isDisabled) {
                // Reject a number made only of zeros
                val allZeroRule = object : BaseRule(errorMessage) {
                    override fun validate(fieldValue: String?): Boolean {
                        val fValue = Utility.unMaskText(fieldValue.clean(), SCMDefaultFiltersUtils.defaultPhoneFormatter)
                        return !((!fValue.isEmptyString()) && fValue.replace("0", "").isEmpty())
                    }
                }
                rules.add(allZeroRule)
            }
        }
        return rules
    }

    /**
     * Unlike the other saved-response readers, a malformed JSON string here is caught and mapped
     * from an empty JSONObject instead of throwing.
     */
    fun getPhoneSavedResponse(registrationData: RegistrationData): PhoneSavedResponse {
        val value = registrationData.savedResponse.value
        val validJson = !value.isEmptyString()
        var jsonString = "{}"
        if (validJson) {
            jsonString = value
        }
        var responseJson = JSONObject()
        try {
            responseJson = JSONObject(jsonString)
        } catch (e: Exception) {
            // Malformed JSON falls back to an empty object
        }
        return PhoneSavedResponse.mapWithJson(responseJson)
    }

    /**
     * Same empty-to-"{}" handling as the autocomplete reader; malformed JSON propagates
     * JSONException.
     */
    fun getSelectSavedResponse(registrationData: RegistrationData): SelectSavedResponse {
        val value = registrationData.savedResponse.value
        val validJson = !value.isEmptyString()
        var jsonString = "{}"
        if (validJson) {
            jsonString = value
        }
        val responseJson = JSONObject(jsonString)
        return SelectSavedResponse.mapWithJson(responseJson)
    }

    /**
     * Same handling as the select reader, mapped into a time-slot response.
     */
    fun getTimeSlotSavedResponse(registrationData: RegistrationData): SelectedTimeSlotResponse {
        val value = registrationData.savedResponse.value
        val validJson = !value.isEmptyString()
        var jsonString = "{}"
        if (validJson) {
            jsonString = value
        }
        val responseJson = JSONObject(jsonString)
        return SelectedTimeSlotResponse.mapWithJson(responseJson)
    }

    /**
     * Select fields use the JSON messages directly, then the shared length rule unless the field
     * is masked.
     */
    private fun getSelectDelegateValidationRules(data: RegistrationData): ArrayList<BaseRule> {
        val rules: ArrayList<BaseRule> = arrayListOf()
        data.registrationValidation?.let { validation ->
            val errorMessage = validation.invaliderrormessage
            val emptyMessage = validation.validatemessage
            if (validation.isMandatory) {
                rules.add(NotEmptyRule(emptyMessage))
            }
            // Max and min length validation
            addCommonValidations(validation, rules, data.isMasked)
        }
        return rules
    }

    /**
     * Same choice of length rule as addCommonValidations, but the message follows
     * forceShowJSONErrors and the masked flag is read from data.
     */
    private fun addCommonInputValidations(
        validation: RegistrationValidation,
        rules: ArrayList<BaseRule>,
        data: RegistrationData
    ) {
        val errorMessage = if (data.forceShowJSONErrors) {
            validation.invaliderrormessage
        } else {
            getGenericInvalidErrorMessage(data)
        }

        if (!data.isMasked) {
            when {
                validation.maxlength != 0 && validation.minlength != 0 -> {
                    rules.add(
                        LengthRule(
                            validation.minlength,
                            validation.maxlength,
                            errorMessage,
                            validation.isMandatory
                        )
                    )
                }
                validation.minlength != 0 -> {
                    rules.add(MinRule(validation.minlength, errorMessage))

                }
                validation.maxlength != 0 -> {
                    rules.add(MaxRule(validation.maxlength, errorMessage))
                }
            }
        }
    }

    /**
     * Blank input is rejected. When the trimmed value is longer than 3 characters, its first three
     * are parsed as an int; the value must be all digits and that int must exceed 1. Examples:
     * "2125550000" gives 212, so true; "0012345678" gives 1, so false; "123" is too short to
     * parse, leaves 0, and returns false.
     */
    internal fun isMobileNumberValid(value: String): Boolean {
        if (value.equals("", true)) {
            return false
        }
        var number = value.trim()
        var first3digit = 0
        if (!number.equals("", true)) {
            if (number.length > 3) {
                val left3Digit1 = number.substring(0, 3)
                first3digit = Integer.parseInt(left3Digit1)
            }
        }
        return if (number.isDigit()) {
            if (first3digit > 1) true else false
        } else {
            false
        }
    }

    /**
     * Returns true only when every character is a digit. An empty sequence also returns true, but
     * isMobileNumberValid rejects that case through the prefix check.
     */
    private fun CharSequence.isDigit(): Boolean {
        return all { c ->
            c.isDigit()
        }
    }

    /**
     * Wraps isAllZero as a rule with the same message choice as addCommonInputValidations; a null
     * field value is checked as "".
     */
    private fun addAllZeroValidation(
        validation: RegistrationValidation,
        rules: ArrayList<BaseRule>,
        data: RegistrationData
    ) {
        val errorMessage = if (data.forceShowJSONErrors) {
            validation.invaliderrormessage
        } else {
            getGenericInvalidErrorMessage(data)
        }
        rules.add(object : BaseRule(errorMessage) {
            override fun validate(fieldValue: String?): Boolean {
                return !isAllZero(fieldValue ?: "")
            }
        })
    }

    /**
     * Removes zeros, then '-', '/', '(' and ')', and reports all-zero when nothing remains. For
     * example "000-00-0000" becomes "--" and then empty, giving true, while "012-34" becomes
     * "1234", giving false. Any exception is printed and the result stays false.
     */
    fun isAllZero(fieldValue: String): Boolean {
        var isZero = false
        try {
            // Strip zeros and separators; nothing left means the value is all zeros
            var value = fieldValue.trim().replace("0", "")
            if (value.contains("-")) {
                value = value.replace("-", "", true)
            }
            if (value.contains("/")) {
                value = value.replace("/", "", true)
            }
            if (value.contains("(")) {
                value = value.replace("(", "", true)
            }
            isZero = (if (value.contains(")")) value.replace(")", "", true) else value).isEmptyString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isZero
    }

    /**
     * Every listed type defers to the field's own isValid with the context; unknown types are
     * always treated as valid.
     */
    fun validate(
        registrationData: RegistrationData,
        context: Context
    ): Boolean {
        return when (registrationData.type) {
            "datepickershow" -> registrationData.isValid(context)
            "timeslot" -> registrationData.isValid(context)
            "select" -> registrationData.isValid(context)
            "autocomplete" -> registrationData.isValid(context)
            "dob" -> registrationData.isValid(context)
            "input" -> registrationData.isValid(context)
            "phone" -> registrationData.isValid(context)
            "password" -> registrationData.isValid(context)
            else -> true
        }
    }
    //#endregion
}
