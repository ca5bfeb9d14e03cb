package com.pelnelio.scm.application.validator.rules.regex

import com.pelnelio.scm.application.validator.rules.common.RegexRule

/**
 * Rule for checking if a string consists only via English alphabets.
 * @property ALPHABET_REGEX The regular expression for alphabet-only strings.
 * @param errorMessage The error message to display if the string does not consist only via English alphabets.
 * @param errorMessageId The resourceId of the error message to display if the string does not consist only via English alphabets.
 */
class AlphabetRule : RegexRule {
    companion object {
        /**
         * Only ASCII letters count, so accented or non-Latin letters fail. The star lets an empty
         * string match this pattern.
         */
        private const val ALPHABET_REGEX = "^[a-zA-Z]*$"
    }
    /**
     * Without an argument the fixed English message is used.
     */
    constructor(
    ) : super(
        ALPHABET_REGEX,
        "Value does not match alphabet regex"
    )

    constructor(
        errorMessage: String
    ) : super(
        ALPHABET_REGEX,
        errorMessage
    )

    constructor(
        errorMessageId: Int
    ) : super(
        ALPHABET_REGEX,
        errorMessageId
    )
}
