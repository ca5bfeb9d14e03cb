package com.pelnelio.scm.application.validator.rules.regex

import com.pelnelio.scm.application.validator.rules.common.RegexRule

/**
 * Rule for checking if a string is an e-mail address (name@domain.tld). An empty string passes
 * only when the field is not required.
 */
class EmailRule(errorMessage: String, private val isRequired: Boolean = true) :
    RegexRule(EMAIL_REGEX, errorMessage) {

    companion object {
        private const val EMAIL_REGEX =
            "^[A-Za-z0-9._%+'-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$"
    }

    override fun validate(value: String?): Boolean {
        if (value.isNullOrEmpty()) {
            return !isRequired
        }
        return super.validate(value)
    }
}
