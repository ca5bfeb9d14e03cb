package com.pelnelio.scm.application.validator.rules.common

import com.pelnelio.scm.application.validator.rules.BaseRule

/**
 * Passes when the length is within minLength..maxLength, both inclusive. An empty text passes only
 * when the field is not required.
 */
class LengthRule(
    private val minLength: Int,
    private val maxLength: Int,
    errorMessage: String,
    private val isRequired: Boolean = true
) : BaseRule(errorMessage) {

    override fun validate(value: String?): Boolean {
        if (value.isNullOrEmpty()) {
            return !isRequired
        }
        return value.length in minLength..maxLength
    }
}
