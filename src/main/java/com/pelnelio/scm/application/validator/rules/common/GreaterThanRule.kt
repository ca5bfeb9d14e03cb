package com.pelnelio.scm.application.validator.rules.common

import com.pelnelio.scm.application.validator.rules.BaseRule

/**
 * Passes when the text is a number strictly greater than limit; anything that is not a number
 * fails.
 */
class GreaterThanRule(private val limit: Double, errorMessage: String) : BaseRule(errorMessage) {

    override fun validate(value: String?): Boolean {
        val number = (value ?: "").replace(",", "").trim().toDoubleOrNull() ?: return false
        return number > limit
    }
}
