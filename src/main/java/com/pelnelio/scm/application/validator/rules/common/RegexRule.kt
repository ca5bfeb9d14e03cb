package com.pelnelio.scm.application.validator.rules.common

import com.pelnelio.scm.application.validator.rules.BaseRule
import java.util.regex.Pattern

/**
 * Passes when the whole text matches regex; a null text is checked as an empty string.
 */
open class RegexRule : BaseRule {

    private val regex: String

    constructor(regex: String, errorMessage: String) : super(errorMessage) {
        this.regex = regex
    }

    constructor(regex: String, errorMessageId: Int) : super(errorMessageId) {
        this.regex = regex
    }

    override fun validate(value: String?): Boolean {
        return Pattern.compile(regex).matcher(value ?: "").matches()
    }
}
