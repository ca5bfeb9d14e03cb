package com.pelnelio.scm.application.validator.rules.regex

import com.pelnelio.scm.application.validator.rules.common.RegexRule

/**
 * Rule for checking if a string contains at least one upper case letter.
 * @property UPPER_CASE_PATTERN The regular expression for strings containing at least one upper case letter.
 * @param errorMessage The error message to display if the string does not contain at least one upper case letter.
 * @param errorMessageId The resourceId of the error message to display if the string does not contain at least one upper case letter.
 */
class AtLeastOneUpperCaseRule : RegexRule {
    companion object {
        /**
         * Only ASCII A-Z counts. The surrounding .* let the letter sit anywhere: "aBc" matches,
         * while "abc" and an empty string do not.
         */
        private const val UPPER_CASE_PATTERN = ".*[A-Z]+.*"
    }
    constructor(
    ) : super(
        UPPER_CASE_PATTERN,
        "At least one uppercase required"
    )

    constructor(
        errorMessage: String
    ) : super(
        UPPER_CASE_PATTERN,
        errorMessage
    )

    constructor(
        errorMessageId: Int
    ) : super(
        UPPER_CASE_PATTERN,
        errorMessageId
    )
}
