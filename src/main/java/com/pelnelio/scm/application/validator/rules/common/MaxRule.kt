package com.pelnelio.scm.application.validator.rules.common

import com.pelnelio.scm.application.validator.rules.BaseRule

/**
 * Passes when the text has at most maxLength characters.
 */
class MaxRule(private val maxLength: Int, errorMessage: String) : BaseRule(errorMessage) {

    override fun validate(value: String?): Boolean {
        return (value ?: "").length <= maxLength
    }
}
