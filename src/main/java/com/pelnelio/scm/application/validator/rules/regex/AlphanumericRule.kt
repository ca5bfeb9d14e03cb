package com.pelnelio.scm.application.validator.rules.regex

import com.pelnelio.scm.application.validator.rules.common.RegexRule

/**
 * Rule for checking if a string consists only via English alphabets and digits.
 * @property ALPHANUMERIC_REGEX The regular expression for alphanumeric strings.
 * @param errorMessage The error message to display if the string does not consist only via English alphabets and digits.
 * @param errorMessageId The resourceId of the error message to display if the string does not consist only via English alphabets and digits.
 */
class AlphanumericRule : RegexRule {
    companion object {
        /**
         * Only ASCII letters and digits 0-9 pass; spaces, punctuation and accented letters fail.
         * The star lets an empty string match.
         */
        private const val ALPHANUMERIC_REGEX = "^[a-zA-Z0-9]*$"
    }
    constructor(
    ) : super(
        ALPHANUMERIC_REGEX,
        "Value does not match alphanumeric regex"
    )

    constructor(
        errorMessage: String
    ) : super(
        ALPHANUMERIC_REGEX,
        errorMessage
    )

    /**
     * This overload takes a string resource id instead of literal text.
     */
    constructor(
        errorMessageId: Int
    ) : super(
        ALPHANUMERIC_REGEX,
        errorMessageId
    )
}
