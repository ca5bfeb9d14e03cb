package com.pelnelio.scm.application.utils

import com.pelnelio.scm.application.validator.PasswordUserIdHint
import com.pelnelio.scm.application.validator.rules.BaseRule
import com.pelnelio.scm.application.validator.rules.common.LengthRule
import com.pelnelio.scm.application.validator.rules.common.LengthWithMaskingRule
import com.pelnelio.scm.application.validator.rules.common.NotAllZeroRule
import com.pelnelio.scm.application.validator.rules.common.NotEmptyRule
import com.pelnelio.scm.application.validator.rules.common.RangeRule
import com.pelnelio.scm.application.validator.rules.regex.EmailRule
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Shared validation rules, hint lists and format checks for form fields. Each rule getter builds a
 * new list on every call.
 */
object ValidationUtils {
    /*** The minimum length for the password.*/
    const val PASSWORD_MIN_LENGTH = 6

    /*** The maximum length for the password.*/
    const val PASSWORD_MAX_LENGTH = 100

    /*** Regex for special characters.*/
    private const val SPECIAL_CHARACTER_PATTERN = ".*[~!@#\$%^&*\\-+=_]+.*"

    /*** Regex for password.*/
    private const val PASSWORD_REGEX =
        "((?=.*\\d)(?=.*[a-z])(?=.*[A-Z])(?=.*[~!@#\$%^&*\\-+=_])(?=\\S+$).{$PASSWORD_MIN_LENGTH,$PASSWORD_MAX_LENGTH})"

    /*** Regex for uppercase characters.*/
    private const val UPPER_CASE_PATTERN = ".*[A-Z]+.*"

    /*** Regex for lowercase characters.*/
    private const val LOWER_CASE_PATTERN = ".*[a-z]+.*"

    /*** Regex for numbers.*/
    private const val NUMBER_PATTERN = ".*[0-9]+.*"

    /*** Regex for email addresses.*/
    private const val EMAIL_REGEX =
        "^([a-z0-9_\\.\\+-]+)@([\\da-z\\.-]+)\\.([a-z\\.]{2,6})$"

    /**
     ***** Common rules for commonly validated fields
     *******/

    /*** The getCommonAccountNumberValidationRules method is used to provide common validationRules for AccountNumber.*/
    fun getCommonAccountNumberValidationRules(): ArrayList<BaseRule> {
        // NotEmptyRule is added first so an empty field is matched to the empty-value rule before
        // the length and zero rules.
        val validationRules: ArrayList<BaseRule> = ArrayList()

        val msg = "Please enter a valid Account Number."
        validationRules.apply {
            add(NotEmptyRule(msg))
            add(NotAllZeroRule(msg))
            // Min and max length apply to the value after the account formatter's mask is removed.
            add(
                LengthWithMaskingRule(
                    SCMDefaultFiltersUtils.defaultAccountNumberMinLength,
                    SCMDefaultFiltersUtils.defaultAccountNumberMaxLength,
                    msg, SCMDefaultFiltersUtils.defaultAccountNumberFormatter
                )
            )
        }
        return validationRules
    }

    /*** The getCommonEmailValidationRules method is used to provide common validationRules for Email.*/
    fun getCommonEmailValidationRules(): ArrayList<BaseRule> {
        val validationRules: ArrayList<BaseRule> = ArrayList()

        val msg = "Please enter a valid Email Address."
        validationRules.apply {
            add(NotEmptyRule(msg))
            add(EmailRule(msg))
        }
        return validationRules
    }

    /*** The getCommonMobileValidationRules method is used to provide common validationRules for Mobile.*/
    fun getCommonMobileValidationRules(): ArrayList<BaseRule> {
        val validationRules: ArrayList<BaseRule> = ArrayList()

        val msgEnter = "Please enter Phone Number."
        val msgValid = "Please enter a valid 10-digit Phone Number."
        validationRules.apply {
            add(NotEmptyRule(msgEnter))
            // Length is checked on the unmasked value, so separators from the phone formatter do
            // not count.
            add(
                LengthWithMaskingRule(
                    Utility.getDefaultPhoneMinLength(),
                    Utility.getDefaultPhoneMaxLength(),
                    msgValid, SCMDefaultFiltersUtils.defaultPhoneFormatter
                )
            )
            // Rejects a phone number made up only of zeros
            add(object : BaseRule(msgValid) {
                override fun validate(value: String?): Boolean {
                    val unMasked = Utility.unMaskText(
                        value.clean(),
                        SCMDefaultFiltersUtils.defaultPhoneFormatter
                    )
                    // An empty value passes here and is left to NotEmptyRule. "000-000-0000"
                    // unmasks to "0000000000", which is empty once zeros are removed, so it fails.
                    if (!unMasked.isEmptyString() && unMasked.replace("0", "", false).isEmpty()) {
                        return false
                    }
                    return true
                }
            })
        }
        return validationRules
    }

    /*** The getCommonPaymentAmountValidationRules method is used to get the common PaymentAmountValidationRules*/
    fun getCommonPaymentAmountValidationRules(
        minAmount: Double,
        maxAmount: Double
    ): ArrayList<BaseRule> {
        val validationRules: ArrayList<BaseRule> = ArrayList()
        val emptyMessage = "Please enter Payment Amount."
        validationRules.apply {
            add(NotEmptyRule(emptyMessage))
            // The message is built once from the bounds given here, so changing limits needs a new
            // rule list.
            add(
                RangeRule(
                    minAmount,
                    maxAmount,
                    message = "Payment Amount must be in between " +
                            "${CurrencyUtils.formatCurrency(minAmount)} to ${CurrencyUtils.formatCurrency(maxAmount)}."
                )
            )
        }
        return validationRules
    }

    /*** The getCommonUserIdValidationRules method is used to get the common UserIdValidationRules*/
    fun getCommonUserIdValidationRules(): ArrayList<BaseRule> {
        val validationRules: ArrayList<BaseRule> = ArrayList()
        // The length in this message comes from Utility, while the rule below takes its bounds
        // from SCMDefaultFiltersUtils.
        val msg =
            "Please enter a valid username: Minimum ${Utility.getDefaultUserIdMinLength()} characters and No Space is allowed."
        val emptyMessage = "Please enter a valid username."
        validationRules.apply {
            add(NotEmptyRule(emptyMessage))
            add(
                LengthRule(
                    SCMDefaultFiltersUtils.defaultUserIDMinLength,
                    SCMDefaultFiltersUtils.defaultUserIDMaxLength,
                    msg
                )
            )
        }
        return validationRules
    }

    /*** To get list of hints for the user id validation rules.*/
    fun getUserIdHints(value: String?): ArrayList<PasswordUserIdHint> {
        val min = SCMDefaultFiltersUtils.defaultUserIDMinLength
        val max = SCMDefaultFiltersUtils.defaultUserIDMaxLength

        val hints = ArrayList<PasswordUserIdHint>()
        hints.add(
            PasswordUserIdHint(
                "No Spaces",
                !(value.clean().contains(" "))
            )
        )
        val length = value.clean().length
        // This hint is true only when the length is within both bounds, not just above min.
        hints.add(PasswordUserIdHint("Minimum $min characters", length in min..max))
        hints.add(PasswordUserIdHint("Maximum $max characters", value.clean().length < max))
        return hints
    }

    /**
     ***** Utility methods for validation (password, numbers, email etc.)
     *******/

    /*** Check if password format is valid or not.*/
    fun isValidPassword(password: String): Boolean {
        val pattern: Pattern = Pattern.compile(PASSWORD_REGEX)
        val matcher: Matcher = pattern.matcher(password)
        return matcher.matches()
    }

    /*** Check if password length is valid or not.*/
    fun isPasswordLengthValid(password: String): Boolean {
        // until MAX + 1 gives 6..100 inclusive, the same bounds as PASSWORD_REGEX.
        return password.length in PASSWORD_MIN_LENGTH until PASSWORD_MAX_LENGTH + 1
    }

    /*** Check if at least one special character exist in string or not.*/
    fun isAtLeastOneSpecialCharacter(string: String): Boolean {
        val pattern: Pattern = Pattern.compile(SPECIAL_CHARACTER_PATTERN)
        val matcher: Matcher = pattern.matcher(string)
        return matcher.matches()
    }

    /*** Check if at least one lowercase alphabet exist in string or not.*/
    fun isAtLeastOneLowerCase(string: String): Boolean {
        val pattern: Pattern = Pattern.compile(LOWER_CASE_PATTERN)
        val matcher: Matcher = pattern.matcher(string)
        return matcher.matches()
    }

    /*** Check if at least one uppercase alphabet exist in string or not.*/
    fun isAtLeastOneUpperCase(string: String): Boolean {
        val pattern: Pattern = Pattern.compile(UPPER_CASE_PATTERN)
        val matcher: Matcher = pattern.matcher(string)
        return matcher.matches()
    }

    /*** Check if at least one number exist in string or not.*/
    fun isAtLeastOneNumber(string: String): Boolean {
        val pattern: Pattern = Pattern.compile(NUMBER_PATTERN)
        val matcher: Matcher = pattern.matcher(string)
        return matcher.matches()
    }

    /*** Check if email is valid or not.*/
    fun isValidEmail(email: String): Boolean {
        val pattern: Pattern = Pattern.compile(EMAIL_REGEX, Pattern.CASE_INSENSITIVE)
        val matcher: Matcher = pattern.matcher(email)
        return matcher.matches()
    }

    /*** Check if phone is valid or not.*/
    fun isValidPhone(phone: String): Boolean {
        // Counts characters of any kind; nothing checks that they are digits.
        return phone.length == 10
    }
}
