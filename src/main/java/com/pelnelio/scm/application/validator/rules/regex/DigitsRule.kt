package com.pelnelio.scm.application.validator.rules.regex

import com.pelnelio.scm.application.validator.rules.common.RegexRule

/**
 * Rule for checking if a string consists only via digits.
 * @property DIGITS_REGEX The regular expression for digits-only strings.
 * @param errorMessage The error message to display if the string does not consist only via digits.
 * @param errorMessageId The resourceId of the error message to display if the string does not consist only via digits.
 */
class DigitsRule : RegexRule {
    companion object {
        /**
         * The plus means an empty string never matches. Unlike the other rules, this pattern has
         * no ^ and $ anchors.
         */
        private const val DIGITS_REGEX = "\\d+"
    }
    constructor(
    ) : super(
        DIGITS_REGEX,
        "Value does not match digits regex"
    )

    constructor(
        errorMessage: String
    ) : super(
        DIGITS_REGEX,
        errorMessage
    )

    constructor(
        errorMessageId: Int
    ) : super(
        DIGITS_REGEX,
        errorMessageId
    )
}
