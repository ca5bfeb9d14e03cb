package com.pelnelio.scm.application.validator.rules.regex

import com.pelnelio.scm.application.validator.rules.common.RegexRule

/**
 * Rule for checking if a string contains at least one English alphabet.
 * @property ALPHABET_PATTERN The regular expression for strings containing at least one alphabet.
 * @param errorMessage The error message to display if the string does not contain at least one alphabet.
 * @param errorMessageId The resourceId of the error message to display if the string does not contain at least one alphabet.
 */
class AtLeastOneAlphabetRule : RegexRule {
    companion object {
        /**
         * The surrounding .* let the letter sit anywhere in the input: "1a2" matches, "123" does
         * not, and neither does an empty string.
         */
        private const val ALPHABET_PATTERN = ".*[a-zA-Z]+.*"
    }
    constructor(
    ) : super(
        ALPHABET_PATTERN,
        "At least one alphabet required"
    )

    constructor(
        errorMessage: String
    ) : super(
        ALPHABET_PATTERN,
        errorMessage
    )

    constructor(
        errorMessageId: Int
    ) : super(
        ALPHABET_PATTERN,
        errorMessageId
    )
}
