package com.pelnelio.scm.application.validator.rules.regex

import com.pelnelio.scm.application.validator.rules.common.RegexRule

/**
 * Rule for checking if a string contains at least one lower case letter.
 * @property LOWER_CASE_PATTERN The regular expression for strings containing at least one lower case letter.
 * @param errorMessage The error message to display if the string does not contain at least one lower case letter.
 * @param errorMessageId The resourceId of the error message to display if the string does not contain at least one lower case letter.
 */
class AtLeastOneLowerCaseRule : RegexRule {
    companion object {
        /**
         * Only ASCII a-z counts. The surrounding .* let the letter sit anywhere: "AbC" matches,
         * while "ABC" and an empty string do not.
         */
        private const val LOWER_CASE_PATTERN = ".*[a-z]+.*"
    }
    constructor(
    ) : super(
        LOWER_CASE_PATTERN,
        "At least one lower required"
    )

    constructor(
        errorMessage: String
    ) : super(
        LOWER_CASE_PATTERN,
        errorMessage
    )

    constructor(
        errorMessageId: Int
    ) : super(
        LOWER_CASE_PATTERN,
        errorMessageId
    )
}
