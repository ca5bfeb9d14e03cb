package com.pelnelio.scm.application.validator.rules.regex

import com.pelnelio.scm.application.validator.rules.common.RegexRule

/**
 * Rule for checking if a string contains at least one number.
 * @property NUMBER_PATTERN The regular expression for strings containing at least one number.
 * @param errorMessage The error message to display if the string does not contain at least one number.
 * @param errorMessageId The resourceId of the error message to display if the string does not contain at least one number.
 */
class AtLeastOneAlphabetRule : RegexRule {
    companion object {
        /**
         * The surrounding .* let the digit sit anywhere in the input: "a1b" matches, "abc" does
         * not, and neither does an empty string.
         */
        private const val NUMBER_PATTERN = ".*[0-9]+.*"
    }
    constructor(
    ) : super(
        NUMBER_PATTERN,
        "At least one number required"
    )

    constructor(
        errorMessage: String
    ) : super(
        NUMBER_PATTERN,
        errorMessage
    )

    constructor(
        errorMessageId: Int
    ) : super(
        NUMBER_PATTERN,
        errorMessageId
    )
}
