package com.pelnelio.scm.application.validator.rules.regex

import com.pelnelio.scm.application.validator.rules.common.RegexRule

/**
 * Rule for checking a password against one of the PasswordRegex strengths.
 */
class PasswordRule(passwordRegex: PasswordRegex, errorMessage: String) :
    RegexRule(passwordRegex.regex, errorMessage) {

    enum class PasswordRegex(val regex: String) {
        /**
         * At least one letter, one digit and one symbol (any character that is neither).
         */
        ALPHA_NUMERIC_SYMBOLS("^(?=.*[a-zA-Z])(?=.*\\d)(?=.*[^a-zA-Z\\d]).+$")
    }
}
